/*
 * Snapshots three long values (positionMs, durationMs, bufferedMs), a float speed and an
 * AspectRatioOption. It also keeps three one-argument callbacks, a close action, a modifier and
 * two int flags. Each two-argument call replays all of them into MoviePlayerScreenKt.t. It has no
 * opcode, so every invocation takes the same path. All fields are final, so showing a new
 * position, speed or aspect choice requires building a new instance.
 */
package com.example.ttnbox.ui.player;

import app.function.BinaryFunction;
import app.function.UnaryFunction;
import app.function.VoidAction;

import androidx.compose.runtime.h_2;
import androidx.compose.ui.n_2;

public final class MoviePlayerComposable implements BinaryFunction {
    public final long positionMs;
    public final long durationMs;
    public final long bufferedMs;
    public final float playbackSpeed;
    public final AspectRatioOption aspectRatio;
    public final UnaryFunction onSeek;
    public final UnaryFunction onSpeedChange;
    public final UnaryFunction onAspectRatioChange;
    public final VoidAction onClose;
    public final n_2 modifier;
    public final int changed;
    public final int changedFlags;

    public MoviePlayerComposable(long positionMs, long durationMs, long bufferedMs, float playbackSpeed, AspectRatioOption aspectRatio, UnaryFunction onSeek, UnaryFunction onSpeedChange, UnaryFunction onAspectRatioChange, VoidAction onClose, n_2 modifier, int changed, int changedFlags) {
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.bufferedMs = bufferedMs;
        this.playbackSpeed = playbackSpeed;
        this.aspectRatio = aspectRatio;
        this.onSeek = onSeek;
        this.onSpeedChange = onSpeedChange;
        this.onAspectRatioChange = onAspectRatioChange;
        this.onClose = onClose;
        this.modifier = modifier;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The casts run first. A p1 that is not an h_2, or a null or non-Integer p2, fails here
        // without reaching MoviePlayerScreenKt.t.
        h_2 composer = (h_2) p1;
        int intValue = ((Integer) p2).intValue();
        long positionMs = this.positionMs;
        long durationMs = this.durationMs;
        long bufferedMs = this.bufferedMs;
        float playbackSpeed = this.playbackSpeed;
        AspectRatioOption aspectRatio = this.aspectRatio;
        UnaryFunction onSeek = this.onSeek;
        UnaryFunction onSpeedChange = this.onSpeedChange;
        UnaryFunction onAspectRatioChange = this.onAspectRatioChange;
        VoidAction onClose = this.onClose;
        n_2 modifier = this.modifier;
        int changed = this.changed;
        int changedFlags = this.changedFlags;
        // The order of arguments matters. The three longs go in as positionMs, durationMs,
        // bufferedMs, and the captured flags come before the h_2 and the unboxed int. Reordering
        // same-typed values here would compile and silently swap their meaning.
        return MoviePlayerScreenKt.t(positionMs, durationMs, bufferedMs, playbackSpeed, aspectRatio, onSeek, onSpeedChange, onAspectRatioChange, onClose, modifier, changed, changedFlags, composer, intValue);
    }
}
