/*
 * Binds an episode list, a three-argument function, a series value, a two-argument callback and a
 * navigation controller. On each call it passes them, with the chosen SeriesEpisode, to one of two
 * selection helpers. The series field is typed Object because case 0 reads it as a Series and the
 * default case reads it as a String id. The caller must pair the caseId with the matching kind of
 * value, or the cast in invoke fails.
 */
package com.example.ttnbox.navigation;

import app.function.BinaryFunction;
import app.function.TernaryFunction;
import app.function.UnaryFunction;

import com.example.ttnbox.data.model.SeriesEpisode;
import com.example.ttnbox.ui.screens.Series;

import java.util.List;

/** Episode selection callbacks over a captured episode list, dispatched by caseId. */
public final class NavEpisodeListDispatcher implements UnaryFunction {
    public final int caseId;
    /**
     * Held as Object and cast back to List in each branch. The only constructor accepts a List, so
     * that cast cannot fail.
     */
    public final Object episodes;
    public final TernaryFunction function;
    public final Object series;
    public final BinaryFunction callback;
    public final androidx.navigation.x_2 navController;

    /**
     * The parameter order differs from the field order: the list comes first and caseId last.
     * Callers must follow this order, not the field layout.
     */
    public NavEpisodeListDispatcher(List episodes, TernaryFunction function, Object series, BinaryFunction callback, androidx.navigation.x_2 navController, int caseId) {
        this.caseId = caseId;
        this.episodes = episodes;
        this.function = function;
        this.series = series;
        this.callback = callback;
        this.navController = navController;
    }

    @Override
    public final Object invoke(Object value) {
        switch (caseId) {
            case 0:
                 {
                    SeriesEpisode episode = (SeriesEpisode) value;
                    Object episodes = this.episodes;
                    Series series = (Series) this.series;
                    BinaryFunction callback = this.callback;
                    return AppNavigationKt$NavigationContent$18$13.onEpisodeSelected((List) episodes, function, series, callback, navController, episode);
                }
            default:
                 {
                    SeriesEpisode episode = (SeriesEpisode) value;
                    // Any caseId other than 0 reads the series field as a String id, so an
                    // instance built with a Series value fails here.
                    String seriesId = (String) this.series;
                    BinaryFunction callback = this.callback;
                    return AppNavigationKt$NavigationContent$18$24.selectEpisode((List) this.episodes, function, seriesId, callback, navController, episode);
                }
        }
    }
}
