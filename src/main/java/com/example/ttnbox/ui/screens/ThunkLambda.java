/*
 * Stores one value and, when run, passes it either to the movies screen's per-movie handler or to
 * the live TV fullscreen toggle.
 */
package com.example.ttnbox.ui.screens;

import app.function.VoidAction;

import com.example.ttnbox.data.model.Movie;

public final class ThunkLambda implements VoidAction {
    public final Object value;
    // 0 handles a movie, any other value a live TV callback.
    public final int kind;

    public ThunkLambda(final int kind, final Object value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public final Object invoke() {
        // The value is cast only here, so a non-Movie value with kind 0, or a non-VoidAction with
        // any other kind, throws ClassCastException.
        switch (this.kind) {
            default: {
                final VoidAction onDismiss = (VoidAction)this.value;
                return LiveTvScreenKt.fullscreenToggleAction(onDismiss);
            }
            case 0: {
                final Movie movie = (Movie)this.value;
                return MoviesScreenKt$MoviesScreenFull$1$1.invokeForMovie(movie);
            }
        }
    }
}
