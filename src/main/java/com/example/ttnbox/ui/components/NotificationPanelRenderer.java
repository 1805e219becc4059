/*
 * Captures an int, a callback, a modifier and two flag ints so that one of three button functions
 * can be run again. invoke adds the Composer and unboxed Integer it receives and forwards
 * everything in the same order.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.ui.screens.HomeScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.function.BinaryFunction;
import app.function.VoidAction;

// Restart lambda shared by several composables; the variant picks which one is called.
public final class NotificationPanelRenderer implements BinaryFunction {

    public final int variant;

    public final int index;

    public final VoidAction callback;

    public final Modifier modifier;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * The caller chooses the variant: 0 and 1 pick the two notification panel buttons, and any
     * other value picks the home screen button.
     */
    public NotificationPanelRenderer(int index, VoidAction callback, Modifier modifier, int changedFlags, int defaultFlags, int variant0) {
        this.variant = variant0;
        this.index = index;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object receiverValue, Object valueValue) {
        switch (variant) {
            case 0:
                // All three targets share one parameter list, so only the two invoke arguments
                // need casting.
                return NotificationPanelKt.notificationBellButton(index, callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            case 1:
                return NotificationPanelKt.notificationButtonWithBadge(index, callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            default:
                return HomeScreenKt.notificationButton(index, callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
        }
    }
}
