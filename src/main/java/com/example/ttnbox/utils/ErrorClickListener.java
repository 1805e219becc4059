/*
 * Routes a view click to one of two static UserFriendlyErrorHandler handlers chosen by a mode
 * fixed at construction, and each handler receives the stored action, the stored view and the
 * clicked view.
 */
package com.example.ttnbox.utils;

import android.view.View;

import app.function.VoidAction;

/**
 * 按 mode 把点击分派到 UserFriendlyErrorHandler 的 {@link View.OnClickListener}。
 */
public final class ErrorClickListener implements View.OnClickListener {
    public final int mode;
    public final VoidAction target;
    public final View view;

    public ErrorClickListener(VoidAction target, View view, int mode) {
        this.mode = mode;
        this.target = target;
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 selects the retry handler, and any other value, including negatives, falls
        // through to the dismiss handler.
        switch (mode) {
            case 0:
                UserFriendlyErrorHandler.onRetryClicked(target, view, v);
                return;
            default:
                UserFriendlyErrorHandler.onDismissClicked(target, view, v);
                return;
        }
    }
}
