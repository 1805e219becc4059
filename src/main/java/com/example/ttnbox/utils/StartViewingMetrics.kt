/*
 * Sends a start viewing metric with the content id, type and title, while duration and viewingId
 * are not passed here.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.ViewingMetrics

suspend fun startViewingMetrics(contentId: Int, contentType: String, contentTitle: String) {
    val metrics = ViewingMetrics(
        eventType = "start",
        contentId = contentId,
        contentType = contentType,
        contentTitle = contentTitle
    )
    MetricsManager.sendViewingMetric(metrics)
}
