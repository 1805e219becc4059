/*
 * Suspending extension that delegates straight to MetricsManager.flushBatchedMetrics().
 */
package com.example.ttnbox.utils

internal suspend fun MetricsManager.trackEventFlush() {
    MetricsManager.flushBatchedMetrics()
}
