/*
 * Sends a resume viewing metric that carries only the viewingId and the event type.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.ViewingMetrics

suspend fun resumeViewingMetrics(viewingId: Int) {
    val metrics = ViewingMetrics(
        eventType = "resume",
        viewingId = viewingId
    )
    MetricsManager.sendViewingMetric(metrics)
}
