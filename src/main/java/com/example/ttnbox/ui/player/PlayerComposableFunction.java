/*
 * Holds a boolean and an int. When called with two arguments, it passes them plus those arguments
 * to VideoPlayerKt.n for opcode 0, or to SettingsScreenKt.c0 for any other opcode.
 */
package com.example.ttnbox.ui.player;

import app.function.BinaryFunction;

import androidx.compose.runtime.h_2;

import com.example.ttnbox.ui.screens.SettingsScreenKt;

// Lambda holder; opcode selects which body runs.
public final class PlayerComposableFunction implements BinaryFunction {
    public final int opcode;
    public final boolean enabled;
    public final int position;

    public PlayerComposableFunction(boolean enabled, int position, int opcode) {
        this.opcode = opcode;
        this.enabled = enabled;
        this.position = position;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Both casts run before the switch. A wrong p1 type or a null p2 therefore throws
        // whichever branch opcode would pick.
        int opcode = this.opcode;
        h_2 composer = (h_2) p1;
        int intValue = ((Integer) p2).intValue();
        switch (opcode) {
            case 0:
                return VideoPlayerKt.n(this.enabled, this.position, composer, intValue);
            default:
                return SettingsScreenKt.c0(this.enabled, this.position, composer, intValue);
        }
    }
}
