/*
 * Pairs one movie_id with one genre_id, so each instance is one movie-genre link.
 */
package com.example.ttnbox.data.model

data class GenrePivot(
    val movie_id: Int,
    val genre_id: Int
)
