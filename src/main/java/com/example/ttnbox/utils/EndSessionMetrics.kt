/*
 * Builds and sends the session end metric, carrying the four activity counters as read from
 * MetricsManager at the moment of the call.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.SessionMetrics

suspend fun endSessionMetrics(sessionId: String) {
    // Batched metrics are flushed before the end event is built and sent.
    MetricsManager.flushBatchedMetrics()
    val metrics = SessionMetrics(
        sessionId = sessionId,
        eventType = "end",
        contentViewsCount = MetricsManager.contentViews.get(),
        channelsSwitchedCount = MetricsManager.channelsSwitched.get(),
        moviesWatchedCount = MetricsManager.moviesWatched.get(),
        eventsAttendedCount = MetricsManager.eventsAttended.get()
    )
    MetricsManager.sendSessionMetric(metrics)
}
