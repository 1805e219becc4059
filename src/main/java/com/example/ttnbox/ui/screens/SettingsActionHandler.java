/*
 * Captures a Context and two states and acts as a one-argument lambda for settings dialog results.
 * Kind 0 takes a String and updates the parental PIN. Kind 1 takes an Integer for the player panel
 * content, and any other kind takes one for the player panel header. Every branch passes the
 * captured trio unchanged, ahead of the result.
 */
package com.example.ttnbox.ui.screens;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/** Forwards a settings dialog result together with the context and two captured states. */
public final class SettingsActionHandler implements Function1 {
    /** Context passed to the settings lambdas. */
    public final Context context;
    /**
     * Passed second to every settings function, before secondaryState.
     */
    public final androidx.compose.runtime.X_2 primaryState;
    public final androidx.compose.runtime.X_2 secondaryState;
    /** Selects which settings lambda receives the result. */
    public final int kind;

    /**
     * kind is not validated; any value other than 0 or 1 selects playerPanelHeader.
     */
    public SettingsActionHandler(Context context, androidx.compose.runtime.X_2 primaryState, androidx.compose.runtime.X_2 secondaryState, int kind) {
        this.kind = kind;
        this.context = context;
        this.primaryState = primaryState;
        this.secondaryState = secondaryState;
    }

    @Override
    public final Object invoke(Object object) {
        androidx.compose.runtime.X_2 primary;
        switch (this.kind) {
            default: {
                int n2 = (Integer)object;
                Context context2 = this.context;
                primary = this.primaryState;
                androidx.compose.runtime.X_2 secondary = this.secondaryState;
                return SettingsScreenKt.playerPanelHeader(context2, primary, secondary, n2);
            }
            case 1: {
                int n3 = (Integer)object;
                Context context3 = this.context;
                primary = this.primaryState;
                androidx.compose.runtime.X_2 secondary = this.secondaryState;
                return SettingsScreenKt.playerPanelContent(context3, primary, secondary, n3);
            }
            case 0: 
        }
        // Kind 0 expects a String, so an Integer here throws ClassCastException.
        String string2 = (String)object;
        Context context4 = this.context;
        primary = this.primaryState;
        androidx.compose.runtime.X_2 secondary = this.secondaryState;
        return SettingsScreenKt.updateParentalPin(context4, primary, secondary, string2);
    }
}
