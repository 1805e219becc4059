/*
 * Moves D-pad focus around a grid of items by position arithmetic instead of the framework's focus
 * search. Key-downs that the focused item leaves unhandled reach onKeyDown through
 * dispatchKeyEvent, and onKeyDown sends the four directions to handlers. Each handler reads the
 * focused child's adapter position from the GridLayoutManager and finds the neighbour by adding or
 * subtracting one or the span count. A neighbour that is already laid out takes focus at once;
 * otherwise the grid scrolls to it and a posted companion helper focuses it after layout.
 * spanCount is read from the layout manager on attach, so the layout manager must be set before
 * then.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

class FocusAwareRecyclerView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    companion object {
        private const val TAG = "FocusAwareRecyclerView"

        /**
         * Runs from a posted callback after scrollToPosition; if the view is still not laid out
         * then, findViewByPosition gives null and focus stays where it was.
         */
        private fun focusUpTargetAt(manager: GridLayoutManager, targetPosition: Int) {
            val targetView = manager.findViewByPosition(targetPosition)
            targetView?.requestFocus()
        }

        /**
         * Same lookup as the other helpers, but logs whether the scrolled-to view was found.
         */
        private fun focusDownTargetAt(manager: GridLayoutManager, targetPosition: Int) {
            val scrolledView = manager.findViewByPosition(targetPosition)
            if (scrolledView != null) {
                ProductionLogger.d(TAG, "Focusing scrolled target view at position $targetPosition")
                scrolledView.requestFocus()
            } else {
                ProductionLogger.w(TAG, "Target view still not available after scrolling to position $targetPosition")
            }
        }

        private fun focusLeftTargetAt(manager: GridLayoutManager, targetPosition: Int) {
            val targetView = manager.findViewByPosition(targetPosition)
            targetView?.requestFocus()
        }

        private fun focusRightTargetAt(manager: GridLayoutManager, targetPosition: Int) {
            val targetView = manager.findViewByPosition(targetPosition)
            targetView?.requestFocus()
        }
    }

    /**
     * Keeps 4 when the layout manager at attach time is not a GridLayoutManager; a span count
     * changed after attach is not picked up.
     */
    private var spanCount = 4

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        val layoutManagerRef = layoutManager
        if (layoutManagerRef is GridLayoutManager) {
            spanCount = layoutManagerRef.spanCount
        }
    }

    /**
     * A false result from a direction handler is returned as is, with no fallback to
     * super.onKeyDown, so dispatchKeyEvent also returns false and the framework's focus search
     * runs.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> handleUpNavigation()
            KeyEvent.KEYCODE_DPAD_DOWN -> handleDownNavigation()
            KeyEvent.KEYCODE_DPAD_LEFT -> handleLeftNavigation()
            KeyEvent.KEYCODE_DPAD_RIGHT -> handleRightNavigation()
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * A key goes to the focused item, not to this view's onKeyDown, so a key that the item leaves
     * unhandled is handed to onKeyDown here, before the framework's own focus search.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean =
        super.dispatchKeyEvent(event) || (event.action == KeyEvent.ACTION_DOWN && !isFocused && onKeyDown(event.keyCode, event))

    private fun handleUpNavigation(): Boolean {
        val currentFocus = findFocus()
        // Only a direct child counts: if focus sits on a view nested inside an item, its parent is
        // the item, and the handler returns false.
        if (currentFocus != null && currentFocus.parent == this) {
            val layoutManagerRef = layoutManager as? GridLayoutManager ?: return false
            val currentPosition = layoutManagerRef.getPosition(currentFocus)
            val spans = spanCount

            // Allow navigation up if we're not at the first row
            if (currentPosition / spans > 0) {
                // Example with 4 spans: position 9 is in row 2, so the target is 5, directly above
                // in row 1.
                val targetPosition = currentPosition - spans
                val targetView = layoutManagerRef.findViewByPosition(targetPosition)
                if (targetView != null) {
                    targetView.requestFocus()
                    return true
                }

                // If target view not found, try scrolling to it
                scrollToPosition(targetPosition)
                // Posted so the lookup runs after the scroll's layout pass, when the target view
                // may exist; the key stays consumed even if it is never found.
                post { focusUpTargetAt(layoutManagerRef, targetPosition) }
            }
            // The key event is consumed, also on the first row
            return true
        }
        return false
    }

    private fun handleDownNavigation(): Boolean {
        val currentFocus = findFocus()
        if (currentFocus != null && currentFocus.parent == this) {
            val layoutManagerRef = layoutManager as? GridLayoutManager ?: return false
            val currentPosition = layoutManagerRef.getPosition(currentFocus)
            val itemCount = layoutManagerRef.itemCount
            val spans = spanCount
            val currentRow = currentPosition / spans
            // Example: 10 items and 4 spans give maxRow (10 - 1) / 4 = 2, so rows 0 to 2 exist and
            // the last row holds only positions 8 and 9.
            val maxRow = (itemCount - 1) / spans

            ProductionLogger.d(TAG, "Down navigation: position=$currentPosition, row=$currentRow, maxRow=$maxRow")

            // Allow navigation down if we're not at the last row
            if (currentPosition / spans < maxRow) {
                val targetPosition = currentPosition + spans
                // A partial last row can leave no item below: with 10 items, position 7 gives
                // target 11, so the handler returns false.
                if (targetPosition < itemCount) {
                    var targetView = layoutManagerRef.findViewByPosition(targetPosition)
                    if (targetView != null) {
                        ProductionLogger.d(TAG, "Focusing target view at position $targetPosition")
                        targetView.requestFocus()
                        return true
                    } else {
                        ProductionLogger.d(TAG, "Target view not available, scrolling to position $targetPosition")
                        scrollToPosition(targetPosition)

                        post { focusDownTargetAt(layoutManagerRef, targetPosition) }
                        return true
                    }
                }
            }
        } else {
            ProductionLogger.w(TAG, "No current focus or focus not in RecyclerView")
        }
        // Unlike Up, the last row returns false, so the framework may move focus out of the grid.
        return false
    }

    private fun handleLeftNavigation(): Boolean {
        val currentFocus = findFocus()
        if (currentFocus != null && currentFocus.parent == this) {
            val layoutManagerRef = layoutManager as? GridLayoutManager ?: return false
            val currentPosition = layoutManagerRef.getPosition(currentFocus)
            val spans = spanCount
            // Column is position % spans; with 4 spans, position 8 is column 0 and returns false
            // so focus can leave the grid.
            if (currentPosition % spans > 0) {
                val targetPosition = currentPosition - 1
                val targetView = layoutManagerRef.findViewByPosition(targetPosition)
                if (targetView != null) {
                    targetView.requestFocus()
                    return true
                }

                // If target view not found, try scrolling to it
                scrollToPosition(targetPosition)
                post { focusLeftTargetAt(layoutManagerRef, targetPosition) }
                return true
            }
        }
        return false
    }

    private fun handleRightNavigation(): Boolean {
        val currentFocus = findFocus()
        if (currentFocus != null && currentFocus.parent == this) {
            val layoutManagerRef = layoutManager as? GridLayoutManager ?: return false
            val currentPosition = layoutManagerRef.getPosition(currentFocus)
            val itemCount = layoutManagerRef.itemCount
            val spans = spanCount
            // With 4 spans, position 7 is column 3 (spans - 1), the right edge, so it does not
            // move into the next row.
            if (currentPosition % spans < spans - 1) {
                val targetPosition = currentPosition + 1
                // Stops at the last item of a partial row, where the next position does not exist.
                if (targetPosition < itemCount) {
                    var targetView = layoutManagerRef.findViewByPosition(targetPosition)
                    if (targetView != null) {
                        targetView.requestFocus()
                        return true
                    } else {
                        // If target view not found, try scrolling to it
                        scrollToPosition(targetPosition)
                        post { focusRightTargetAt(layoutManagerRef, targetPosition) }
                        return true
                    }
                }
            }
        }
        return false
    }
}
