/*
 * Binds a target object and a boolean into a one-argument callback that calls one of two
 * VideoPlayerKt functions.
 */
package com.example.ttnbox.ui.player;

import android.content.Context;

import androidx.media3.exoplayer.ExoPlayer;

import app.function.UnaryFunction;

// Lambda holder; opcode selects which body runs and how target is read.
public final class VideoPlayerBoundFunction implements UnaryFunction {
    public final int opcode;
    public final Object target;
    public final boolean enabled;

    public VideoPlayerBoundFunction(int opcode, Object target, boolean enabled) {
        this.opcode = opcode;
        this.target = target;
        this.enabled = enabled;
    }

    @Override
    public Object invoke(Object p1) {
        // The roles swap with opcode. For 0, target must be a Context and the argument a B_2, both
        // passed to j. Otherwise target must be an ExoPlayer and the argument a Context, passed to
        // t.
        switch (opcode) {
            case 0:
                return VideoPlayerKt.j((Context) target, enabled, (androidx.compose.runtime.B_2) p1);
            default:
                return VideoPlayerKt.t((ExoPlayer) target, enabled, (Context) p1);
        }
    }
}
