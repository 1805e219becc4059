/*
 * Suspends for delayMs and asks for a fresh stream URL if retrying continues.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.delay

private suspend fun RetryRefreshDelayed(
    delayMs: Long,
    onRefreshStreamUrl: () -> Unit,
    isRetrying: MutableState<Boolean>,
) {
    // A zero or negative delayMs does not suspend.
    delay(delayMs)
    if (isRetrying.value) {
        onRefreshStreamUrl.invoke()
    }
}
