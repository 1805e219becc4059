/*
 * Wraps one captured value and, when called with one argument, routes both to a focus,
 * drawer-expansion or digit-filter handler chosen by caseIndex. It returns whatever that handler
 * returns. The constructor accepts any caseIndex, so the pairing of index and value is checked
 * only by the casts in invoke, and a mismatch throws ClassCastException there.
 */
package com.example.ttnbox.ui.components;

import androidx.compose.runtime.X_2;

import app.function.UnaryFunction;

// One-argument callback over a single captured value, dispatched by caseIndex.
public final class CapturedValueInvoker implements UnaryFunction {
    public final int caseIndex;
    public final Object capturedValue;

    public CapturedValueInvoker(int caseIndex, Object capturedValue) {
        this.caseIndex = caseIndex;
        this.capturedValue = capturedValue;
    }

    @Override
    public final Object invoke(Object arg) {
        // Indexes 0 to 3 each pick a named handler. Any other index, including negatives, falls to
        // the default, which casts the captured value to UnaryFunction and the argument to String.
        switch (this.caseIndex) {
            case 0:
                return ChannelOptionsDialogKt.onOptionFocusChanged((X_2) this.capturedValue, (androidx.compose.ui.focus.o_2) arg);
            case 1:
                return NavigationDrawerKt.handleDrawerFocus((X_2) this.capturedValue, (androidx.compose.ui.focus.o_2) arg);
            case 2:
                // The Boolean is unboxed, so a null argument throws NullPointerException before
                // the drawer handler runs.
                return NavigationDrawerKt.setDrawerExpanded((X_2) this.capturedValue, ((Boolean) arg).booleanValue());
            case 3:
                return NotificationPanelKt.onFocusChanged((X_2) this.capturedValue, (androidx.compose.ui.focus.o_2) arg);
            default:
                return ChannelOptionsDialogKt.filterDigitsInput((UnaryFunction) this.capturedValue, (String) arg);
        }
    }
}
