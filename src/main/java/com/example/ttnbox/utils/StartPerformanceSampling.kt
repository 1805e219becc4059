/*
 * Samples performance metrics once a minute while the calling scope stays active, and the first
 * sample waits a full minute.
 */
package com.example.ttnbox.utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.startPerformanceSampling() {
    while (isActive) {
        delay(60000) // Every minute
        MetricsManager.samplePerformanceMetrics()
    }
}
