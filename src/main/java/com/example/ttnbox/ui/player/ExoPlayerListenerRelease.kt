/*
 * Cleanup result for a Compose DisposableEffect: dispose detaches the listener, then releases the
 * player and logs it.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.example.ttnbox.utils.ProductionLogger

private class ExoPlayerListenerRelease(
    private val exoPlayer: ExoPlayer,
    private val listener: Player.Listener
) : DisposableEffectResult {

    override fun dispose() {
        // The listener is removed while the player is still unreleased.
        exoPlayer.removeListener(listener)
        exoPlayer.release()

        ProductionLogger.d("VideoPlayer", "Player released")
    }
}
