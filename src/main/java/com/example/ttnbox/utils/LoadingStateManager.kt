/*
 * Switches a screen between loading, content, empty and error states by setting the visibility of
 * a progress bar, content views and optional empty and error views that the caller passes in, and
 * can also inflate ready-made empty and error views. Each show method makes its own view visible
 * and hides the others it is given. The RecyclerView variants only wrap the list in a one-element
 * content list. Skeleton loading puts a SkeletonAdapter into a RecyclerView and, after the next
 * layout pass, pulses the alpha of every skeleton-backed child. hideSkeletonLoading must run
 * before the real adapter goes in, and the only shared state is the animator map.
 */
package com.example.ttnbox.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView
import java.util.WeakHashMap

import app.function.VoidAction
import com.example.ttnbox.R

/**
 * Utility class to manage loading states across the app
 * Provides consistent loading, empty, and error state UI patterns
 */
object LoadingStateManager {

    /**
     * Maps each pulsing view to the animator started for it, so the stop path can cancel exactly
     * that animator; there is at most one entry per view, and the weak keys mean the map itself
     * does not keep a view alive.
     */
    private val shimmerAnimators = WeakHashMap<View, ObjectAnimator>()

    /**
     * Depth-first search that collects views whose background came from skeleton_placeholder,
     * matching by constant state because each view holds its own drawable object.
     */
    private fun findShimmerViews(view: View, shimmerViews: MutableList<View>) {
        val background = view.background
        if (background != null) {
            val backgroundState = background.constantState
            if (backgroundState != null) {
                // The target drawable is loaded again for every view visited. When it has no
                // constant state, the comparison fails and the search moves on.
                val targetState = view.context.getDrawable(R.drawable.skeleton_placeholder)?.constantState
                if (backgroundState == targetState) {
                    shimmerViews.add(view)
                    // Returns on a match, so the children of a skeleton view are never searched or
                    // animated separately.
                    return
                }
            }
        }
        
        // Only groups that did not match recurse; a leaf with any other background ends that
        // branch.
        if (view is ViewGroup) {
            for (i in 0 until view.childCount) {
                findShimmerViews(view.getChildAt(i), shimmerViews)
            }
        }
    }

    private fun startShimmerAnimation(recyclerView: RecyclerView) {
        // Only the children currently attached to the RecyclerView are scanned, so rows laid out
        // later get no shimmer.
        for (i in 0 until recyclerView.childCount) {
            val item = recyclerView.getChildAt(i)
            val shimmerViews = ArrayList<View>()
            findShimmerViews(item, shimmerViews)
            
            for (shimmerView in shimmerViews) {
                // Alpha goes from 0.3 to 0.8 in 1000 ms and back in REVERSE mode forever, so one
                // full pulse takes 2 seconds.
                val shimmerAnimator = ObjectAnimator.ofFloat(shimmerView, "alpha", 0.3f, 0.8f).apply {
                    duration = 1000
                    repeatCount = ValueAnimator.INFINITE
                    repeatMode = ValueAnimator.REVERSE
                    interpolator = AccelerateDecelerateInterpolator()
                }
                // put returns the animator already stored for this view, if any. That animator is
                // cancelled so two animators never drive the same alpha.
                shimmerAnimators.put(shimmerView, shimmerAnimator)?.cancel()
                shimmerAnimator.start()
            }
        }
    }

    /**
     * Mirrors the start path by finding the skeleton views again among the current children, so it
     * only reaches views that are still attached.
     */
    private fun stopShimmerAnimation(recyclerView: RecyclerView) {
        for (i in 0 until recyclerView.childCount) {
            val item = recyclerView.getChildAt(i)
            val shimmerViews = ArrayList<View>()
            findShimmerViews(item, shimmerViews)

            for (shimmerView in shimmerViews) {
                shimmerView.clearAnimation()
                shimmerAnimators.remove(shimmerView)?.cancel()
                // A cancelled animator leaves alpha wherever the pulse stopped, for example 0.55,
                // so it is reset to fully opaque.
                shimmerView.alpha = 1.0f
            }
        }
    }

    /**
     * Show an empty state with message and optional action
     */
    fun showEmptyState(
        loadingIndicator: ProgressBar,
        emptyStateView: View,
        contentViews: List<View> = emptyList(),
        errorView: View? = null,
        message: String? = null
    ) {
        loadingIndicator.visibility = View.GONE
        emptyStateView.visibility = View.VISIBLE
        
        // Hide content
        for (contentView in contentViews) {
            contentView.visibility = View.GONE
        }
        
        // Hide the error view
        if (errorView != null) {
            errorView.visibility = View.GONE
        }
        
        // Set custom message if provided
        if (message != null) {
            // Looked up on every call; a layout without an emptyMessage view just keeps its own
            // text.
            val tvEmptyMessage = emptyStateView.findViewById<TextView>(R.id.emptyMessage)
            tvEmptyMessage?.text = message
        }
        
        ProductionLogger.d("LoadingStateManager", "Empty state shown")
    }

