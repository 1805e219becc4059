/*
 * A Function0 that forwards to one of three state updates, each with the stored X_2. Kind 0 calls
 * showControls and kind 1 calls toggleStateValue, both with source cast to W_2. Any other kind
 * calls runAndUpdateState with source cast to Function0.
 */
package com.example.ttnbox.ui.player;

import androidx.compose.runtime.W_2;
import androidx.compose.runtime.X_2;

import kotlin.jvm.functions.Function0;

public final class PlayerStateProvider implements Function0 {
    // Selects which state update is forwarded.
    public final int kind;
    /**
     * The type depends on kind: a W_2 for kinds 0 and 1, and a Function0 otherwise.
     */
    public final Object source;
    public final X_2 state;

    public PlayerStateProvider(Object source, X_2 state, int kind) {
        this.kind = kind;
        this.source = source;
        this.state = state;
    }

    @Override
    public Object invoke() {
        int currentKind = this.kind;
        X_2 currentState = this.state;
        switch (currentKind) {
            case 0:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.showControls((W_2) this.source, currentState);
            case 1:
                return MoviePlayerScreenKt.toggleStateValue((W_2) this.source, currentState);
            // Any kind other than 0 or 1, for example 2, requires source to be a Function0, or the
            // cast throws ClassCastException.
            default:
                return MoviePlayerScreenKt.runAndUpdateState((Function0) this.source, currentState);
        }
    }
}
