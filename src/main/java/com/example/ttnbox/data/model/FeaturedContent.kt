package com.example.ttnbox.data.model

/**
 * Featured content model
 */
data class FeaturedContent(
    val id: Int,
    val title: String,
    val imageUrl: String,
    val type: String
)
