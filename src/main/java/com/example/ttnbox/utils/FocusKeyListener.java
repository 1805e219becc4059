/*
 * Forwards key events to one of three FocusManager handlers chosen by a mode fixed at
 * construction, passing along the stored view group. The handler's boolean is returned as the
 * consumed flag, which tells Android whether to stop further key dispatch.
 */
package com.example.ttnbox.utils;

import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

/**
 * 按 mode 把按键事件分派到 {@code FocusManager} 处理方法的 {@link View.OnKeyListener}。
 */
public final class FocusKeyListener implements View.OnKeyListener {
    public final int mode;
    public final ViewGroup group;

    public FocusKeyListener(ViewGroup group, int mode) {
        this.mode = mode;
        this.group = group;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Mode 0 uses the settings handler, 1 the generic handler, and every other value the list
        // handler.
        switch (mode) {
            case 0:
                return FocusManager.handleSettingsKey(group, v, keyCode, event);
            case 1:
                return FocusManager.handleGenericKey(group, v, keyCode, event);
            default:
                return FocusManager.handleListKey(group, v, keyCode, event);
        }
    }
}
