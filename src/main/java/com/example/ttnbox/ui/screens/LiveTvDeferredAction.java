/*
 * Defers a call over a list of items, a list state and the click, long-click and select holders
 * until invoke runs. Kind picks between a lazy and a block variant in LiveTvScreenKt.
 */
package com.example.ttnbox.ui.screens;

import app.function.VoidAction;

import androidx.compose.runtime.V_2;
import androidx.compose.runtime.X_2;

import java.util.List;

public final class LiveTvDeferredAction implements VoidAction {
    public final X_2 onSelect;
    public final V_2 listState;
    public final X_2 onLongClick;
    public final List items;
    // Selects which wrapped call invoke() makes.
    public final int kind;
    public final X_2 onClick;

    public LiveTvDeferredAction(List items, V_2 listState, X_2 onClick, X_2 onLongClick, X_2 onSelect, int kind) {
        this.kind = kind;
        this.items = items;
        this.listState = listState;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.onSelect = onSelect;
    }

    @Override
    public final Object invoke() {
        // Kind 0 calls liveTvDeferredLazy. Any other value, such as 1, calls liveTvDeferredBlock
        // with the same five arguments.
        switch (this.kind) {
            case 0: {
                List items = this.items;
                return LiveTvScreenKt.liveTvDeferredLazy(items, this.listState, this.onClick, this.onLongClick, this.onSelect);
            }
            default: {
                List items = this.items;
                return LiveTvScreenKt.liveTvDeferredBlock(items, this.listState, this.onClick, this.onLongClick, this.onSelect);
            }
        }
    }
}
