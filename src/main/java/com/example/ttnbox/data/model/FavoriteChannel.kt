package com.example.ttnbox.data.model

// Favorites models
data class FavoriteChannel(
    val id: Int,
    val name: String
)
