/*
 * Wraps one callback as a one-argument function that feeds its input either to the movies grid
 * click handler or to the settings PIN input handler, depending on kind.
 */
package com.example.ttnbox.ui.screens;

import app.function.UnaryFunction;

import com.example.ttnbox.data.model.GridItem;

public final class ItemClickLambda implements UnaryFunction {
    public final UnaryFunction callback;
    // 0 handles a grid item click, any other value a PIN input change.
    public final int kind;

    public ItemClickLambda(final int kind, final UnaryFunction callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final Object invoke(final Object o) {
        // The argument is cast according to the branch, so passing a GridItem to a non-zero
        // instance, or a String to kind 0, throws ClassCastException.
        switch (this.kind) {
            default: {
                final String s = (String)o;
                final UnaryFunction onPinInputChanged = this.callback;
                return SettingsScreenKt.pinInputFieldChanged(onPinInputChanged, s);
            }

            case 0: {
                final GridItem gridItem = (GridItem)o;
                final UnaryFunction onMovieClick = this.callback;
                return MoviesScreenKt$MoviesScreenFull$1$2.handleMovieClick(onMovieClick, gridItem);
            }
        }
    }
}
