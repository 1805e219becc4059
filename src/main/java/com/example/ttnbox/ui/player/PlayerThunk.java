/*
 * Defers a single call until invoke runs. captured is stored as Object, and its real type must
 * match what the chosen opcode casts it to.
 */
package com.example.ttnbox.ui.player;

import androidx.compose.runtime.X_2;

import app.function.VoidAction;

// Lambda holder; opcode selects which body runs.
public final class PlayerThunk implements VoidAction {
    public final int opcode;
    public final Object captured;

    public PlayerThunk(int opcode, Object captured) {
        this.opcode = opcode;
        this.captured = captured;
    }

    @Override
    public Object invoke() {
        // Opcode 0 casts captured to X_2 for MoviePlayerScreenKt$MoviePlayerScreen$9$9.b. Any
        // other opcode casts it to VoidAction for MoviePlayerScreenKt.q. A mismatch throws
        // ClassCastException only when invoke runs, not at construction.
        switch (opcode) {
            case 0:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$9.b((X_2) captured);
            default:
                return MoviePlayerScreenKt.q((VoidAction) captured);
        }
    }
}
