/*
 * Wraps five two-argument MainActivity handlers as one BinaryFunction, with the activity and kind
 * fixed at construction. invoke casts both arguments to the chosen handler's parameter types.
 */
package com.example.ttnbox;

import app.function.BinaryFunction;
import app.function.UnaryFunction;

import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.data.model.SeriesEpisode;

// Dispatches to one of MainActivity's two-argument handlers, selected by kind.
public final class MainActivityPairAdapter implements BinaryFunction {
    public final int kind;
    public final MainActivity activity;

    public MainActivityPairAdapter(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        switch (kind) {
            // In kinds 0 to 2 the second argument is a UnaryFunction passed straight to the
            // handler. Kind 0 unboxes first, so a null there throws.
            case 0: return MainActivity.onMovieDetailsRequested(activity, ((Integer) first).intValue(), (UnaryFunction) second);
            case 1: return MainActivity.onMovieSelected(activity, (Movie) first, (UnaryFunction) second);
            case 2: return MainActivity.onEpisodeSelected(activity, (SeriesEpisode) first, (UnaryFunction) second);
            case 3: return MainActivity.onContentSelected(activity, ((Integer) first).intValue(), (String) second);
            // Every kind above 3, or below 0, lands here, with first an Integer and second a
            // Boolean, both unboxed.
            default: return MainActivity.onFavoriteToggled(activity, ((Integer) first).intValue(), ((Boolean) second).booleanValue());
        }
    }
}
