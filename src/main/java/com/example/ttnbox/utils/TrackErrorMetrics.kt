/*
 * Wraps one error event and the given debug log into single-element lists and sends them at once
 * through MetricsManager, with the event timestamped at the moment of the call.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.DebugLogMetric
import com.example.ttnbox.data.model.EventMetric

suspend fun trackErrorMetrics(eventData: Map<String, Any>, debugLog: DebugLogMetric?) {
    ProductionLogger.d("MetricsManager", "Inside coroutine, calling sendImmediateErrorMetrics...")
    val immediateEvents = listOf(
        EventMetric(
            eventName = "error",
            eventData = eventData,
            timestamp = MetricsManager.getCurrentTimestamp()
        )
    )

    // A null debugLog still gives a one-element list that holds null.
    val immediateDebugLogs = listOf(debugLog)
    MetricsManager.sendImmediateErrorMetrics(
        events = immediateEvents,
        debugLogs = immediateDebugLogs
    )
}
