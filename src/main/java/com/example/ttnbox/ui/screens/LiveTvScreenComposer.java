/*
 * Packages the full set of live TV screen arguments so a composable call can be replayed with only
 * a Composer and a change value. The first constructor sets kind 0, which routes invoke to
 * LiveTvScreenKt.liveTvChannelsBlock. The second sets kind 1, which routes to
 * ScreenWrappersKt.liveTvContentBridge. The one type difference between the two paths is the extra
 * callback: a VoidAction for kind 0 and a UnaryFunction for kind 1. Every other value is forwarded
 * unchanged, though in a different order for each target.
 */
package com.example.ttnbox.ui.screens;

import common.Callback;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.n_2;

import com.example.ttnbox.data.model.ChannelResponse;

import java.util.List;
import java.util.Set;

public final class LiveTvScreenComposer implements BinaryFunction {
    public final VoidAction header;
    public final boolean isFavourite;
    public final n_2 modifier;
    public final BinaryFunction content;
    public final int mask0;
    public final List channels;
    public final int mask2;
    // Holds a VoidAction for kind 0 and a UnaryFunction for kind 1.
    public final Callback extra;
    public final ChannelResponse response;
    public final Set favourites;
    public final UnaryFunction onRefresh;
    public final String title;
    public final UnaryFunction onBack;
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final List categories;
    public final int mask1;
    public final Integer id;
    public final UnaryFunction onSelect;

    /**
     * Used for kind 0. Title comes after response and isFavourite sits after the extra VoidAction,
     * matching the argument order of liveTvChannelsBlock.
     */
    public LiveTvScreenComposer(List channels, List categories, ChannelResponse response, String title, Integer id, Set favourites, UnaryFunction onSelect, UnaryFunction onRefresh, UnaryFunction onBack, BinaryFunction content, VoidAction header, VoidAction extra, boolean isFavourite, n_2 modifier, int mask0, int mask1, int mask2) {
        this.kind = 0;
        this.channels = channels;
        this.categories = categories;
        this.response = response;
        this.title = title;
        this.id = id;
        this.favourites = favourites;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.content = content;
        this.header = header;
        this.extra = extra;
        this.isFavourite = isFavourite;
        this.modifier = modifier;
        this.mask0 = mask0;
        this.mask1 = mask1;
        this.mask2 = mask2;
    }

    /**
     * Used for kind 1. Title precedes response, isFavourite follows id, and header comes after the
     * UnaryFunction extra, matching liveTvContentBridge. Many parameters share one type, so
     * swapping two of them, such as onSelect and onRefresh, still compiles but passes the wrong
     * callback.
     */
    public LiveTvScreenComposer(List channels, List categories, String title, ChannelResponse response, Integer id, boolean isFavourite, Set favourites, UnaryFunction onSelect, UnaryFunction onRefresh, UnaryFunction onBack, BinaryFunction content, UnaryFunction extra, VoidAction header, n_2 modifier, int mask0, int mask1, int mask2) {
        this.kind = 1;
        this.channels = channels;
        this.categories = categories;
        this.title = title;
        this.response = response;
        this.id = id;
        this.isFavourite = isFavourite;
        this.favourites = favourites;
        this.onSelect = onSelect;
        this.onRefresh = onRefresh;
        this.onBack = onBack;
        this.content = content;
        this.extra = extra;
        this.header = header;
        this.modifier = modifier;
        this.mask0 = mask0;
        this.mask1 = mask1;
        this.mask2 = mask2;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        // The Composer cast is done once for both branches. changedArg is unboxed inside each
        // branch, so a null value throws NullPointerException there.
        Composer composer = (Composer) composerArg;
        switch (this.kind) {
            case 0: {
                int changed = ((Integer) changedArg).intValue();
                List channels = this.channels;
                List categories = this.categories;
                ChannelResponse response = this.response;
                String title = this.title;
                Integer id = this.id;
                Set favourites = this.favourites;
                UnaryFunction onSelect = this.onSelect;
                UnaryFunction onRefresh = this.onRefresh;
                UnaryFunction onBack = this.onBack;
                BinaryFunction content = this.content;
                VoidAction header = this.header;
                // This cast holds because kind 0 is set only by the constructor that stores a
                // VoidAction in extra.
                VoidAction extra = (VoidAction) this.extra;
                boolean isFavourite = this.isFavourite;
                n_2 modifier = this.modifier;
                int mask0 = this.mask0;
                int mask1 = this.mask1;
                int mask2 = this.mask2;
                // In both branches the three masks and the change value go last, after the
                // modifier.
                return LiveTvScreenKt.liveTvChannelsBlock(channels, categories, response, title, id, favourites, onSelect, onRefresh, onBack, content, header, extra, isFavourite, modifier, mask0, mask1, mask2, composer, changed);
            }
            default: {
                int changed = ((Integer) changedArg).intValue();
                List channels = this.channels;
                List categories = this.categories;
                String title = this.title;
                ChannelResponse response = this.response;
                Integer id = this.id;
                boolean isFavourite = this.isFavourite;
                Set favourites = this.favourites;
                UnaryFunction onSelect = this.onSelect;
                UnaryFunction onRefresh = this.onRefresh;
                UnaryFunction onBack = this.onBack;
                BinaryFunction content = this.content;
                // Kind 1 comes only from the second constructor, which stores a UnaryFunction in
                // extra, so the cast matches.
                UnaryFunction extra = (UnaryFunction) this.extra;
                VoidAction header = this.header;
                n_2 modifier = this.modifier;
                int mask0 = this.mask0;
                int mask1 = this.mask1;
                int mask2 = this.mask2;
                // Any kind other than 0 reaches this branch, but only 1 is ever assigned.
                return ScreenWrappersKt.liveTvContentBridge(channels, categories, title, response, id, isFavourite, favourites, onSelect, onRefresh, onBack, content, extra, header, modifier, mask0, mask1, mask2, composer, changed);
            }
        }
    }
}
