/*
 * Wraps a one-argument selection callback. Kind 0 forwards a String to selectTrackOption, kind 1
 * an AspectRatioOption to selectAspectRatio, and kind 2 a SettingsPanel to openSettingsPanel, each
 * with target as X_2. Any other kind forwards a Long to seekTo with target as ExoPlayer.
 */
package com.example.ttnbox.ui.player;

import androidx.compose.runtime.W_2;
import androidx.compose.runtime.X_2;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function1;

public final class PlayerSelectionHandler implements Function1 {
    // Selects which selection callback is forwarded.
    public final int kind;
    public final W_2 state;
    public final X_2 secondaryState;
    public final Object target;

    /**
     * The kind should be 0, 1 or 2, the branches that cast target to X_2.
     */
    public PlayerSelectionHandler(W_2 state, X_2 secondaryState, X_2 target, int kind) {
        this.kind = kind;
        this.state = state;
        this.secondaryState = secondaryState;
        this.target = target;
    }

    @Override
    public Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.selectTrackOption(this.state, this.secondaryState, (X_2) this.target, (String) value);
            case 1:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.selectAspectRatio(this.state, this.secondaryState, (X_2) this.target, (AspectRatioOption) value);
            case 2:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.openSettingsPanel(this.state, this.secondaryState, (X_2) this.target, (SettingsPanel) value);
            default:
                // Kind 3, or any value above 2, reads target as ExoPlayer and the incoming value
                // as Long.
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.seekTo((ExoPlayer) this.target, this.state, this.secondaryState, (Long) value);
        }
    }

    /**
     * Always sets kind 3, so the stored ExoPlayer reaches seekTo through the default branch.
     */
    public PlayerSelectionHandler(ExoPlayer exoPlayer, W_2 state, X_2 secondaryState) {
        this.kind = 3;
        this.target = exoPlayer;
        this.state = state;
        this.secondaryState = secondaryState;
    }
}
