/*
 * One favorite movie entry, its id and name, as held in FavoritesResponse.movies.
 */
package com.example.ttnbox.data.model

data class FavoriteMovie(
    val id: Int,
    val name: String
)
