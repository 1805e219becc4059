package com.example.ttnbox.data.model

/**
 * One page of movies from the paged /movies calls.
 */
data class MovieResponse(
    val current_page: Int?,
    val data: List<Movie>?,
    val last_page: Int?
)
