/*
 * Holds the fifteen arguments of LiveTvScreenKt.playerScreenBlock, covering the player objects,
 * channel, playback flags and action callbacks. The player screen call can then be repeated with
 * only a Composer and a change value. invoke forwards the values in constructor order and appends
 * those two.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n_2;
import androidx.media3.exoplayer.ExoPlayer;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.ui.player.PlayerState;

public final class PlayerScreenComposer implements BinaryFunction {
    public final ExoPlayer player;
    public final PlayerState playerState;
    public final ChannelResponse channel;
    public final boolean isPlaying;
    public final VoidAction onPrevious;
    public final VoidAction onBack;
    public final VoidAction onFullscreen;
    public final UnaryFunction content;
    public final n_2 modifier;
    public final int mask0;
    public final VoidAction onNext;
    public final int mask1;
    public final int mask2;
    public final VoidAction onRetry;
    /**
     * No null check is made here; url and the other references reach playerScreenBlock exactly as
     * stored.
     */
    public final String url;

    /**
     * isPlaying and url come between channel and the five VoidAction callbacks. Those five share
     * one type, so reordering them still compiles but wires onPrevious, onNext, onFullscreen,
     * onRetry or onBack to the wrong action.
     */
    public PlayerScreenComposer(ExoPlayer player, PlayerState playerState, ChannelResponse channel, boolean isPlaying, String url, VoidAction onPrevious, VoidAction onNext, VoidAction onFullscreen, VoidAction onRetry, VoidAction onBack, UnaryFunction content, n_2 modifier, int mask0, int mask1, int mask2) {
        this.player = player;
        this.playerState = playerState;
        this.channel = channel;
        this.isPlaying = isPlaying;
        this.url = url;
        this.onPrevious = onPrevious;
        this.onNext = onNext;
        this.onFullscreen = onFullscreen;
        this.onRetry = onRetry;
        this.onBack = onBack;
        this.content = content;
        this.modifier = modifier;
        this.mask0 = mask0;
        this.mask1 = mask1;
        this.mask2 = mask2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be a non-null Integer; null throws NullPointerException on unboxing.
        int changed = ((Integer) changedArg).intValue();
        return LiveTvScreenKt.playerScreenBlock(this.player, this.playerState, this.channel, this.isPlaying, this.url, this.onPrevious, this.onNext, this.onFullscreen, this.onRetry, this.onBack, this.content, this.modifier, this.mask0, this.mask1, this.mask2, composer, changed);
    }
}
