package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import kotlinx.coroutines.delay

private suspend fun RetryResetFixed(
    player: ExoPlayer,
    isRetrying: MutableState<Boolean>,
) {
    // Fixed one-second wait, then the same stop, prepare, play sequence if still retrying.
    delay(1000L)
    if (isRetrying.value) {
        player.stop()
        player.prepare()
        player.play()
    }
}
