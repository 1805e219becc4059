/*
 * Replays one of three Composer-taking calls. Two are action bars built from an int and two
 * VoidActions, and one is a date selector built from a List, an int and a one-argument callback.
 * The fields data and callback carry whichever types the chosen variant needs, and invoke casts
 * them back before forwarding them with modifier, the flag ints, the Composer and the unboxed
 * Integer.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.ui.screens.CatchupScreenKt;
import com.example.ttnbox.ui.screens.HomeScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import callable.FunctionBase;
import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import java.util.List;

// Restart lambda shared by several composables; the variant picks which one is called.
public final class ScreenContentRenderer implements BinaryFunction {

    public final int variant;

    public final int index;

    /**
     * Declared as Object so it can hold a VoidAction for variants 0 and 1 or a List for the rest.
     */
    public final Object data;

    public final FunctionBase callback;

    public final Modifier modifier;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * Fixes variant 0, the notification panel's top action bar.
     */
    public ScreenContentRenderer(int index, VoidAction data, VoidAction callback, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 0;
        this.index = index;
        this.data = data;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * The caller picks the variant. With 1, data must be a VoidAction; with 2 or more, data must
     * be a List and callback a UnaryFunction, or the casts in invoke throw.
     */
    public ScreenContentRenderer(Object data, int index, FunctionBase callback, Modifier modifier, int changedFlags, int defaultFlags, int variant0) {
        this.variant = variant0;
        this.data = data;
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
                return NotificationPanelKt.topActionBar(index, (VoidAction) data, (VoidAction) callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            case 1:
                VoidAction dataCallback = (VoidAction) data;
                return HomeScreenKt.topActionButtonsBlock(index, dataCallback, (VoidAction) callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            default:
                return CatchupScreenKt.dateSelectorEntry((List) data, index, (UnaryFunction) callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
        }
    }
}
