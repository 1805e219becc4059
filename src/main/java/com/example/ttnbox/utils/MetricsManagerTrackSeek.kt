/*
 * Reports a seek by wrapping it in a ViewingMetrics record and passing it to sendViewingMetric.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.ViewingMetrics

internal suspend fun MetricsManager.trackSeekSend(
    viewingId: Int,
    seekPositionSeconds: Int
) {
    // The position is in whole seconds, so 1:30 into playback is sent as 90.
    val metrics = ViewingMetrics(action = "seek", viewingId = viewingId, seekPositionSeconds = seekPositionSeconds)
    sendViewingMetric(metrics)
}
