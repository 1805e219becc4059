package com.example.ttnbox.data.model

data class FlexibleLanguage(
    val id: Int?,
    val name: String?,
    val code: String?
) {
    // Helper function to get display name
    fun getDisplayName(): String {
        // Null name falls back to code, then "Unknown"; an empty name is kept.
        return name ?: code ?: "Unknown"
    }
}
