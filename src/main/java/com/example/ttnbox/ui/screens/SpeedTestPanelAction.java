/*
 * Defers one of two settings-screen actions behind a no-argument call: running the speed test or
 * building the pin change dialog content. The constructor used fixes kind and what each shared
 * field holds, and invoke casts the fields back to match.
 */
package com.example.ttnbox.ui.screens;

import app.function.VoidAction;

import android.content.Context;

import androidx.compose.runtime.U_2;
import androidx.compose.runtime.X_2;

import app.function.UnaryFunction;

import kotlinx.coroutines.CoroutineScope;

public final class SpeedTestPanelAction implements VoidAction {
    public final X_2 state;
    public final X_2 anchor;
    public final Object context;
    public final Object levelState;
    public final X_2 sliderState;
    /**
     * scope, levelState and context are typed Object because kind 1 reuses them. In that case they
     * hold the pin String, the result UnaryFunction and an extra X_2.
     */
    public final Object scope;
    // Selects which wrapped call invoke() makes.
    public final int kind;

    public SpeedTestPanelAction(X_2 state, CoroutineScope scope, U_2 levelState, X_2 anchor, Context context, U_2 sliderState) {
        this.kind = 0;
        this.state = state;
        this.scope = scope;
        this.levelState = levelState;
        this.anchor = anchor;
        this.context = context;
        this.sliderState = sliderState;
    }

    /**
     * For kind 1, anchor and sliderState keep their names but receive the fourth and fifth
     * arguments, both X_2.
     */
    public SpeedTestPanelAction(String pin, UnaryFunction onResult, X_2 state, X_2 anchor, X_2 sliderState, X_2 extraState) {
        this.kind = 1;
        this.scope = pin;
        this.levelState = onResult;
        this.state = state;
        this.anchor = anchor;
        this.sliderState = sliderState;
        this.context = extraState;
    }

    @Override
    public final Object invoke() {
        // Any kind other than 0 reaches pinChangeDialogContent, but only the two constructors set
        // kind, to 0 or 1.
        switch (this.kind) {
            case 0:
                Context panelContext = (Context) this.context;
                U_2 slider = (U_2) this.sliderState;
                return SettingsScreenKt$SpeedTestPanel$1$2.runSpeedTest(this.state, (CoroutineScope) this.scope, (U_2) this.levelState, this.anchor, panelContext, slider);
            default:
                return SettingsScreenKt.pinChangeDialogContent((String) this.scope, (UnaryFunction) this.levelState, this.state, this.anchor, this.sliderState, (X_2) this.context);
        }
    }
}
