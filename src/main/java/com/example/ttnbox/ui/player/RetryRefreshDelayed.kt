/*
 * Waits delayMs, then refreshes the stream URL only if isRetrying stayed true.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun RetryRefreshDelayed(
    delayMs: Long,
    onRefreshStreamUrl: () -> Unit,
    isRetrying: MutableState<Boolean>,
) {
    delay(delayMs)
    // Read after the wait, so clearing it cancels the refresh.
    if (isRetrying.value) {
        onRefreshStreamUrl.invoke()
    }
}
