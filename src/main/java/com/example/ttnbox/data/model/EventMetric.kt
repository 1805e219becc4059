/*
 * Gson model of one tracked app event, sent with its type, details and timestamp string.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * eventData is free-form, and when Gson reads it back into Any, numbers come out as Double.
 */
data class EventMetric(
    @SerializedName("event_type") val eventType: String,
    @SerializedName("event_data") val eventData: Map<String, Any>,
    @SerializedName("timestamp") val timestamp: String
)
