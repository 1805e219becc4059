/*
 * Routes a two-argument invoke to one of two static recompose entry points, chosen by kind, and
 * passes along the receiver and key fixed at construction.
 */
package com.example.ttnbox;

import app.function.BinaryFunction;

import androidx.compose.runtime.Composer;

import com.example.ttnbox.ui.theme.TTNBoxThemeKt;

// Re-invokes a composable with the given composer and change flags, selected by kind.
public final class ComposableAdapter implements BinaryFunction {
    public final int kind;
    public final Object receiver;
    public final int key;

    public ComposableAdapter(int key, int kind, Object receiver) {
        this.kind = kind;
        this.receiver = receiver;
        this.key = key;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (kind) {
            case 0: return MainActivity.recomposeMainContent((MainActivity) receiver, key, (Composer) composer, ((Integer) changed).intValue());
            // Every kind other than 0 lands here, so receiver must then be a BinaryFunction. In
            // both branches changed is unboxed from an Integer, and a wrong type throws
            // ClassCastException.
            default: return TTNBoxThemeKt.rerunTTNBoxTheme((BinaryFunction) receiver, key, (Composer) composer, ((Integer) changed).intValue());
        }
    }
}
