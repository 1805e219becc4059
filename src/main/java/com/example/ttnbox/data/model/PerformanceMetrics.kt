package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * CPU and memory usage are percentages.
 */
data class PerformanceMetrics(
    @SerializedName("cpu_usage") val cpuUsage: Float? = null,
    @SerializedName("memory_usage") val memoryUsage: Float? = null,
    @SerializedName("playback_quality") val playbackQuality: String? = null,
    @SerializedName("bitrate") val bitrate: Float? = null,
    @SerializedName("buffer_health") val bufferHealth: Float? = null
)
