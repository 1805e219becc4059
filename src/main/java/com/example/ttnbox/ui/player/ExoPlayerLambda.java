/*
 * Wraps an ExoPlayer so it can be passed as a one-argument callback. The call goes to
 * VideoPlayerKt.g when opcode is 0 and to VideoPlayerKt.k for any other opcode.
 */
package com.example.ttnbox.ui.player;

import androidx.media3.exoplayer.ExoPlayer;

import app.function.UnaryFunction;

import callback.CallbackArgument;

// Lambda holder; opcode selects which body runs.
public final class ExoPlayerLambda implements UnaryFunction {
    public final int opcode;
    public final ExoPlayer player;

    public ExoPlayerLambda(ExoPlayer player, int opcode) {
        this.opcode = opcode;
        this.player = player;
    }

    @Override
    public Object invoke(Object p1) {
        // The expected argument type depends on opcode: B_2 for 0 and CallbackArgument otherwise.
        // Passing the other type throws ClassCastException.
        switch (opcode) {
            case 0:
                return VideoPlayerKt.g(player, (androidx.compose.runtime.B_2) p1);
            default:
                return VideoPlayerKt.k(player, (CallbackArgument) p1);
        }
    }
}
