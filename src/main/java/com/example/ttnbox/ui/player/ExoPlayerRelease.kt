/*
 * Cleanup result for a Compose DisposableEffect that logs, then releases the player, without
 * removing any listener.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.DisposableEffectResult
import androidx.media3.exoplayer.ExoPlayer
import com.example.ttnbox.utils.ProductionLogger

private class ExoPlayerRelease(
    val exoPlayer : ExoPlayer
) : DisposableEffectResult {

    override fun dispose() {
        ProductionLogger.d("VideoPlayer", "Releasing ExoPlayer")
        exoPlayer.release()
    }
}
