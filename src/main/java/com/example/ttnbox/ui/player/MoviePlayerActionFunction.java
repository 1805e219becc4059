/*
 * Binds one X_2 target into a one-argument callback whose body is one of ten MoviePlayerScreenKt
 * functions picked by opcode. Every call passes the captured target first and the cast argument
 * second. Instances built with the same X_2 therefore all hand that same object to their targets.
 */
package com.example.ttnbox.ui.player;

import androidx.compose.runtime.X_2;
import androidx.compose.ui.focus.o_2;

import app.function.UnaryFunction;

import callback.CallbackArgument;

// Lambda holder; opcode selects which body runs.
public final class MoviePlayerActionFunction implements UnaryFunction {
    public final int opcode;
    public final X_2 target;

    public MoviePlayerActionFunction(X_2 target, int opcode) {
        this.opcode = opcode;
        this.target = target;
    }

    @Override
    public Object invoke(Object p1) {
        // Only opcode 4 expects a CallbackArgument. Opcodes 0–3 and 5–8, and any value outside 0–8
        // (which falls to n), cast the argument to o_2. A mismatched argument throws
        // ClassCastException at the cast, before any target runs.
        switch (opcode) {
            case 0:
                return MoviePlayerScreenKt.d(target, (o_2) p1);
            case 1:
                return MoviePlayerScreenKt.s(target, (o_2) p1);
            case 2:
                return MoviePlayerScreenKt.I(target, (o_2) p1);
            case 3:
                return MoviePlayerScreenKt.g(target, (o_2) p1);
            case 4:
                return MoviePlayerScreenKt.P(target, (CallbackArgument) p1);
            case 5:
                return MoviePlayerScreenKt.a(target, (o_2) p1);
            case 6:
                return MoviePlayerScreenKt.v(target, (o_2) p1);
            case 7:
                return MoviePlayerScreenKt.Q(target, (o_2) p1);
            case 8:
                return MoviePlayerScreenKt.R(target, (o_2) p1);
            default:
                return MoviePlayerScreenKt.n(target, (o_2) p1);
        }
    }
}
