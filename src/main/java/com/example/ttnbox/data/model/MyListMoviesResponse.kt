/*
 * Gson model of a My List response, which wraps the saved movies.
 */
package com.example.ttnbox.data.model

/**
 * The list sits under the JSON key "movies" and is declared non-null.
 */
data class MyListMoviesResponse(
    val movies: List<Movie>
)
