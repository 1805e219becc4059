package com.example.ttnbox.data.model

/**
 * Property names are the JSON keys.
 */
data class ErrorReportRequest(
    val device_id: String,
    val error_type: String,
    val error_code: String,
    val error_message: String,
    val severity: String,
    val context: ErrorContext,
    val stack_trace: String?,
    val timestamp: String
)
