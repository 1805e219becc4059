package com.example.ttnbox.auth.models

// Error Responses
data class ApiErrorResponse(
    val message: String,
    val error: String?,
    val retry_after: Int?
)
