/*
 * Captures the player, a coroutine scope, a context and several X_2 and W_2 holders, plus strings,
 * a live flag and episode data. On each one-argument call it casts the argument to B_2 and hands
 * everything to MoviePlayerScreenKt.J. It holds no state beyond these final references, so J
 * always receives the exact objects given at construction.
 */
package com.example.ttnbox.ui.player;

import android.content.Context;

import androidx.compose.runtime.W_2;
import androidx.compose.runtime.X_2;
import androidx.media3.exoplayer.ExoPlayer;

import app.function.UnaryFunction;

import com.example.ttnbox.data.model.SeriesEpisode;

import kotlinx.coroutines.CoroutineScope;

public final class MoviePlayerRetryFunction implements UnaryFunction {
    public final ExoPlayer player;
    public final int index;
    public final String seriesTitle;
    public final CoroutineScope scope;
    public final X_2 isVisibleState;
    public final W_2 onBack;
    public final W_2 onNext;
    public final X_2 showControls;
    public final Context context;
    public final String videoUrl;
    public final W_2 onRetry;
    public final String subtitleUrl;
    public final String audioTrack;
    public final boolean isLive;
    public final String subtitleLabel;
    /**
     * episodeNumber is a boxed Integer. Like episode, it is stored and forwarded without a null
     * check, so a null given here reaches J as null.
     */
    public final Integer episodeNumber;
    public final SeriesEpisode episode;
    public final String episodeTitle;

    /**
     * The constructor takes index and seriesTitle before player, while the call to J puts player
     * first. Six String parameters, two X_2 and three W_2 sit side by side, so swapping two of the
     * same type compiles silently and feeds J the wrong value.
     */
    public MoviePlayerRetryFunction(int index, String seriesTitle, ExoPlayer player, CoroutineScope scope, X_2 isVisibleState, W_2 onBack, W_2 onNext, X_2 showControls, Context context, String videoUrl, W_2 onRetry, String subtitleUrl, String audioTrack, boolean isLive, String subtitleLabel, Integer episodeNumber, SeriesEpisode episode, String episodeTitle) {
        this.player = player;
        this.index = index;
        this.seriesTitle = seriesTitle;
        this.scope = scope;
        this.isVisibleState = isVisibleState;
        this.onBack = onBack;
        this.onNext = onNext;
        this.showControls = showControls;
        this.context = context;
        this.videoUrl = videoUrl;
        this.onRetry = onRetry;
        this.subtitleUrl = subtitleUrl;
        this.audioTrack = audioTrack;
        this.isLive = isLive;
        this.subtitleLabel = subtitleLabel;
        this.episodeNumber = episodeNumber;
        this.episode = episode;
        this.episodeTitle = episodeTitle;
    }

    @Override
    public Object invoke(Object p1) {
        androidx.compose.runtime.B_2 effectScope = (androidx.compose.runtime.B_2) p1;
        return MoviePlayerScreenKt.J(this.player, this.index, this.seriesTitle, this.scope, this.isVisibleState, this.onBack, this.onNext, this.showControls, this.context, this.videoUrl, this.onRetry, this.subtitleUrl, this.audioTrack, this.isLive, this.subtitleLabel, this.episodeNumber, this.episode, this.episodeTitle, effectScope);
    }
}
