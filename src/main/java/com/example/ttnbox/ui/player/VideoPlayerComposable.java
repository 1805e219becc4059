/*
 * Passes one text, a modifier and two int flags to one of three functions on each two-argument
 * call. VideoPlayerKt.a handles opcode 0, VideoPlayerKt.u handles 1, and HomeScreenKt.E handles
 * any other value.
 */
package com.example.ttnbox.ui.player;

import app.function.BinaryFunction;

import androidx.compose.runtime.h_2;
import androidx.compose.ui.n_2;

import com.example.ttnbox.ui.screens.HomeScreenKt;

// Lambda holder; opcode selects which body runs.
public final class VideoPlayerComposable implements BinaryFunction {
    public final int opcode;
    public final String text;
    public final n_2 modifier;
    public final int changed;
    public final int changedFlags;

    public VideoPlayerComposable(String text, n_2 modifier, int changed, int changedFlags, int opcode) {
        this.opcode = opcode;
        this.text = text;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // All three targets share a parameter list, so a wrong opcode raises no error and simply
        // calls a different function. p2 must be a non-null Integer or unboxing throws.
        switch (opcode) {
            case 0:
                return VideoPlayerKt.a(this.text, this.modifier, this.changed, this.changedFlags, (h_2) p1, ((Integer) p2).intValue());
            case 1:
                return VideoPlayerKt.u(this.text, this.modifier, this.changed, this.changedFlags, (h_2) p1, ((Integer) p2).intValue());
            default:
                return HomeScreenKt.E(this.text, this.modifier, this.changed, this.changedFlags, (h_2) p1, ((Integer) p2).intValue());
        }
    }
}
