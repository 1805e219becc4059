/*
 * Holds the arguments for one of two composables, the live TV preview player section or the series
 * detail screen, and replays them when called with a composer and an int. Four fields, target,
 * state, channel and label, are reused slots that hold different kinds of value depending on which
 * constructor filled them. invoke() reads mode, casts each slot back to the type its branch
 * expects and forwards everything, with the composer and unboxed int last.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import androidx.media3.exoplayer.ExoPlayer;

import com.example.ttnbox.data.model.ChannelResponse;
import com.example.ttnbox.data.model.SeriesDetails;
import com.example.ttnbox.ui.player.PlayerState;

public final class ScreenContentLambda implements BinaryFunction {
    // Selects which composable invoke() forwards to.
    public final int mode;
    /**
     * ExoPlayer for mode 0, Series for mode 1.
     */
    public final Object target;
    /**
     * PlayerState for mode 0, SeriesDetails for mode 1.
     */
    public final Object state;
    /**
     * ChannelResponse for mode 0, the first UnaryFunction callback for mode 1.
     */
    public final Object channel;
    public final boolean enabled;
    /**
     * String label for mode 0, the second UnaryFunction callback for mode 1.
     */
    public final Object label;
    public final VoidAction content;
    public final androidx.compose.ui.n_2 modifier;
    public final int changed;
    public final int changedFlags;

    public ScreenContentLambda(final ExoPlayer player, final PlayerState playerState, final ChannelResponse channel, final boolean enabled, final String label, final VoidAction content, final androidx.compose.ui.n_2 modifier, final int changed, final int changedFlags) {
        this.mode = 0;
        this.target = player;
        this.state = playerState;
        this.channel = channel;
        this.enabled = enabled;
        this.label = label;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Fills the same slots as the preview constructor with series values and sets mode to 1, so
     * invoke() casts them back to the series types; because mode is final, a slot's type always
     * matches the branch that reads it.
     */
    public ScreenContentLambda(final Series series, final SeriesDetails details, final boolean enabled, final UnaryFunction firstCallback, final UnaryFunction secondCallback, final VoidAction content, final androidx.compose.ui.n_2 modifier, final int changed, final int changedFlags) {
        this.mode = 1;
        this.target = series;
        this.state = details;
        this.enabled = enabled;
        this.channel = firstCallback;
        this.label = secondCallback;
        this.content = content;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object composer, final Object n2) {
        // Only 0 and 1 are ever stored, so the default branch runs exactly for instances built by
        // the series constructor.
        switch (this.mode) {
            default: {
                final androidx.compose.runtime.h_2 composer2 = (androidx.compose.runtime.h_2)composer;
                final int i = (int)n2;
                final Series series = (Series)this.target;
                final SeriesDetails details = (SeriesDetails)this.state;
                final boolean enabled = this.enabled;
                final UnaryFunction firstCallback = (UnaryFunction)this.channel;
                final UnaryFunction secondCallback = (UnaryFunction)this.label;
                final VoidAction content = this.content;
                final androidx.compose.ui.n_2 modifier = this.modifier;
                final int changed = this.changed;
                final int changedFlags = this.changedFlags;
                return SeriesDetailScreenKt.invokeSeriesDetailScreen(series, details, enabled, firstCallback, secondCallback, content, modifier, changed, changedFlags, composer2, i);
            }
            case 0: {
                final androidx.compose.runtime.h_2 composer3 = (androidx.compose.runtime.h_2)composer;
                final int j = (int)n2;
                final ExoPlayer player = (ExoPlayer)this.target;
                final PlayerState playerState = (PlayerState)this.state;
                final ChannelResponse channel = (ChannelResponse)this.channel;
                final boolean enabled = this.enabled;
                final String label = (String)this.label;
                final VoidAction content = this.content;
                final androidx.compose.ui.n_2 modifier = this.modifier;
                final int changed = this.changed;
                final int changedFlags = this.changedFlags;
                return LiveTvScreenKt.previewPlayerSection(player, playerState, channel, enabled, label, content, modifier, changed, changedFlags, composer3, j);
            }
        }
    }
}
