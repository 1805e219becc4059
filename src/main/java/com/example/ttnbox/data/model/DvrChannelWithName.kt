package com.example.ttnbox.data.model

/**
 * Flattened DvrChannel, with its map key copied into name.
 */
data class DvrChannelWithName(
    val name: String,           // Tên kênh (từ key của Map)
    val logo: String?,
    val programs: List<DvrProgram>
)
