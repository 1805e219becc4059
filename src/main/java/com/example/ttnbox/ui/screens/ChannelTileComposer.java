/*
 * Holds the arguments of a channel tile call so it can be run later with only a Composer and a
 * change value. The stored response, modifier and two masks are passed unchanged, in that order,
 * to one of three tile routines in LiveTvScreenKt, selected by kind.
 */
package com.example.ttnbox.ui.screens;

import app.function.BinaryFunction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n_2;

import com.example.ttnbox.data.model.ChannelResponse;

public final class ChannelTileComposer implements BinaryFunction {
    public final ChannelResponse response;
    public final n_2 modifier;
    public final int mask0;
    public final int mask1;
    // Selects which wrapped call invoke() makes.
    public final int kind;

    public ChannelTileComposer(ChannelResponse response, n_2 modifier, int mask0, int mask1, int kind) {
        this.kind = kind;
        this.response = response;
        this.modifier = modifier;
        this.mask0 = mask0;
        this.mask1 = mask1;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // Kind 0 calls channelTileBlock and kind 1 calls channelTileFavouriteBlock. Any other
        // value, such as 2, calls channelTileMenuBlock; all three get the same six arguments.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int mask0 = this.mask0;
                int mask1 = this.mask1;
                return LiveTvScreenKt.channelTileBlock(this.response, this.modifier, mask0, mask1, composer, changed);
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int mask0 = this.mask0;
                int mask1 = this.mask1;
                return LiveTvScreenKt.channelTileFavouriteBlock(this.response, this.modifier, mask0, mask1, composer, changed);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Integer) changedArg).intValue();
                int mask0 = this.mask0;
                int mask1 = this.mask1;
                return LiveTvScreenKt.channelTileMenuBlock(this.response, this.modifier, mask0, mask1, composer, changed);
            }
        }
    }
}
