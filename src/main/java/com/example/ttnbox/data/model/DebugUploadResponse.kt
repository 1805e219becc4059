/*
 * Holds the outcome of a debug upload; the identifiers may be null.
 */
package com.example.ttnbox.data.model

data class DebugUploadResponse(
    val success: Boolean,
    val message: String,
    val file_id: String?,
    val upload_url: String?
)
