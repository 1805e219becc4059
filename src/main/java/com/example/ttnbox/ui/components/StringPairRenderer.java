/*
 * Stores two strings, a callback, a modifier and two flag ints. On invoke it passes them
 * unchanged, with the Composer and unboxed Integer argument, to one of three functions chosen by
 * the variant. Only the two invoke arguments are cast, because every target takes the same
 * parameter types.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.ui.screens.HomeScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.function.BinaryFunction;
import app.function.VoidAction;

// Restart lambda shared by several composables; the variant picks which one is called.
public final class StringPairRenderer implements BinaryFunction {

    public final int variant;

    public final String title;

    public final String subtitle;

    public final VoidAction callback;

    public final Modifier modifier;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Variant 0 selects the notification panel's icon button, 1 the poster card, and any other
     * value the category card.
     */
    public StringPairRenderer(String title, String subtitle, VoidAction callback, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.title = title;
        this.subtitle = subtitle;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object receiverValue, Object valueValue) {
        switch (variant) {
            case 0:
                return NotificationPanelKt.actionIconButton(title, subtitle, callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            case 1:
                // Both home screen targets receive title before subtitle, in constructor order.
                return HomeScreenKt.posterCardBlock(title, subtitle, callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            default:
                return HomeScreenKt.categoryCardBlock(title, subtitle, callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
        }
    }
}
