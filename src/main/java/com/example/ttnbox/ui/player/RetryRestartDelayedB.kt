/*
 * Waits delayMs, then makes two calls on the player if isRetrying is still true.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.y_2
import F2.a_2
import kotlinx.coroutines.delay

private suspend fun RetryRestartDelayed(
    delayMs: Long,
    player: ExoPlayer,
    isRetrying: MutableState<Boolean>,
) {
    delay(delayMs)
    // Checked after the wait; a cleared flag skips both calls.
    if (isRetrying.value) {
        (player as y_2).P()
        (player as a_2).m()
    }
}
