/*
 * Wraps one callback as a no-argument action that hands it to a settings sidebar helper, the live
 * TV top bar's all-categories selector, or one of three search keyboard handlers, depending on
 * kind.
 */
package com.example.ttnbox.ui.screens;

import app.function.UnaryFunction;
import app.function.VoidAction;

public final class SelectorLambda implements VoidAction {
    // Selects which call invoke() forwards to.
    public final int kind;
    public final UnaryFunction callback;

    public SelectorLambda(final int kind, final UnaryFunction callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        // 0 selects all categories, 1 the space key, 2 clear, 3 back; any other value, for
        // instance 4, goes to sidebarItemsContent. The same callback object is forwarded in every
        // case, whatever its local name.
        switch (this.kind) {
            default: {
                final UnaryFunction onPlaylistSelected = this.callback;
                return SettingsScreenKt.sidebarItemsContent(onPlaylistSelected);
            }
            case 0: {
                final UnaryFunction onAddFavorite = this.callback;
                return LiveTvScreenKt$LiveTopBar$1$1$1.selectAllCategories(onAddFavorite);
            }
            case 1: {
                final UnaryFunction onDismiss = this.callback;
                return SearchScreenKt.onSpaceKeyPress(onDismiss);
            }
            case 2: {
                final UnaryFunction onDismiss2 = this.callback;
                return SearchScreenKt.onClearKeyPress(onDismiss2);
            }
            case 3: {
                final UnaryFunction onDismiss3 = this.callback;
                return SearchScreenKt.onBackKeyPress(onDismiss3);
            }
        }
    }
}
