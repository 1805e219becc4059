/*
 * Captures the player, a boolean, a selection callback, two X_2 holders, a V_2 holder, a dismiss
 * action and a coroutine scope. On each one-argument call it casts the argument to B_2 and hands
 * all nine values to VideoPlayerKt.q. It has no opcode, so every call takes the same path with the
 * same captured objects.
 */
package com.example.ttnbox.ui.player;

import androidx.compose.runtime.V_2;
import androidx.compose.runtime.X_2;
import androidx.media3.exoplayer.ExoPlayer;

import app.function.UnaryFunction;
import app.function.VoidAction;

import kotlinx.coroutines.CoroutineScope;

public final class VideoPlayerContentFunction implements UnaryFunction {
    public final ExoPlayer player;
    public final boolean enabled;
    public final UnaryFunction onSelect;
    public final X_2 isPlayingState;
    public final X_2 progressState;
    public final V_2 sizeState;
    public final VoidAction onDismiss;
    public final CoroutineScope scope;

    public VideoPlayerContentFunction(ExoPlayer player, boolean enabled, UnaryFunction onSelect, X_2 isPlayingState, X_2 progressState, V_2 sizeState, VoidAction onDismiss, CoroutineScope scope) {
        this.player = player;
        this.enabled = enabled;
        this.onSelect = onSelect;
        this.isPlayingState = isPlayingState;
        this.progressState = progressState;
        this.sizeState = sizeState;
        this.onDismiss = onDismiss;
        this.scope = scope;
    }

    @Override
    public Object invoke(Object p1) {
        androidx.compose.runtime.B_2 effectScope = (androidx.compose.runtime.B_2) p1;
        V_2 sizeState = this.sizeState;
        VoidAction onDismiss = this.onDismiss;
        // The B_2 argument goes last, after the eight captured values. enabled is a primitive
        // fixed at construction, so a changed setting needs a new instance.
        return VideoPlayerKt.q(this.player, this.enabled, this.onSelect, this.isPlayingState, this.progressState, sizeState, onDismiss, this.scope, effectScope);
    }
}
