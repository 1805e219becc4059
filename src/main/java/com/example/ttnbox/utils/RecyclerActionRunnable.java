/*
 * When run, applies one focus action to the stored view, chosen by mode. Modes 0 to 8 each treat
 * the view as a RecyclerView and call a distinct FocusManager routine, while any other mode hands
 * the view to UserFriendlyErrorHandler. As a Runnable it can be queued, for example with
 * View.post, and executed later.
 */
package com.example.ttnbox.utils;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 按 mode 把对 RecyclerView 的焦点操作分派到 {@code FocusManager} 的 {@link Runnable}。
 */
public final class RecyclerActionRunnable implements Runnable {
    public final int mode;
    public final View view;

    public RecyclerActionRunnable(View view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public void run() {
        // Cases 0 to 8 cast the view to RecyclerView, so pairing one of those modes with another
        // view type throws ClassCastException when the Runnable runs, not at construction.
        switch (mode) {
            case 0:
                FocusManager.focusFirstItemG((RecyclerView) view);
                break;
            case 1:
                FocusManager.focusFirstItemN((RecyclerView) view);
                break;
            case 2:
                FocusManager.focusFirstItemO((RecyclerView) view);
                break;
            case 3:
                FocusManager.focusFirstItemJ((RecyclerView) view);
                break;
            case 4:
                FocusManager.focusFirstItemF((RecyclerView) view);
                break;
            case 5:
                FocusManager.focusFirstItemB((RecyclerView) view);
                break;
            case 6:
                FocusManager.focusFirstItemE((RecyclerView) view);
                break;
            case 7:
                FocusManager.focusFirstChild((RecyclerView) view);
                break;
            case 8:
                FocusManager.focusFirstItemD((RecyclerView) view);
                break;
            default:
                // The default branch is the only one without a cast, so it accepts any View.
                UserFriendlyErrorHandler.focusRetryButton(view);
                break;
        }
    }
}
