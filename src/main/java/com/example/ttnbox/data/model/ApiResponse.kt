package com.example.ttnbox.data.model

// Ответ API
data class ApiResponse(
    val message: String?,
    val favorite_channels: List<Int>? = null
)
