/*
 * Groups optional metric sections, each defaulting to null, so callers fill only the sections they
 * have; Gson leaves null fields out of the JSON by default.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class MetricsPayload(
    @SerializedName("viewing") val viewing: ViewingMetrics? = null,
    @SerializedName("events") val events: List<EventMetric>? = null,
    @SerializedName("performance") val performance: PerformanceMetrics? = null,
    @SerializedName("device_status") val deviceStatus: DeviceStatusMetrics? = null,
    @SerializedName("session") val session: SessionMetrics? = null,
    @SerializedName("geographic") val geographic: GeographicMetrics? = null,
    @SerializedName("debug_logs") val debugLogs: List<DebugLogMetric>? = null
)
