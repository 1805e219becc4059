/*
 * One class can fill several callback slots: each instance is fixed to an id at construction, and
 * every invoke forwards to the matching static function in AppNavigationKt. The arguments are cast
 * to that function's types, and whatever the function returns is returned unchanged.
 */
package com.example.ttnbox.navigation;

import Q3.e_2;

import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.data.model.SeriesEpisode;

// Dispatches to one of several two-argument navigation callbacks, chosen by id.
public final class NavigationBiFunction implements e_2 {
    /**
     * Ids 0 to 6 select a named case. Any other value, such as 7, 42 or -1, falls through to the
     * default case.
     */
    public final int id;

    public NavigationBiFunction(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // A mismatched argument type throws ClassCastException. A null obj throws
        // NullPointerException when unboxed in cases 0, 3, 4 and the default. Cases 1 and 5 pass
        // the Movie after obj2, so the argument order is reversed for those targets.
        switch (id) {
            case 0:
                return com.example.ttnbox.navigation.AppNavigationKt.ignoreIntCallback(((Integer) obj).intValue(), (Q3.c_2) obj2);
            case 1: {
                Movie movie = (Movie) obj;
                return com.example.ttnbox.navigation.AppNavigationKt.ignoreMovieAction((Q3.c_2) obj2, movie);
            }
            case 2:
                return com.example.ttnbox.navigation.AppNavigationKt.ignoreSeriesEpisodeSelect((SeriesEpisode) obj, (Q3.c_2) obj2);
            case 3:
                return com.example.ttnbox.navigation.AppNavigationKt.ignoreIntBooleanCallback(((Integer) obj).intValue(), (Boolean) obj2);
            case 4:
                return com.example.ttnbox.navigation.AppNavigationKt.ignoreIntCallbackAction(((Integer) obj).intValue(), (Q3.c_2) obj2);
            case 5: {
                Movie movie = (Movie) obj;
                return com.example.ttnbox.navigation.AppNavigationKt.ignoreMovieSelect((Q3.c_2) obj2, movie);
            }
            case 6:
                return com.example.ttnbox.navigation.AppNavigationKt.ignoreEpisodeAction((SeriesEpisode) obj, (Q3.c_2) obj2);
            default:
                return com.example.ttnbox.navigation.AppNavigationKt.ignoreIntBooleanAction(((Integer) obj).intValue(), (Boolean) obj2);
        }
    }
}
