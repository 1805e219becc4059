/*
 * Combines a captured one-argument callback and a navigation controller with the selected item,
 * and passes all three to a selection helper chosen by caseId. Cases 0 and 2 take a Series, case 3
 * an Integer index, and cases 1 and 4 a Movie; the default branch covers 4 and every other value.
 * Paired cases take the same argument type but reach helpers in different classes. Swapping 0 and
 * 2, or 1 and 4, therefore still runs but calls a different helper.
 */
package com.example.ttnbox.navigation;

import app.function.UnaryFunction;

import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.ui.screens.Series;

/** Item selection callbacks that also navigate, dispatched by caseId. */
public final class NavSeriesDispatcher implements UnaryFunction {
    public final int caseId;
    public final UnaryFunction callback;
    public final androidx.navigation.x_2 navController;

    public NavSeriesDispatcher(UnaryFunction callback, androidx.navigation.x_2 navController, int caseId) {
        this.caseId = caseId;
        this.callback = callback;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                 {
                    Series series = (Series) value;
                    return AppNavigationKt$NavigationContent$18$11.selectSeries(callback, navController, series);
                }
            case 1:
                 {
                    Movie movie = (Movie) value;
                    return AppNavigationKt$NavigationContent$18$16.selectMovieAndOpen(callback, navController, movie);
                }
            case 2:
                 {
                    Series series = (Series) value;
                    return AppNavigationKt$NavigationContent$18$16.selectSeries(callback, navController, series);
                }
            case 3:
                 {
                    // A null value throws a NullPointerException when unboxed here, before the
                    // helper is called.
                    int index = (Integer) value;
                    return AppNavigationKt$NavigationContent$18$16.selectSeriesAndOpen(callback, navController, index);
                }
            default:
                 {
                    Movie movie = (Movie) value;
                    return AppNavigationKt$NavigationContent$18$8.selectMovieAndOpen(callback, navController, movie);
                }
        }
    }
}
