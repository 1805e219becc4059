/*
 * Captures one value and a firstState object. On a one-argument call, it forwards them together
 * with the argument to an input-focus, PIN-change or drawer-item focus handler chosen by
 * caseIndex.
 */
package com.example.ttnbox.ui.components;

import androidx.compose.runtime.X_2;
import androidx.compose.ui.platform.A0_2;

import app.function.UnaryFunction;

// One-argument callback that forwards to the lambda body selected by caseIndex.
public final class ForwardingInvoker implements UnaryFunction {
    public final int caseIndex;
    public final X_2 firstState;
    public final Object capturedValue;

    public ForwardingInvoker(Object capturedValue, X_2 firstState, int caseIndex) {
        this.caseIndex = caseIndex;
        this.capturedValue = capturedValue;
        this.firstState = firstState;
    }

    @Override
    public final Object invoke(Object arg) {
        // Any index other than 0 and 1 runs the drawer handler, which casts the captured value to
        // UnaryFunction.
        switch (this.caseIndex) {
            case 0:
                return ChannelOptionsDialogKt.onInputFocusChanged((A0_2) this.capturedValue, this.firstState, (androidx.compose.ui.focus.o_2) arg);
            case 1:
                // Argument order is reversed here: firstState comes first and the captured value
                // second. This matches the two-argument constructor that fixes caseIndex 1.
                return ChannelOptionsDialogKt.onPinValueChanged(this.firstState, (X_2) this.capturedValue, (String) arg);
            default:
                return NavigationDrawerKt.handleItemFocus((UnaryFunction) this.capturedValue, this.firstState, (androidx.compose.ui.focus.o_2) arg);
        }
    }

    /**
     * Requires both values to be X_2 and fixes caseIndex to 1, the only case that casts the
     * captured value to X_2.
     */
    public ForwardingInvoker(X_2 firstState, X_2 capturedValue) {
        this.caseIndex = 1;
        this.firstState = firstState;
        this.capturedValue = capturedValue;
    }
}
