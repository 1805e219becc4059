/*
 * Bundles the arguments of four Composer-taking calls behind one two-argument invoke. The fields
 * are typed loosely so one class can carry each call's differing parameter types. The variant
 * decides how invoke casts them back before passing them on with modifier, the two flag ints, the
 * Composer and the unboxed Integer.
 */
package com.example.ttnbox.ui.components;

import com.example.ttnbox.data.model.HomePageResponse;
import com.example.ttnbox.ui.screens.HomeScreenKt;
import com.example.ttnbox.ui.screens.ScreenWrappersKt;
import com.example.ttnbox.ui.screens.SeriesScreenKt;

import java.util.List;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import callable.FunctionBase;
import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

// Restart lambda shared by several composables; the variant picks which one is called.
public final class HomePageContentRenderer implements BinaryFunction {

    public final int variant;

    public final Object homePage;

    public final Object items;

    public final FunctionBase callback;

    public final Object payload;

    public final Modifier modifier;

    public final int changedFlags;

    public final int defaultFlags;

    /**
     * The caller picks the variant, so this is the only constructor that can produce variants 0
     * and 2. Nothing checks that the stored objects fit the casts in invoke, so a mismatch
     * surfaces as a ClassCastException only when invoke runs.
     */
    public HomePageContentRenderer(Object homePage, UnaryFunction callback, Object items, Object payload, Modifier modifier, int changedFlags, int defaultFlags, int variant) {
        this.variant = variant;
        this.homePage = homePage;
        this.callback = callback;
        this.items = items;
        this.payload = payload;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes variant 1. The three strings go into items, payload and homePage, and wideCard reads
     * them back in that same order.
     */
    public HomePageContentRenderer(String items, String payload, String homePage, VoidAction callback, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 1;
        this.items = items;
        this.payload = payload;
        this.homePage = homePage;
        this.callback = callback;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Fixes variant 3, which lands in the default branch of invoke. That branch also catches any
     * variant above 2 passed to the general constructor.
     */
    public HomePageContentRenderer(HomePageResponse homePage, List items, UnaryFunction callback, UnaryFunction payload, Modifier modifier, int changedFlags, int defaultFlags) {
        this.variant = 3;
        this.homePage = homePage;
        this.items = items;
        this.callback = callback;
        this.payload = payload;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object receiverValue, Object valueValue) {
        switch (variant) {
            case 0:
                return TVHeaderKt.renderHeader((TVTab) homePage, (UnaryFunction) callback, (String) items, (String) payload, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            case 1:
                return HomeScreenKt.wideCard((String) items, (String) payload, (String) homePage, (VoidAction) callback, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            case 2:
                // Variant 2 needs homePage to hold a List and items a VoidAction, the reverse of
                // what those field names suggest.
                return ScreenWrappersKt.moviesWithNavBridge((List) homePage, (UnaryFunction) callback, (VoidAction) items, (UnaryFunction) payload, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
            default:
                return SeriesScreenKt.seriesHomeContent((HomePageResponse) homePage, (List) items, (UnaryFunction) callback, (UnaryFunction) payload, modifier, changedFlags, defaultFlags, (Composer) receiverValue, ((Integer) valueValue).intValue());
        }
    }
}
