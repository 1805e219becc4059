/*
 * Pairs a success flag with one Movie, which may be null.
 */
package com.example.ttnbox.data.model

data class MovieDetailsResponse(
    val success: Boolean,
    val data: Movie?
)
