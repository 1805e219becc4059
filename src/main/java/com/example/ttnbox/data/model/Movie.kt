/*
 * Holds one movie record whose snake_case fields, such as source_uri, match the data's keys; id,
 * name, poster, director and actors are required, and the rest may be null.
 */
package com.example.ttnbox.data.model

data class Movie(
    val id: Int,
    val name: String,
    val description: String?,
    val year: Int?,
    val poster: String,
    val banner: String? = null,
    val director: String,
    val actors: String,
    val source_uri: String?,
    val subtitles: Map<String, String>?,
    val language_id: Int?,
    val created_at: String?,
    val updated_at: String?,
    val language: Language?,
    val genres: List<MovieGenre>?,
    val imdb_rating: Double?,
    val duration: Int?
) {
    /**
     * Uses poster when banner is null or empty, so a banner of "" still yields the poster.
     */
    val displayBanner: String get() {
        return banner?.takeIf { it.isNotEmpty() } ?: poster
    }
}
