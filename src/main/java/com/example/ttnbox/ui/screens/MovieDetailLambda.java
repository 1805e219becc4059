/*
 * Captures a movie, two actions, a modifier and two flag ints, and replays them into one of four
 * movie-detail composables when called with a composer and an int. kind 0 calls the detail screen
 * itself, 1 the navigation bridge, 2 the content bridge, and any other value the alternate content
 * bridge. The composer cast and int unboxing happen before the switch, so they fail for bad
 * arguments whatever kind is, and every branch forwards the same fields in the same order.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.VoidAction;

import com.example.ttnbox.data.model.Movie;

public final class MovieDetailLambda implements BinaryFunction {
    // Selects which composable invoke() forwards to.
    public final int kind;
    public final Movie movie;
    /**
     * first and second are forwarded positionally; since both are VoidAction, swapping them at
     * construction compiles but swaps their roles in the target.
     */
    public final VoidAction first;
    public final VoidAction second;
    public final androidx.compose.ui.n_2 modifier;
    public final int changed;
    public final int changedFlags;

    /**
     * kind is the last parameter and is unchecked, so 3 or -1 both select
     * movieDetailContentAltBridge.
     */
    public MovieDetailLambda(final Movie movie, final VoidAction first, final VoidAction second, final androidx.compose.ui.n_2 modifier, final int changed, final int changedFlags, final int kind) {
        this.movie = movie;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object composer, final Object n2) {
        final int kind = this.kind;
        final androidx.compose.runtime.h_2 composer2 = (androidx.compose.runtime.h_2)composer;
        // Unboxing: a null second argument throws NullPointerException and a non-Integer one
        // ClassCastException.
        final int i = (int)n2;
        switch (kind) {
            default: {
                final Movie movie = this.movie;
                final VoidAction first = this.first;
                final VoidAction second = this.second;
                final androidx.compose.ui.n_2 modifier = this.modifier;
                final int changed = this.changed;
                final int changedFlags = this.changedFlags;
                return ScreenWrappersKt.movieDetailContentAltBridge(movie, first, second, modifier, changed, changedFlags, composer2, i);
            }
            case 0: {
                final Movie movie2 = this.movie;
                final VoidAction first2 = this.first;
                final VoidAction second2 = this.second;
                final androidx.compose.ui.n_2 modifier2 = this.modifier;
                final int changed2 = this.changed;
                final int changedFlags2 = this.changedFlags;
                return MovieDetailScreenKt.invokeMovieDetailScreen(movie2, first2, second2, modifier2, changed2, changedFlags2, composer2, i);
            }
            case 1: {
                final Movie movie3 = this.movie;
                final VoidAction first3 = this.first;
                final VoidAction second3 = this.second;
                final androidx.compose.ui.n_2 modifier3 = this.modifier;
                final int changed3 = this.changed;
                final int changedFlags3 = this.changedFlags;
                return ScreenWrappersKt.movieDetailWithNavBridge(movie3, first3, second3, modifier3, changed3, changedFlags3, composer2, i);
            }
            case 2: {
                final Movie movie4 = this.movie;
                final VoidAction first4 = this.first;
                final VoidAction second4 = this.second;
                final androidx.compose.ui.n_2 modifier4 = this.modifier;
                final int changed4 = this.changed;
                final int changedFlags4 = this.changedFlags;
                return ScreenWrappersKt.movieDetailContentBridge(movie4, first4, second4, modifier4, changed4, changedFlags4, composer2, i);
            }
        }
    }
}
