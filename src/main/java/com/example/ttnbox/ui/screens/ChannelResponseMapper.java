/*
 * Forwards a single item, together with the stored callback and state, to one of two select
 * routines chosen by kind.
 */
package com.example.ttnbox.ui.screens;

import app.function.UnaryFunction;

import androidx.compose.runtime.X_2;

import com.example.ttnbox.data.model.CategoryResponse;
import com.example.ttnbox.data.model.ChannelResponse;

public final class ChannelResponseMapper implements UnaryFunction {
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final X_2 state;
    public final UnaryFunction callback;

    public ChannelResponseMapper(UnaryFunction callback, X_2 state, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.state = state;
    }

    @Override
    public final Object invoke(Object item) {
        // Kind 0 casts the item to CategoryResponse and calls categoryRowSelect. Any other kind,
        // such as 1, casts it to ChannelResponse and calls selectLiveTvChannel. Passing the other
        // item type throws ClassCastException at the cast.
        switch (this.kind) {
            case 0:
                CategoryResponse category = (CategoryResponse) item;
                return LiveTvScreenKt.categoryRowSelect(this.callback, this.state, category);
            default:
                ChannelResponse channel = (ChannelResponse) item;
                return ScreenWrappersKt.selectLiveTvChannel(this.callback, this.state, channel);
        }
    }
}
