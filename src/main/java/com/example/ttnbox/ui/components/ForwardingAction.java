/*
 * Captures a callback, a boolean and a fallback action. When run with no argument, it hands all
 * three to the favorite-toggle handler for caseIndex 0, or to the lock-toggle handler for any
 * other index.
 */
package com.example.ttnbox.ui.components;

import app.function.UnaryFunction;
import app.function.VoidAction;

// No-argument callback that forwards to the lambda body selected by caseIndex.
public final class ForwardingAction implements VoidAction {
    public final int caseIndex;
    public final UnaryFunction action;
    public final boolean currentValue;
    public final VoidAction fallbackAction;

    public ForwardingAction(UnaryFunction action, boolean currentValue, VoidAction fallbackAction, int caseIndex) {
        this.caseIndex = caseIndex;
        this.action = action;
        this.currentValue = currentValue;
        this.fallbackAction = fallbackAction;
    }

    @Override
    public final Object invoke() {
        // Only 0 is matched. 1 and every other value, including negatives, reach the lock handler.
        switch (this.caseIndex) {
            case 0:
                return ChannelOptionsDialogKt.toggleFavoriteAndDismiss(this.action, this.currentValue, this.fallbackAction);
            default:
                return ChannelOptionsDialogKt.toggleLockAndDismiss(this.action, this.currentValue, this.fallbackAction);
        }
    }
}
