/*
 * Binds a navigation controller, an episode and a series value so that a callback delivering a
 * String can start that episode's stream. The two constructors differ only in the type of the
 * series argument, and each one fixes caseId itself. A Series therefore always leads to case 0 and
 * a String id to the default branch, which keeps the Object-typed series field in step with its
 * cast in invoke.
 */
package com.example.ttnbox.navigation;

import app.function.UnaryFunction;

import com.example.ttnbox.data.model.SeriesEpisode;
import com.example.ttnbox.ui.screens.Series;

/** String callbacks for a captured series episode; caseId is fixed by the constructor used. */
public final class NavStringEpisodeDispatcher implements UnaryFunction {
    public final int caseId;
    public final androidx.navigation.x_2 navController;
    public final Object series;
    public final SeriesEpisode episode;

    public NavStringEpisodeDispatcher(Series series, SeriesEpisode episode, androidx.navigation.x_2 navController) {
        this.caseId = 0;
        this.series = series;
        this.episode = episode;
        this.navController = navController;
    }

    public NavStringEpisodeDispatcher(androidx.navigation.x_2 navController, String series, SeriesEpisode episode) {
        this.caseId = 1;
        this.navController = navController;
        this.series = series;
        this.episode = episode;
    }

    @Override
    public final Object invoke(Object value) {
        int caseId = this.caseId;
        // The String cast runs before the switch, so a non-String value fails in either case,
        // while null passes through to the helper.
        String text = (String) value;
        switch (caseId) {
            case 0:
                return AppNavigationKt$NavigationContent$18$13.playEpisodeStream((Series) series, episode, navController, text);
            default:
                return AppNavigationKt$NavigationContent$18$24.playEpisodeStream(navController, (String) series, episode, text);
        }
    }
}
