/*
 * Gson fills these fields from the reply keys named in @SerializedName; message, processed and
 * viewingId may each be null.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class MetricsResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String?,
    @SerializedName("processed") val processed: ProcessedMetrics?,
    @SerializedName("viewing_id") val viewingId: Int? = null
)
