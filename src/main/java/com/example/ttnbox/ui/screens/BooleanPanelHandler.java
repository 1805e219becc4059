/*
 * Turns a Boolean switch value into a call to one of five settings-panel handlers, each given the
 * captured Context and state ahead of the value. kind is fixed when the object is built, so an
 * instance always routes to the same handler. The handler's result is returned unchanged.
 */
package com.example.ttnbox.ui.screens;

import android.content.Context;

import kotlin.jvm.functions.Function1;

/** Handles boolean switch items in the settings panels. */
public final class BooleanPanelHandler
implements Function1 {
    /** Context passed to the switch handlers. */
    public final Context context;
    /** Compose state passed to the switch handlers. */
    public final androidx.compose.runtime.X_2 state;
    /** Selects which switch handler is invoked. */
    public final int kind;

    /**
     * n becomes kind. 0 selects auto start, 1 the 24-hour clock, 2 parental control and 3 hardware
     * decoding; any other value selects auto frame rate.
     */
    public BooleanPanelHandler(Context context, androidx.compose.runtime.X_2 state, int n) {
        this.kind = n;
        this.context = context;
        this.state = state;
    }

    @Override
    public final Object invoke(Object object) {
        // Every branch unboxes the argument as a Boolean, so a non-Boolean argument throws
        // ClassCastException and null throws NullPointerException.
        boolean bl;
        switch (this.kind) {
            default: {
                bl = (Boolean)object;
                object = this.context;
                androidx.compose.runtime.X_2 panelState = this.state;
                return SettingsScreenKt$PlayerPanel$1$2.onAutoFrameRateToggle((Context)object, panelState, bl);
            }
            case 3: {
                bl = (Boolean)object;
                object = this.context;
                androidx.compose.runtime.X_2 panelState = this.state;
                return SettingsScreenKt$PlayerPanel$1$1.onHardwareDecodingToggle((Context)object, panelState, bl);
            }
            case 2: {
                bl = (Boolean)object;
                object = this.context;
                androidx.compose.runtime.X_2 panelState = this.state;
                return SettingsScreenKt$ParentalPanel$1$1.onParentalToggled((Context)object, panelState, bl);
            }
            case 1: {
                bl = (Boolean)object;
                object = this.context;
                androidx.compose.runtime.X_2 panelState = this.state;
                return SettingsScreenKt$GeneralPanel$2$2.onUse24HourToggled((Context)object, panelState, bl);
            }
            // Case 0 has no body and drops out of the switch to the auto-start call below.
            // Unlisted kinds such as 4 or -1 are handled by default instead.
            case 0: 
        }
        bl = (Boolean)object;
        object = this.context;
        androidx.compose.runtime.X_2 panelState = this.state;
        return SettingsScreenKt$GeneralPanel$2$1.onAutoStartToggled((Context)object, panelState, bl);
    }
}
