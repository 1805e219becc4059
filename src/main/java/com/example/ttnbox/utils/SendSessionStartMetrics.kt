/*
 * Sends a session start metric that carries only the session id and the event type.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.SessionMetrics

suspend fun sendSessionStartMetrics(sessionId: String) {
    val metrics = SessionMetrics(
        sessionId = sessionId,
        eventType = "start"
    )
    MetricsManager.sendSessionMetric(metrics)
}
