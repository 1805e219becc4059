/*
 * Captures the arguments of the movie player screen composable, namely stream address, headers,
 * content id, start position, episode list and index, and callbacks. On invoke(composer, int) it
 * forwards them all to MoviePlayerScreenKt.recomposeMoviePlayerContent, followed by the caller's
 * composer and integer.
 */
package com.example.ttnbox.ui.player;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import java.util.List;
import java.util.Map;

public final class MoviePlayerScreenContent implements Function2 {
    public final String streamUrl;
    public final String title;
    public final String description;
    public final Map headers;
    public final Function0 onBack;
    /**
     * contentId and episodeIndex are plain ints, while seasonNumber is a nullable Integer that may
     * be passed as null.
     */
    public final int contentId;
    public final String posterUrl;
    public final long startPosition;
    public final List episodes;
    public final int episodeIndex;
    public final String seriesName;
    public final Integer seasonNumber;
    public final Function1 onEpisodeChange;
    public final Modifier modifier;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Stores every argument as given. No list or map is copied, so later changes made by the
     * caller to episodes or headers are visible on the next invoke.
     */
    public MoviePlayerScreenContent(String streamUrl, String title, String description, Map headers, Function0 onBack, int contentId, String posterUrl, long startPosition, List episodes, int episodeIndex, String seriesName, Integer seasonNumber, Function1 onEpisodeChange, Modifier modifier, int changed, int changed1, int defaults) {
        this.streamUrl = streamUrl;
        this.title = title;
        this.description = description;
        this.headers = headers;
        this.onBack = onBack;
        this.contentId = contentId;
        this.posterUrl = posterUrl;
        this.startPosition = startPosition;
        this.episodes = episodes;
        this.episodeIndex = episodeIndex;
        this.seriesName = seriesName;
        this.seasonNumber = seasonNumber;
        this.onEpisodeChange = onEpisodeChange;
        this.modifier = modifier;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override
    public Object invoke(Object composer, Object changedArg) {
        // The argument order must follow recomposeMoviePlayerContent. changed, changed1 and
        // defaults are passed first, then the composer and the Integer cast from changedArg.
        return MoviePlayerScreenKt.recomposeMoviePlayerContent(this.streamUrl, this.title, this.description, this.headers, this.onBack, this.contentId, this.posterUrl, this.startPosition, this.episodes, this.episodeIndex, this.seriesName, this.seasonNumber, this.onEpisodeChange, this.modifier, this.changed, this.changed1, this.defaults, (Composer) composer, (Integer) changedArg);
    }
}
