package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.y_2
import F2.a_2
import kotlinx.coroutines.delay

private suspend fun RetryResetDelayed(
    delayMs: Long,
    player: ExoPlayer,
    isRetrying: MutableState<Boolean>,
) {
    // Acts only if isRetrying is still true after delayMs, then calls c0, P, m in order.
    delay(delayMs)
    if (isRetrying.value) {
        (player as y_2).c0()
        (player as y_2).P()
        (player as a_2).m()
    }
}
