/*
 * Pairs an ExoPlayer with an int mode. When called with one argument, it sends both, plus that
 * argument, to VideoPlayerKt.o or VideoPlayerKt.l depending on opcode.
 */
package com.example.ttnbox.ui.player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import app.function.UnaryFunction;

import callback.CallbackArgument;

// Lambda holder; opcode selects which body runs.
public final class VideoPlayerFunction implements UnaryFunction {
    public final int opcode;
    public final ExoPlayer player;
    public final int mode;

    public VideoPlayerFunction(ExoPlayer player, int mode, int opcode) {
        this.opcode = opcode;
        this.player = player;
        this.mode = mode;
    }

    @Override
    public Object invoke(Object p1) {
        // Opcode 0 expects a Context argument for o, and any other opcode expects a
        // CallbackArgument for l. A mismatched argument throws ClassCastException before the
        // target runs.
        switch (opcode) {
            case 0:
                return VideoPlayerKt.o(player, mode, (Context) p1);
            default:
                return VideoPlayerKt.l(player, mode, (CallbackArgument) p1);
        }
    }
}
