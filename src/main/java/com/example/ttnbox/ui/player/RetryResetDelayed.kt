package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

private suspend fun RetryResetDelayed(
    delayMs: Long,
    player: ExoPlayer,
    isRetrying: MutableState<Boolean>,
) {
    // Acts only if isRetrying is still true after delayMs, then stops, prepares and plays.
    delay(delayMs)
    if (isRetrying.value) {
        player.stop()
        player.prepare()
        player.play()
    }
}
