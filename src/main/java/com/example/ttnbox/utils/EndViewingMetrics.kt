/*
 * Builds an end viewing metric from the content id and type, the duration in seconds and an
 * optional viewingId, then sends it through MetricsManager.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.ViewingMetrics

suspend fun endViewingMetrics(
    contentId: Int,
    contentType: String,
    durationSeconds: Int,
    viewingId: Int?
) {
    val metrics = ViewingMetrics(
        eventType = "end",
        contentId = contentId,
        contentType = contentType,
        durationSeconds = durationSeconds,
        viewingId = viewingId
    )
    MetricsManager.sendViewingMetric(metrics)
}
