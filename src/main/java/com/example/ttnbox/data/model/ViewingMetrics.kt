package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * One viewing event: action is "start", "pause", "resume", "seek" or "end". Position and duration
 * are in seconds.
 */
data class ViewingMetrics(
    @SerializedName("action") val action: String,
    @SerializedName("content_id") val contentId: Int? = null,
    @SerializedName("content_type") val contentType: String? = null,
    @SerializedName("content_title") val contentTitle: String? = null,
    @SerializedName("duration_seconds") val durationSeconds: Int? = null,
    @SerializedName("viewing_id") val viewingId: Int? = null,
    @SerializedName("position") val position: Int? = null
)
