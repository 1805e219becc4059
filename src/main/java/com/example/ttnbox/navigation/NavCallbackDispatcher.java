/*
 * Adapts one-argument callbacks onto state-update helpers. Each instance holds a state value and a
 * caseId fixed at construction. invoke casts its argument to the type that case expects and passes
 * it along with the state. Cases 0 to 2 go to the AppNavigationKt$AppNavHost$21$2 helpers and the
 * rest go to the matching AppNavigationKt helpers, so both sets take the same Boolean, Movie and
 * Series argument shapes.
 */
package com.example.ttnbox.navigation;

import app.function.UnaryFunction;

import androidx.compose.runtime.X_2;

import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.ui.screens.Series;

/** One-argument callbacks that update a state holder, dispatched by caseId. */
public final class NavCallbackDispatcher implements UnaryFunction {
    /**
     * Chosen once in the constructor. Any value other than 0 to 4, including 5 and negative
     * values, lands in the default branch and is read as a Series.
     */
    public final int caseId;
    public final X_2 state;

    public NavCallbackDispatcher(X_2 state, int caseId) {
        this.caseId = caseId;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                 {
                    // A null argument fails here with a NullPointerException when unboxed, instead
                    // of being passed on as false; case 3 behaves the same way.
                    boolean booleanValue = (Boolean) value;
                    return AppNavigationKt$AppNavHost$21$2.updateFullscreenState(state, booleanValue);
                }
            case 1:
                return AppNavigationKt$AppNavHost$21$2.updateSelectedMovie(state, (Movie) value);
            case 2:
                return AppNavigationKt$AppNavHost$21$2.updateSelectedSeries(state, (Series) value);
            case 3:
                 {
                    boolean booleanValue = (Boolean) value;
                    return AppNavigationKt.updateFullscreenState(state, booleanValue);
                }
            case 4:
                return AppNavigationKt.updateSelectedMovie(state, (Movie) value);
            default:
                return AppNavigationKt.updateSelectedSeries(state, (Series) value);
        }
    }
}