    fun createEmptyStateView(
        context: Context,
        message: String,
        iconRes: Int = R.drawable.ic_event
    ): View {
        // Inflated with no parent, so the root's layout params only take effect once the caller
        // adds the view to a container.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_empty_state, null)
        
        val tvMessage = view.findViewById<TextView>(R.id.emptyMessage)
        val ivIcon = view.findViewById<ImageView>(R.id.emptyIcon)
        
        tvMessage?.text = message
        // With no iconRes given, the icon is ic_event.
        ivIcon?.setImageResource(iconRes)
        
        return view
    }

    /**
     * Show an error state with message and retry button
     */
    fun showErrorState(
        loadingIndicator: ProgressBar,
        errorView: View,
        contentViews: List<View> = emptyList(),
        emptyStateView: View? = null,
        errorMessage: String,
        showRetry: Boolean = true,
        onRetry: VoidAction? = null
    ) {
        loadingIndicator.visibility = View.GONE
        errorView.visibility = View.VISIBLE
        
        // Hide content
        for (contentView in contentViews) {
            contentView.visibility = View.GONE
        }
        
        // Hide the empty state view
        if (emptyStateView != null) {
            emptyStateView.visibility = View.GONE
        }

        // Set error message
        val tvErrorMessage = errorView.findViewById<TextView>(R.id.errorMessage)
        tvErrorMessage?.text = errorMessage

        // Setup retry button
        val btnRetry = errorView.findViewById<View>(R.id.retryButton)
        // The button shows only when showRetry is true. With onRetry null it is visible but clicks
        // do nothing, and setOnClickListener replaces any earlier handler, so repeated calls don't
        // stack retries.
        if (showRetry && btnRetry != null) {
            btnRetry.visibility = View.VISIBLE
            btnRetry.setOnClickListener { onRetry?.invoke() }
        } else if (btnRetry != null) {
            btnRetry.visibility = View.GONE
        }
        
        ProductionLogger.d("LoadingStateManager", "Error state shown: $errorMessage")
    }

    fun createErrorStateView(
        context: Context,
        message: String,
        showRetry: Boolean = true,
        onRetry: VoidAction? = null
    ): View {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_error_state, null)
        
        val tvMessage = view.findViewById<TextView>(R.id.errorMessage)
        val btnRetry = view.findViewById<View>(R.id.retryButton)
        
        tvMessage?.text = message
        
        // Same retry rule as showErrorState, applied to the newly inflated view.
        if (showRetry && btnRetry != null) {
            btnRetry.visibility = View.VISIBLE
            btnRetry.setOnClickListener { onRetry?.invoke() }
        } else if (btnRetry != null) {
            btnRetry.visibility = View.GONE
        }
        
