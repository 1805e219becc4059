/*
 * Replays one of three tab or row functions. tab and label are Object so they can hold a TVTab and
 * a VoidAction for the navigation tab, two strings for the titled row, or a String and a
 * VoidAction for the selectable row. invoke casts them back by variant and forwards them with
 * selected, modifier, the flag ints, the Composer and the unboxed Integer.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.ui.screens.LiveTvScreenKt;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import app.function.BinaryFunction;
import app.function.VoidAction;

// Restart lambda shared by several composables; the variant picks which one is called.
public final class TVTabContentRenderer implements BinaryFunction {

    public final int variant;

    public final Object tab;

    public final boolean selected;

    public final Object label;

    public final Modifier modifier;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * The caller sets the variant. For 0, tab must be a TVTab; for 2 or more, it must be a String,
     * or the cast in invoke throws.
     */
    public TVTabContentRenderer(Object tab, boolean selected, VoidAction label, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.tab = tab;
        this.selected = selected;
        this.label = label;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes variant 1, where label holds the second string rather than a callback.
     */
    public TVTabContentRenderer(String tab, String label, boolean selected, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.tab = tab;
        this.label = label;
        this.selected = selected;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object receiverValue, Object valueValue) {
        switch (variant) {
            case 0:
                return TVHeaderKt.renderNavigationTab((TVTab) tab, selected, (VoidAction) label, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            case 1:
                return LiveTvScreenKt.liveTvTitledRow((String) tab, (String) label, selected, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            default:
                return LiveTvScreenKt.liveTvSelectableRow((String) tab, selected, (VoidAction) label, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
        }
    }
}
