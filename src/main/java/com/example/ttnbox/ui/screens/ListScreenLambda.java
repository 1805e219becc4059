/*
 * Captures a title, a list of items, a click callback, a modifier and two int flag values, and
 * replays them later into one of five row composables from the movies and series screens. kind
 * picks the row: 0 the movie category row, 1 the API movie grid row, 2 the series row, 3 the
 * series grid row, and anything else the series category row. invoke() casts its first argument to
 * the composer type, unboxes the second to an int, and passes these two after the stored values.
 * Every branch forwards the same fields in the same order, so only the called method differs.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.UnaryFunction;

import java.util.List;

public final class ListScreenLambda implements BinaryFunction {
    /**
     * Forwarded unchanged with changedFlags to the target; neither is read or combined in this
     * class.
     */
    public final int changed;
    public final int changedFlags;
    public final UnaryFunction callback;
    // Selects which row composable invoke() forwards to.
    public final int kind;
    public final List items;
    public final androidx.compose.ui.n_2 modifier;
    public final String title;

    /**
     * kind is the last constructor parameter and is not range-checked, so a value such as 4 or -1
     * silently selects SeriesCategoryRowComposable.
     */
    public ListScreenLambda(final String title, final List items, final UnaryFunction callback, final androidx.compose.ui.n_2 modifier, final int changed, final int changedFlags, final int kind) {
        this.kind = kind;
        this.title = title;
        this.items = items;
        this.callback = callback;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object n2) {
        switch (this.kind) {
            default: {
                final androidx.compose.runtime.h_2 composer2 = (androidx.compose.runtime.h_2)composer;
                // Unboxing: a null second argument throws NullPointerException and a non-Integer
                // one ClassCastException, before the row composable runs.
                final int i = (int)n2;
                final String title = this.title;
                final List items = this.items;
                final UnaryFunction callback = this.callback;
                final androidx.compose.ui.n_2 modifier = this.modifier;
                final int changed = this.changed;
                final int changedFlags = this.changedFlags;
                return SeriesScreenKt.SeriesCategoryRowComposable(title, items, callback, modifier, changed, changedFlags, composer2, i);
            }
            case 0: {
                final androidx.compose.runtime.h_2 composer3 = (androidx.compose.runtime.h_2)composer;
                final int j = (int)n2;
                final String title2 = this.title;
                final List items2 = this.items;
                final UnaryFunction callback2 = this.callback;
                final androidx.compose.ui.n_2 modifier2 = this.modifier;
                final int changed2 = this.changed;
                final int changedFlags2 = this.changedFlags;
                return MoviesScreenKt.MovieCategoryRowComposable(title2, items2, callback2, modifier2, changed2, changedFlags2, composer3, j);
            }
            case 1: {
                final androidx.compose.runtime.h_2 composer4 = (androidx.compose.runtime.h_2)composer;
                final int k = (int)n2;
                final String title3 = this.title;
                final List items3 = this.items;
                final UnaryFunction callback3 = this.callback;
                final androidx.compose.ui.n_2 modifier3 = this.modifier;
                final int changed3 = this.changed;
                final int changedFlags3 = this.changedFlags;
                return MoviesScreenKt.ApiMovieGridRowComposable(title3, items3, callback3, modifier3, changed3, changedFlags3, composer4, k);
            }
            case 2: {
                final androidx.compose.runtime.h_2 composer5 = (androidx.compose.runtime.h_2)composer;
                final int l = (int)n2;
                final String title4 = this.title;
                final List items4 = this.items;
                final UnaryFunction callback4 = this.callback;
                final androidx.compose.ui.n_2 modifier4 = this.modifier;
                final int changed4 = this.changed;
                final int changedFlags4 = this.changedFlags;
                return SeriesScreenKt.SeriesRowComposable(title4, items4, callback4, modifier4, changed4, changedFlags4, composer5, l);
            }
            case 3: {
                final androidx.compose.runtime.h_2 composer6 = (androidx.compose.runtime.h_2)composer;
                final int n3 = (int)n2;
                final String title5 = this.title;
                final List items5 = this.items;
                final UnaryFunction callback5 = this.callback;
                final androidx.compose.ui.n_2 modifier5 = this.modifier;
                final int changed5 = this.changed;
                final int changedFlags5 = this.changedFlags;
                return SeriesScreenKt.SeriesGridRowComposable(title5, items5, callback5, modifier5, changed5, changedFlags5, composer6, n3);
            }
        }
    }
}
