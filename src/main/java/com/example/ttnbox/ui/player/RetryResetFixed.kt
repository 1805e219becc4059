package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.y_2
import F2.a_2
import kotlinx.coroutines.delay

private suspend fun RetryResetFixed(
    player: ExoPlayer,
    isRetrying: MutableState<Boolean>,
) {
    // Fixed one-second wait, then the same c0, P, m sequence if still retrying.
    delay(1000L)
    if (isRetrying.value) {
        (player as y_2).c0()
        (player as y_2).P()
        (player as a_2).m()
    }
}
