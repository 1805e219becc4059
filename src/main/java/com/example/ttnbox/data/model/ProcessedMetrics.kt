/*
 * Gson-mapped results for a set of metric categories; each field is nullable and defaults to null,
 * so keys missing from the JSON stay null.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Two fields are Int counts and four are Boolean flags; null means the key was absent.
 */
data class ProcessedMetrics(
    @SerializedName("viewing") val viewing: Boolean? = null,
    @SerializedName("events") val events: Int? = null,
    @SerializedName("performance") val performance: Boolean? = null,
    @SerializedName("device_status") val deviceStatus: Boolean? = null,
    @SerializedName("session") val session: Boolean? = null,
    @SerializedName("debug_logs") val debugLogs: Int? = null
)
