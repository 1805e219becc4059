package com.example.ttnbox.data.model

// Language models
data class Language(
    val id: Int,
    val name: String,
    val created_at: String?,
    val updated_at: String?
)
