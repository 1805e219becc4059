/*
 * Wraps one no-argument player action so that it can be handed out as a Function0. The kind field,
 * fixed at construction, picks the action. Kinds 0, 1 and 2 call togglePlayback, seekBackward and
 * seekForward on the stored ExoPlayer. Any other kind calls closeSettingsPanel. Every action
 * receives the same state and secondaryState objects.
 */
package com.example.ttnbox.ui.player;

import androidx.compose.runtime.W_2;
import androidx.compose.runtime.X_2;
import androidx.media3.exoplayer.ExoPlayer;

import kotlin.jvm.functions.Function0;

public final class PlayerActionThunk implements Function0 {
    // Selects which player action is forwarded.
    public final int kind;
    public final W_2 state;
    public final X_2 secondaryState;
    /**
     * Held as Object because its type depends on kind: an ExoPlayer for kinds 0 to 2, and an X_2
     * for the default branch.
     */
    public final Object target;

    /**
     * This constructor always sets kind to 3, so invoke takes the default branch and casts target
     * back to X_2 for closeSettingsPanel.
     */
    public PlayerActionThunk(W_2 state, X_2 secondaryState, X_2 target) {
        this.kind = 3;
        this.state = state;
        this.secondaryState = secondaryState;
        this.target = target;
    }

    @Override
    public Object invoke() {
        int currentKind = this.kind;
        X_2 secondary = this.secondaryState;
        // kind and secondaryState are read into locals once, and the same secondary value is then
        // passed to whichever branch runs.
        switch (currentKind) {
            case 0:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.togglePlayback((ExoPlayer) this.target, this.state, secondary);
            case 1:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.seekBackward((ExoPlayer) this.target, this.state, secondary);
            case 2:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.seekForward((ExoPlayer) this.target, this.state, secondary);
            default:
                return MoviePlayerScreenKt$MoviePlayerScreen$9$3.closeSettingsPanel(this.state, secondary, (X_2) this.target);
        }
    }

    /**
     * Kind comes from the caller and should be 0, 1 or 2, because those branches cast target to
     * ExoPlayer.
     */
    public PlayerActionThunk(ExoPlayer exoPlayer, W_2 state, X_2 secondaryState, int kind) {
        this.kind = kind;
        this.target = exoPlayer;
        this.state = state;
        this.secondaryState = secondaryState;
    }
}
