/*
 * Packs one state value and a numeric selector into a no-argument action, so one class can serve
 * as many different callbacks across the main, settings, category and live TV screens. The
 * constructor fixes both fields, and each invoke() reads kind, picks one static target, hands it
 * the stored state and returns whatever that target returns. Nothing is cached between calls, so
 * invoking the same instance twice calls its target twice with the same state.
 */
package com.example.ttnbox.ui.screens;

import app.function.VoidAction;

public final class ActionDispatchLambda implements VoidAction {
    // Selects which call invoke() forwards to.
    public final int kind;
    /**
     * Passed unchanged to whichever target is selected; this class never reads its contents or
     * replaces it.
     */
    public final androidx.compose.runtime.X_2 state;

    /**
     * No range check is made on kind here, so an out-of-range value is only noticed at invoke()
     * time, where it falls to the default branch.
     */
    public ActionDispatchLambda(final androidx.compose.runtime.X_2 state, final int kind) {
        this.state = state;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // Seventeen numbered cases (0 to 16) plus a default: any kind outside that range, for
        // example 17 or -1, is not an error and calls parentalPanelAction. Giving such a number
        // its own case would change the behaviour of any caller that relied on it reaching the
        // default.
        switch (this.kind) {
            default: {
                final androidx.compose.runtime.X_2 state = this.state;
                return SettingsScreenKt.parentalPanelAction(state);
            }
            // Cases 0 to 4 each call a different reset helper of the main screen, so the number
            // itself selects the helper rather than being passed as an argument.
            case 0: {
                final androidx.compose.runtime.X_2 state2 = this.state;
                return MainScreenKt$MainScreen$2.selectHomeFromReset7(state2);
            }
            case 1: {
                final androidx.compose.runtime.X_2 state3 = this.state;
                return MainScreenKt$MainScreen$2.selectHomeFromReset9(state3);
            }
            case 2: {
                final androidx.compose.runtime.X_2 state4 = this.state;
                return MainScreenKt$MainScreen$2.selectHomeFromReset11(state4);
            }
            case 3: {
                final androidx.compose.runtime.X_2 state5 = this.state;
                return MainScreenKt$MainScreen$2.selectHomeFromReset13(state5);
            }
            case 4: {
                final androidx.compose.runtime.X_2 state6 = this.state;
                return MainScreenKt$MainScreen$2.selectHomeFromReset15(state6);
            }
            case 5: {
                final androidx.compose.runtime.X_2 state7 = this.state;
                return SettingsScreenKt$ParentalPanel$1$3.openPinDialog(state7);
            }
            case 6: {
                final androidx.compose.runtime.X_2 state8 = this.state;
                return SettingsScreenKt$ParentalPanel$1$4.openResetDialog(state8);
            }
            case 7: {
                final androidx.compose.runtime.X_2 state9 = this.state;
                return SettingsScreenKt$PlayerPanel$1$3.openAspectRatioDialog(state9);
            }
            case 8: {
                final androidx.compose.runtime.X_2 state10 = this.state;
                return SettingsScreenKt$PlayerPanel$1$4.openBufferSizeDialog(state10);
            }
            case 9: {
                final androidx.compose.runtime.X_2 state11 = this.state;
                return CategoryScreenKt.dismissPinDialog(state11);
            }
            case 10: {
                final androidx.compose.runtime.X_2 state12 = this.state;
                return LiveTvScreenKt.disposeTvStateEffect(state12);
            }
            case 11: {
                final androidx.compose.runtime.X_2 state13 = this.state;
                return LiveTvScreenKt.disposeZapState(state13);
            }
            case 12: {
                final androidx.compose.runtime.X_2 state14 = this.state;
                return LiveTvScreenKt.clearStateAction(state14);
            }
            case 13: {
                final androidx.compose.runtime.X_2 state15 = this.state;
                return LiveTvScreenKt.resetStateAction(state15);
            }
            case 14: {
                final androidx.compose.runtime.X_2 state16 = this.state;
                return SettingsScreenKt.playerPanelItem(state16);
            }
            case 15: {
                final androidx.compose.runtime.X_2 state17 = this.state;
                return SettingsScreenKt.parentalPanelSwitch(state17);
            }
            case 16: {
                final androidx.compose.runtime.X_2 state18 = this.state;
                return SettingsScreenKt.playerPanelActions(state18);
            }
        }
    }
}
