/*
 * Sends a click, together with the stored action, to one of two LoadingStateManager retry handlers
 * selected by mode.
 */
package com.example.ttnbox.utils;

import android.view.View;

import app.function.VoidAction;

/**
 * 按 mode 把点击分派到 LoadingStateManager 的 {@link View.OnClickListener}。
 */
public final class LoadingClickListener implements View.OnClickListener {
    public final int mode;
    public final VoidAction target;

    public LoadingClickListener(VoidAction target, int mode) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onClick(View v) {
        // Mode 0 goes to onShowErrorRetryClick, and any other value goes to
        // onCreateErrorRetryClick, so an unexpected mode still triggers a handler.
        switch (mode) {
            case 0:
                LoadingStateManager.onShowErrorRetryClick(target, v);
                break;
            default:
                LoadingStateManager.onCreateErrorRetryClick(target, v);
                break;
        }
    }
}
