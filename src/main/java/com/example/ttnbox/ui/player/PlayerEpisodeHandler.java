/*
 * Wraps a one-argument callback whose meaning depends on kind. Kind 0 passes a SeriesEpisode, the
 * stored Function1 and the state to selectEpisode. Any other kind passes a Context, the stored
 * ExoPlayer and the state to MoviePlayerScreenKt.createPlayerView.
 */
package com.example.ttnbox.ui.player;

import android.content.Context;

import androidx.compose.runtime.X_2;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

import com.example.ttnbox.data.model.SeriesEpisode;

public final class PlayerEpisodeHandler implements Function1 {
    // Selects between episode selection and player view creation.
    public final int kind;
    /**
     * The type depends on kind: a Function1 for kind 0, and an ExoPlayer otherwise. The matching
     * cast happens in invoke.
     */
    public final Object source;
    public final X_2 state;

    public PlayerEpisodeHandler(Object source, X_2 state, int kind) {
        this.kind = kind;
        this.source = source;
        this.state = state;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$9.selectEpisode((Function1) this.source, this.state, (SeriesEpisode) value);
            // For any non-zero kind, value must be a Context and source an ExoPlayer, or the casts
            // throw ClassCastException.
            default:
                return MoviePlayerScreenKt.createPlayerView((ExoPlayer) this.source, this.state, (Context) value);
        }
    }
}
