package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

private suspend fun RetryRestartDelayed(
    delayMs: Long,
    player: ExoPlayer,
    isRetrying: MutableState<Boolean>,
) {
    // Restarts only if isRetrying is still true after delayMs.
    delay(delayMs)
    if (isRetrying.value) {
        player.prepare()
        player.play()
    }
}
