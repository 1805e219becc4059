/*
 * Wraps one focus move on a grid as a Runnable so it can run later. The layout manager, target
 * position and direction code are captured once as final fields, so run uses them as they were at
 * construction.
 */
package com.example.ttnbox.utils;

import androidx.recyclerview.widget.GridLayoutManager;

public final class FocusScrollTask implements Runnable {

    /**
     * 0 moves down, 1 right, 2 up, and any other value moves left.
     */
    public final int variant;
    public final GridLayoutManager layoutManager;
    public final int position;

    public FocusScrollTask(GridLayoutManager layoutManager, int position, int variant) {
        this.variant = variant;
        this.layoutManager = layoutManager;
        this.position = position;
    }

    // Runs the deferred focus move selected by the variant.
    @Override
    public final void run() {
        switch (variant) {
            case 0:
                FocusAwareRecyclerView.focusDownTargetAt(layoutManager, position);
                break;
            case 1:
                FocusAwareRecyclerView.focusRightTargetAt(layoutManager, position);
                break;
            case 2:
                FocusAwareRecyclerView.focusUpTargetAt(layoutManager, position);
                break;
            default:
                FocusAwareRecyclerView.focusLeftTargetAt(layoutManager, position);
                break;
        }
    }
}
