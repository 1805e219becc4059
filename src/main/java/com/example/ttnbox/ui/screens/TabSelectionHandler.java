/*
 * Captures a callback and a state and acts as a one-argument lambda. Kinds 0 and 1 receive a focus
 * state and forward it to the category or live TV focus handler. Any other kind receives a
 * SettingsTab and forwards it to the settings tab handler. In every call, the callback and state
 * come before the argument.
 */
package com.example.ttnbox.ui.screens;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/** Forwards a focus change or a settings tab selection together with a callback and a captured state. */
public final class TabSelectionHandler implements Function1 {
    /**
     * Handed on unchanged; the called screen function decides when it runs.
     */
    public final Function0 source;
    public final androidx.compose.runtime.X_2 tabState;
    /** Selects which screen lambda receives the argument. */
    public final int kind;

    /**
     * Arguments arrive in the order callback, state, kind, matching the field assignments.
     */
    public TabSelectionHandler(Function0 callback, androidx.compose.runtime.X_2 stateHolder, int n) {
        this.kind = n;
        this.source = callback;
        this.tabState = stateHolder;
    }

    @Override
    public final Object invoke(Object object) {
        switch (this.kind) {
            default: {
                SettingsTab tab = (SettingsTab)object;
                Function0 callback = this.source;
                androidx.compose.runtime.X_2 state = this.tabState;
                return SettingsScreenKt.settingsTabSelected(callback, state, tab);
            }
            case 1: {
                androidx.compose.ui.focus.o_2 focusState = (androidx.compose.ui.focus.o_2)object;
                Function0 callback = this.source;
                androidx.compose.runtime.X_2 state = this.tabState;
                return LiveTvScreenKt.onFocusChanged(callback, state, focusState);
            }
            // Kind 0 drops out of the switch to the category focus handler below. An argument that
            // is not a focus state throws ClassCastException.
            case 0: 
        }
        androidx.compose.ui.focus.o_2 focusState = (androidx.compose.ui.focus.o_2)object;
        Function0 callback = this.source;
        androidx.compose.runtime.X_2 state = this.tabState;
        return CategoryScreenKt.onFocusChanged(callback, state, focusState);
    }
}