        return view
    }

    /**
     * Show a loading state
     */
    fun showLoading(
        loadingIndicator: ProgressBar,
        contentViews: List<View> = emptyList(),
        emptyStateView: View? = null,
        errorView: View? = null
    ) {
        // The loading state hides every other view passed in, so only the spinner is left visible.
        loadingIndicator.visibility = View.VISIBLE
        
        // Hide all other states
        for (contentView in contentViews) {
            contentView.visibility = View.GONE
        }
        if (emptyStateView != null) {
            emptyStateView.visibility = View.GONE
        }
        if (errorView != null) {
            errorView.visibility = View.GONE
        }
        
        ProductionLogger.d("LoadingStateManager", "Loading state shown")
    }

    /**
     * Show content after loading successfully
     */
    fun showContent(
        loadingIndicator: ProgressBar,
        contentViews: List<View> = emptyList(),
        emptyStateView: View? = null,
        errorView: View? = null
    ) {
        loadingIndicator.visibility = View.GONE
        
        // Show content
        for (contentView in contentViews) {
            contentView.visibility = View.VISIBLE
        }
        
        // Hide empty and error states
        if (emptyStateView != null) {
            emptyStateView.visibility = View.GONE
        }
        if (errorView != null) {
            errorView.visibility = View.GONE
        }
        
        ProductionLogger.d("LoadingStateManager", "Content state shown")
    }

    /**
     * Show skeleton loading state with shimmer animation
     */
    fun showSkeletonLoading(
        recyclerView: RecyclerView,
        skeletonAdapter: SkeletonAdapter,
        itemCount: Int = 6
    ) {
        recyclerView.visibility = View.VISIBLE
        recyclerView.adapter = skeletonAdapter
        // The count is set before notifyDataSetChanged so the rebind sees it; by default six
        // placeholder rows are shown.
        skeletonAdapter.setItemCount(itemCount)
        skeletonAdapter.notifyDataSetChanged()
        
        // Start shimmer animation once the skeleton items have been laid out
        recyclerView.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // Removes itself on the first layout pass so the shimmer starts only once. The
                // identity check skips the start if the adapter was swapped before layout ran, for
                // example by an early hideSkeletonLoading.
                recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                if (recyclerView.adapter === skeletonAdapter) {
                    startShimmerAnimation(recyclerView)
                }
            }
        })
        
        ProductionLogger.d("LoadingStateManager", "Skeleton loading shown with $itemCount items")
    }

    /**
     * Hide skeleton loading state and show actual content
     */
    fun hideSkeletonLoading(
        recyclerView: RecyclerView,
        contentAdapter: RecyclerView.Adapter<*>
    ) {
        // Stop shimmer animation
        stopShimmerAnimation(recyclerView)
        
        // Swapping the adapter after the stop means the skeleton views are found and reset to
        // alpha 1 before they are replaced.
        recyclerView.adapter = contentAdapter
        
        ProductionLogger.d("LoadingStateManager", "Skeleton loading hidden, content shown")
    }

    /**
     * Show loading state with message
     */
    fun showLoadingWithMessage(
        loadingIndicator: ProgressBar,
        progressMessage: String,
        contentViews: List<View> = emptyList()
    ) {
        // Only the indicator and the content views change here. Any empty or error view stays as
        // it was, and the message goes only to the log.
        loadingIndicator.visibility = View.VISIBLE
        
        // Hide content
        for (contentView in contentViews) {
            contentView.visibility = View.GONE
        }
        
        ProductionLogger.d("LoadingStateManager", "Loading with message: $progressMessage")
        ProductionLogger.d("LoadingStateManager", "Loading with message shown: $progressMessage")
    }

    /**
     * Show RecyclerView content after loading
     */
    fun showRecyclerViewContent(
        loadingIndicator: ProgressBar,
        recyclerView: RecyclerView,
        emptyStateView: View? = null,
        errorView: View? = null
    ) {
        // Puts the single RecyclerView into the content list, so it becomes visible while the
        // indicator, empty and error views are hidden.
        showContent(loadingIndicator, listOf(recyclerView), emptyStateView, errorView)
    }

    /**
     * Show RecyclerView empty state
     */
    fun showRecyclerViewEmpty(
        loadingIndicator: ProgressBar,
        recyclerView: RecyclerView,
        emptyStateView: View,
        errorView: View? = null,
        message: String? = null
    ) {
        // Hides the RecyclerView as content and shows the empty view, with the optional message
        // applied by showEmptyState.
        showEmptyState(loadingIndicator, emptyStateView, listOf(recyclerView), errorView, message)
    }

    /**
     * Show RecyclerView error state
     */
    fun showRecyclerViewError(
        loadingIndicator: ProgressBar,
        recyclerView: RecyclerView,
        errorView: View,
        emptyStateView: View? = null,
        errorMessage: String,
        onRetry: VoidAction? = null
    ) {
        // showRetry keeps its default of true, so a retry button is shown whenever the error
        // layout has one.
        showErrorState(loadingIndicator, errorView, listOf(recyclerView), emptyStateView, errorMessage, onRetry = onRetry)
    }

    /**
     * Show RecyclerView loading state
     */
    fun showRecyclerViewLoading(
        loadingIndicator: ProgressBar,
        recyclerView: RecyclerView,
        emptyStateView: View? = null,
        errorView: View? = null
    ) {
        // Shows the spinner and hides the list together with any empty or error view passed in.
        showLoading(loadingIndicator, listOf(recyclerView), emptyStateView, errorView)
    }

    /**
     * Create and show a simple loading indicator programmatically
     */
    fun createLoadingIndicator(context: Context): ProgressBar {
        val progressBar = ProgressBar(context)
        // Given the shared loadingIndicator id so lookups by that id find it once it is added. It
        // starts GONE, so nothing shows until showLoading makes it visible.
        progressBar.id = R.id.loadingIndicator
        progressBar.visibility = View.GONE
        return progressBar
    }

    /**
     * Show timeout warning for long-running operations
     */
    fun showTimeoutIndicator(
        loadingIndicator: ProgressBar,
        timeoutMessage: String = "This is taking longer than expected..."
    ) {
        ProductionLogger.d("LoadingStateManager", "Timeout indicator: $timeoutMessage")
        ProductionLogger.d("LoadingStateManager", "Timeout indicator shown")
    }
}
