/*
 * Turns a captured one-argument function into a no-argument action. invoke hands the function to
 * one of five static functions chosen by opcode.
 */
package com.example.ttnbox.ui.player;

import app.function.UnaryFunction;
import app.function.VoidAction;

// Lambda holder; opcode selects which body runs.
public final class PlayerActionLambda implements VoidAction {
    public final int opcode;
    public final UnaryFunction captured;

    public PlayerActionLambda(int opcode, UnaryFunction captured) {
        this.opcode = opcode;
        this.captured = captured;
    }

    @Override
    public Object invoke() {
        // Opcode 0 calls MoviePlayerScreenKt$PlayerOSDOverlay$2$3.a, and opcodes 1 to 3 call k, A
        // and x. Any other value calls j. invoke never calls captured itself; it only passes it
        // along.
        switch (opcode) {
            case 0:
                return MoviePlayerScreenKt$PlayerOSDOverlay$2$3.a(captured);
            case 1:
                return MoviePlayerScreenKt.k(captured);
            case 2:
                return MoviePlayerScreenKt.A(captured);
            case 3:
                return MoviePlayerScreenKt.x(captured);
            default:
                return MoviePlayerScreenKt.j(captured);
        }
    }
}
