/*
 * Holds the arguments of LiveTvScreenKt.liveTvContentBlock so the call can be repeated later with
 * only a Composer and a change value. invoke passes the fifteen stored values in constructor order
 * and appends those two at the end.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n_2;

import com.example.ttnbox.data.model.ChannelResponse;

import java.util.List;
import java.util.Set;

public final class LiveTvContentComposer implements BinaryFunction {
    public final boolean enabled;
    public final int mask0;
    public final UnaryFunction onSelect;
    public final boolean loading;
    public final n_2 modifier;
    public final UnaryFunction onBack;
    public final Set favourites;
    public final ChannelResponse response;
    public final int mask1;
    public final VoidAction content;
    public final Set hidden;
    public final int mask2;
    public final UnaryFunction onRefresh;
    /**
     * Being a boxed Integer, selectedId may be null and is forwarded as it is.
     */
    public final Integer selectedId;
    public final List channels;

    /**
     * Parameter order here matches the order in which invoke forwards them. A new argument must go
     * in the same position in both places and in liveTvContentBlock.
     */
    public LiveTvContentComposer(List channels, ChannelResponse response, Set favourites, Set hidden, boolean loading, UnaryFunction onSelect, UnaryFunction onRefresh, UnaryFunction onBack, Integer selectedId, boolean enabled, VoidAction content, n_2 modifier, int mask0, int mask1, int mask2) {
        this.channels = channels;
        this.response = response;
        this.favourites = favourites;
        this.hidden = hidden;
        this.loading = loading;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.selectedId = selectedId;
        this.enabled = enabled;
        this.content = content;
        this.modifier = modifier;
        this.mask0 = mask0;
        this.mask1 = mask1;
        this.mask2 = mask2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // changedArg must be a non-null Integer; unboxing null throws NullPointerException.
        int changed = ((Integer) changedArg).intValue();
        return LiveTvScreenKt.liveTvContentBlock(this.channels, this.response, this.favourites, this.hidden, this.loading, this.onSelect, this.onRefresh, this.onBack, this.selectedId, this.enabled, this.content, this.modifier, this.mask0, this.mask1, this.mask2, composer, changed);
    }
}
