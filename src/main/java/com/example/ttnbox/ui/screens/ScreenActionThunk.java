/*
 * Defers one of two actions behind a no-argument call: launching the cache clear for the general
 * settings panel, or a live TV select step. The constructor used sets kind and decides what the
 * two Object fields hold.
 */
package com.example.ttnbox.ui.screens;

import app.function.UnaryFunction;
import app.function.VoidAction;

import android.content.Context;

import androidx.compose.runtime.X_2;

import kotlinx.coroutines.CoroutineScope;

public final class ScreenActionThunk implements VoidAction {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final X_2 state;
    /**
     * Holds a CoroutineScope for kind 0 and a UnaryFunction for kind 1. Likewise, context holds a
     * Context or an X_2, which is why both fields are typed Object and cast back in invoke.
     */
    public final Object scope;
    public final X_2 anchor;
    public final Object context;

    public ScreenActionThunk(CoroutineScope scope, Context context, X_2 state, X_2 anchor) {
        this.kind = 0;
        this.scope = scope;
        this.context = context;
        this.state = state;
        this.anchor = anchor;
    }

    public ScreenActionThunk(X_2 state, UnaryFunction onSelect, X_2 anchor, X_2 target) {
        this.kind = 1;
        this.state = state;
        this.scope = onSelect;
        this.anchor = anchor;
        this.context = target;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return SettingsScreenKt$GeneralPanel$2$3.launchClearCache((CoroutineScope) this.scope, (Context) this.context, this.state, this.anchor);
            default:
                return LiveTvScreenKt.liveTvSelectBlock(this.state, (UnaryFunction) this.scope, this.anchor, (X_2) this.context);
        }
    }
}
