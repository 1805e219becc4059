/*
 * Stores a content action and an int flags value, and on invoke(composer, int) renders one of five
 * main-screen placeholder composables chosen by kind. The composer cast and int unboxing happen
 * once before the switch, so a bad argument fails before kind is even examined, and a null second
 * argument throws NullPointerException.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.VoidAction;

public final class MainScreenContentLambda implements BinaryFunction {
    // Selects which placeholder invoke() forwards to.
    public final int kind;
    public final VoidAction content;
    public final int flags;

    public MainScreenContentLambda(final VoidAction content, final int flags, final int kind) {
        this.kind = kind;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(final Object composer, final Object n2) {
        final int kind = this.kind;
        final androidx.compose.runtime.h_2 composer2 = (androidx.compose.runtime.h_2)composer;
        final int i = (int)n2;
        // Mapping: 0 series, 1 settings, 2 catchup, 3 movies, and every other value the live TV
        // placeholder. Each branch passes content, flags, the composer and the int in the same
        // order.
        switch (kind) {
            default: {
                final VoidAction content = this.content;
                final int flags = this.flags;
                return MainScreenKt.invokeLiveTvPlaceholder(content, flags, composer2, i);
            }
            case 0: {
                final VoidAction content2 = this.content;
                final int flags2 = this.flags;
                return MainScreenKt.invokeSeriesPlaceholder(content2, flags2, composer2, i);
            }
            case 1: {
                final VoidAction content3 = this.content;
                final int flags3 = this.flags;
                return MainScreenKt.invokeSettingsPlaceholder(content3, flags3, composer2, i);
            }
            case 2: {
                final VoidAction content4 = this.content;
                final int flags4 = this.flags;
                return MainScreenKt.invokeCatchupPlaceholder(content4, flags4, composer2, i);
            }
            case 3: {
                final VoidAction content5 = this.content;
                final int flags5 = this.flags;
                return MainScreenKt.invokeMoviesPlaceholder(content5, flags5, composer2, i);
            }
        }
    }
}
