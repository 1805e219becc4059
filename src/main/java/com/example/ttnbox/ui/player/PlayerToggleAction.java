/*
 * Captures the episode context (series flag, controls flag, episode list, current index), the
 * player, two state holders and the episode-change callback. On invoke it passes all eight to
 * playPreviousEpisode when kind is 0, and to playNextEpisode otherwise. Fields are final, so a
 * given instance always acts on the index it was built with.
 */
package com.example.ttnbox.ui.player;

import androidx.compose.runtime.W_2;
import androidx.compose.runtime.X_2;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import java.util.List;

public final class PlayerToggleAction implements Function0 {
    // Selects whether the previous or the next episode is played.
    public final int kind;
    public final ExoPlayer player;
    public final W_2 state;
    public final X_2 secondaryState;
    public final Function1 onEpisodeChange;
    public final boolean seriesMode;
    public final boolean controlsVisible;
    public final List episodes;
    /**
     * This is the index the action is built with. It is not updated after an episode change, so a
     * new instance is needed to act on a new index.
     */
    public final int episodeIndex;

    /**
     * Stores every argument with no range check on episodeIndex against episodes. The constructor
     * does not copy the list.
     */
    public PlayerToggleAction(boolean seriesMode, boolean controlsVisible, List episodes, int episodeIndex, ExoPlayer player, W_2 state, X_2 secondaryState, Function1 onEpisodeChange, int kind) {
        this.kind = kind;
        this.seriesMode = seriesMode;
        this.controlsVisible = controlsVisible;
        this.episodes = episodes;
        this.episodeIndex = episodeIndex;
        this.player = player;
        this.state = state;
        this.secondaryState = secondaryState;
        this.onEpisodeChange = onEpisodeChange;
    }

    @Override
    public Object invoke() {
        // All fields are read into locals once, and both branches receive the same eight values in
        // the same order.
        int currentKind = this.kind;
        ExoPlayer currentPlayer = this.player;
        W_2 currentState = this.state;
        boolean currentSeriesMode = this.seriesMode;
        boolean currentControlsVisible = this.controlsVisible;
        List currentEpisodes = this.episodes;
        int currentIndex = this.episodeIndex;
        X_2 currentSecondaryState = this.secondaryState;
        Function1 callback = this.onEpisodeChange;
        switch (currentKind) {
            case 0:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.playPreviousEpisode(currentSeriesMode, currentControlsVisible, currentEpisodes, currentIndex, currentPlayer, currentState, currentSecondaryState, callback);
            // Any non-zero kind, not only 1, goes to playNextEpisode.
            default:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.playNextEpisode(currentSeriesMode, currentControlsVisible, currentEpisodes, currentIndex, currentPlayer, currentState, currentSecondaryState, callback);
        }
    }
}
