/*
 * Captures the full argument set of the home screen content and acts as a two-argument composable
 * lambda that replays it with a Composer and an int. That set is four lists, a series of callbacks
 * and providers, a modifier and four ints. Kind 0 calls the home screen function directly; any
 * other kind calls a ScreenWrappersKt bridge with the same arguments in the same order. The two
 * constructors take their arguments in different orders but fill the same fields, so invoke uses
 * one call shape for both.
 */
package com.example.ttnbox.ui.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/** Recomposes the home screen content with all of its captured arguments. */
public final class ScreenContentBuilder
implements Function2 {
    public final List primaryItems;
    public final List rowItems;
    public final List columnItems;
    public final Function1 onSelect;
    public final Function0 leadingProvider;
    public final Function2 rowContent;
    public final Function0 titleProvider;
    public final Function0 subtitleProvider;
    public final Function2 trailingContent;
    public final Function1 extraHandler;
    public final Function0 footerProvider;
    /**
     * Passed between footerProvider and emptyProvider in both calls; what it means is up to the
     * called functions.
     */
    public final int count;
    public final Function0 emptyProvider;
    public final List extraItems;
    public final int widthDp;
    public final Modifier modifier;
    public final int offset;
    public final int spacing;
    /** Selects which screen function is recomposed. */
    public final int kind;

    /**
     * The kind-0 constructor. list4 is its fourth argument but reaches the callee as extraItems,
     * after emptyProvider. Likewise, unaryFunction2 comes before callback4 here but is passed
     * after extraItems.
     */
    public ScreenContentBuilder(List list, List list2, List list3, List list4, Function1 unaryFunction, Function0 callback, Function2 binaryFunction, Function0 callback2, Function0 callback3, Function2 binaryFunction2, Function1 unaryFunction2, Function0 callback4, int n, Function0 callback5, Modifier modifier, int n2, int n3, int n4) {
        this.kind = 0;
        this.primaryItems = list;
        this.rowItems = list2;
        this.columnItems = list3;
        this.extraItems = list4;
        this.onSelect = unaryFunction;
        this.leadingProvider = callback;
        this.rowContent = binaryFunction;
        this.titleProvider = callback2;
        this.subtitleProvider = callback3;
        this.trailingContent = binaryFunction2;
        this.extraHandler = unaryFunction2;
        this.footerProvider = callback4;
        this.count = n;
        this.emptyProvider = callback5;
        this.modifier = modifier;
        // n2, n3 and n4 go into widthDp, offset and spacing and are passed in that order, just
        // before the Composer.
        this.widthDp = n2;
        this.offset = n3;
        this.spacing = n4;
    }

    /**
     * The kind-1 constructor. Its argument order already matches the call order in invoke, with
     * list4 and unaryFunction2 after callback5.
     */
    public ScreenContentBuilder(List list, List list2, List list3, Function1 unaryFunction, Function0 callback, Function2 binaryFunction, Function0 callback2, Function0 callback3, Function2 binaryFunction2, Function0 callback4, int n, Function0 callback5, List list4, Function1 unaryFunction2, Modifier modifier, int n2, int n3, int n4) {
        this.kind = 1;
        this.primaryItems = list;
        this.rowItems = list2;
        this.columnItems = list3;
        this.onSelect = unaryFunction;
        this.leadingProvider = callback;
        this.rowContent = binaryFunction;
        this.titleProvider = callback2;
        this.subtitleProvider = callback3;
        this.trailingContent = binaryFunction2;
        this.footerProvider = callback4;
        this.count = n;
        this.emptyProvider = callback5;
        this.extraItems = list4;
        this.extraHandler = unaryFunction2;
        this.modifier = modifier;
        this.widthDp = n2;
        this.offset = n3;
        this.spacing = n4;
    }

    @Override
    public final Object invoke(Object object, Object object2) {
        // The Composer cast happens before the switch, so a wrong first argument fails whatever
        // the kind.
        Composer composer = (Composer)object;
        switch (this.kind) {
            case 0: {
                // The int that Compose supplies to the lambda is forwarded last, after the
                // Composer.
                int n = (Integer)object2;
                return HomeScreenKt.homeScreenLambda12(this.primaryItems, this.rowItems, this.columnItems, this.onSelect, this.leadingProvider, this.rowContent, this.titleProvider, this.subtitleProvider, this.trailingContent, this.footerProvider, this.count, this.emptyProvider, this.extraItems, this.extraHandler, this.modifier, this.widthDp, this.offset, this.spacing, composer, n);
            }
            default: {
                int n = (Integer)object2;
                return ScreenWrappersKt.homeScreenContentBridge(this.primaryItems, this.rowItems, this.columnItems, this.onSelect, this.leadingProvider, this.rowContent, this.titleProvider, this.subtitleProvider, this.trailingContent, this.footerProvider, this.count, this.emptyProvider, this.extraItems, this.extraHandler, this.modifier, this.widthDp, this.offset, this.spacing, composer, n);
            }
        }
    }
}
