/*
 * Captures the full argument list of the main screen, an item list, a selection callback, four
 * actions, a modifier and two flag ints, and replays it as a function taking a composer and an
 * int. kind 0 calls the main screen composable directly, while any other value calls the home
 * wrapper that bridges to navigation. Both targets receive the same fields in the same order,
 * followed by the composer and the unboxed int passed to invoke().
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import java.util.List;

public final class MainScreenLambda implements BinaryFunction {
    public final UnaryFunction callback;
    public final int changed;
    public final int changedFlags;
    /**
     * The four actions are positional and forwarded first to fourth; since all share the
     * VoidAction type, swapping two constructor arguments compiles but swaps the slots they reach
     * in the target.
     */
    public final VoidAction first;
    public final VoidAction fourth;
    public final List items;
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final androidx.compose.ui.n_2 modifier;
    public final VoidAction second;
    public final VoidAction third;

    /**
     * kind comes last and is unchecked; for instance 1 and 99 both select homeWithNavBridge.
     */
    public MainScreenLambda(final List items, final UnaryFunction callback, final VoidAction first, final VoidAction second, final VoidAction third, final VoidAction fourth, final androidx.compose.ui.n_2 modifier, final int changed, final int changedFlags, final int kind) {
        this.kind = kind;
        this.items = items;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object n2) {
        switch (this.kind) {
            default: {
                final androidx.compose.runtime.h_2 composer2 = (androidx.compose.runtime.h_2)composer;
                // The cast from Object to int unboxes an Integer, so a null or non-Integer second
                // argument throws before the target is called.
                final int i = (int)n2;
                final List items = this.items;
                final UnaryFunction callback = this.callback;
                final VoidAction first = this.first;
                final VoidAction second = this.second;
                final VoidAction third = this.third;
                final VoidAction fourth = this.fourth;
                final androidx.compose.ui.n_2 modifier = this.modifier;
                final int changed = this.changed;
                final int changedFlags = this.changedFlags;
                return ScreenWrappersKt.homeWithNavBridge(items, callback, first, second, third, fourth, modifier, changed, changedFlags, composer2, i);
            }
            case 0: {
                final androidx.compose.runtime.h_2 composer3 = (androidx.compose.runtime.h_2)composer;
                final int j = (int)n2;
                final List items2 = this.items;
                final UnaryFunction callback2 = this.callback;
                final VoidAction first2 = this.first;
                final VoidAction second2 = this.second;
                final VoidAction third2 = this.third;
                final VoidAction fourth2 = this.fourth;
                final androidx.compose.ui.n_2 modifier2 = this.modifier;
                final int changed2 = this.changed;
                final int changedFlags2 = this.changedFlags;
                return MainScreenKt.invokeMainScreen(items2, callback2, first2, second2, third2, fourth2, modifier2, changed2, changedFlags2, composer3, j);
            }
        }
    }
}
