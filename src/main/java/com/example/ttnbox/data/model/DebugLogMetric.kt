/*
 * Models one debug log entry whose Gson field names are snake_case.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Every field has a default, log level "info" and null elsewhere, so callers may pass any subset.
 */
data class DebugLogMetric(
    @SerializedName("log_level")
    val logLevel: String = "info",
    
    @SerializedName("title")
    val title: String? = null,
    
    @SerializedName("message")
    val message: String? = null,
    
    @SerializedName("category")
    val category: String? = null,
    
    @SerializedName("metadata")
    val metadata: Map<String, Any>? = null,
    
    @SerializedName("stack_trace")
    val stackTrace: String? = null
)
