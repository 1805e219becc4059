/*
 * Sends a pause viewing metric that carries only the viewingId and the event type.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.ViewingMetrics

suspend fun pauseViewingMetrics(viewingId: Int) {
    val metrics = ViewingMetrics(
        eventType = "pause",
        viewingId = viewingId
    )
    MetricsManager.sendViewingMetric(metrics)
}
