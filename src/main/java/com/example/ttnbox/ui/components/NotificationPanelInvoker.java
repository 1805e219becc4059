package com.example.ttnbox.ui.components;

import app.function.VoidAction;

// No-argument callback that delegates to the notification panel.
public final class NotificationPanelInvoker implements VoidAction {

    @Override
    public final Object invoke() {
        // This class holds no state, so any two instances behave identically.
        return NotificationPanelKt.returnUnit();
    }
}
