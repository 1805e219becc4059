/*
 * A one-argument function whose only field, kind, picks among twenty-six numbered targets plus a
 * default, spread across the settings, movie detail, movies, catchup, category, home, live TV,
 * wrapper, search and series detail screens. invoke() casts its argument to the type the chosen
 * target expects and returns that target's result, so instances with different kinds serve as
 * graphics-layer configurers, list keys, index pass-throughs or ignoring callbacks. Since nothing
 * else is captured, two instances with the same kind behave identically.
 */
package com.example.ttnbox.ui.screens;

import app.function.UnaryFunction;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.DvrProgram;
import com.example.ttnbox.data.model.Movie;
import com.example.ttnbox.data.model.SeriesEpisode;
import com.example.ttnbox.data.model.WatchProgress;

public final class MappingLambda implements UnaryFunction {
    // Selects which call invoke() forwards to.
    public final int kind;

    public MappingLambda(final int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(final Object o) {
        // Any kind outside 0 to 25, such as 26 or -1, takes the default branch and casts the
        // argument to the animation package's h_2 type for settingsContentTransform.
        switch (this.kind) {
            default: {
                return SettingsScreenKt.settingsContentTransform((androidx.compose.animation.h_2)o);
            }
            case 0: {
                return MovieDetailScreenKt$MovieDetailScreen$2$1$2$4.dimGraphicsLayer((androidx.compose.ui.graphics.B_2)o);
            }
            case 1: {
                return MoviesScreenKt$ApiMoviesHeroBanner$1$1$3$2.configureGraphicsLayer((androidx.compose.ui.graphics.B_2)o);
            }
            case 2: {
                return MoviesScreenKt$MoviesHeroBanner$1$1$3$2.configureGraphicsLayer((androidx.compose.ui.graphics.B_2)o);
            }
            // CatchupProgram here and Episode in case 25 are not among the data model imports, so
            // they resolve to types in this screens package.
            case 3: {
                return CatchupScreenKt.catchupScreenLegacyProgramClick((CatchupProgram)o);
            }
            case 4: {
                return CatchupScreenKt.catchupScreenProgramClick((DvrProgram)o);
            }
            case 5: {
                // Casting to Integer passes a null argument through without error; only a
                // non-Integer argument throws at this point, and the same holds for the other
                // Integer cases.
                return CategoryScreenKt.ignoreIndex((Integer)o);
            }
            case 6: {
                return CategoryScreenKt.channelKey((ChannelResponse)o);
            }
            case 7: {
                return HomeScreenKt.WatchProgressAction((WatchProgress)o);
            }
            case 8: {
                return LiveTvScreenKt.channelListIndexKey((Integer)o);
            }
            case 9: {
                return LiveTvScreenKt.channelSelectedAction((ChannelResponse)o);
            }
            case 10: {
                return LiveTvScreenKt.previewIndexKey((Integer)o);
            }
            case 11: {
                return LiveTvScreenKt.channelListKey((ChannelResponse)o);
            }
            case 12: {
                return LiveTvScreenKt.fullscreenPlayerIndex2((Integer)o);
            }
            case 13: {
                return LiveTvScreenKt.passThroughIndex((Integer)o);
            }
            case 14: {
                return LiveTvScreenKt.fullscreenPlayerIndex((Integer)o);
            }
            case 15: {
                return LiveTvScreenKt.passThroughCount((Integer)o);
            }
            case 16: {
                return LiveTvScreenKt.channelListItemKey((ChannelResponse)o);
            }
            case 17: {
                return ScreenWrappersKt.ignoreHomeWatchProgress((WatchProgress)o);
            }
            case 18: {
                return ScreenWrappersKt.ignoreCatchupProgram((DvrProgram)o);
            }
            case 19: {
                return ScreenWrappersKt.ignoreCatchupNavProgram((DvrProgram)o);
            }
            case 20: {
                return ScreenWrappersKt.ignoreLiveTvChannel((ChannelResponse)o);
            }
            case 21: {
                return ScreenWrappersKt.noOpLiveTvFlag((Boolean)o);
            }
            case 22: {
                return ScreenWrappersKt.ignoreMovieClick((Movie)o);
            }
            case 23: {
                return SearchScreenKt.noopIntCallback((Integer)o);
            }
            case 24: {
                return SeriesDetailScreenKt.acceptSeriesEpisode((SeriesEpisode)o);
            }
            case 25: {
                return SeriesDetailScreenKt.acceptEpisode((Episode)o);
            }
        }
    }
}
