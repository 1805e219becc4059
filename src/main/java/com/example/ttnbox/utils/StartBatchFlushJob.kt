/*
 * Flushes batched metrics every five minutes for as long as the calling scope stays active.
 */
package com.example.ttnbox.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.startBatchFlushJob() {
    while (isActive) {
        // The first flush waits a full delay.
        delay(300000) // 5 minutes
        MetricsManager.flushBatchedMetrics()
    }
}
