/*
 * Carries favorite channels and favorite movies together as two separate lists.
 */
package com.example.ttnbox.data.model

data class FavoritesResponse(
    val channels: List<FavoriteChannel>,
    val movies: List<FavoriteMovie>
)
