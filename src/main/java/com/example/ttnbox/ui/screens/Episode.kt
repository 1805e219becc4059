package com.example.ttnbox.ui.screens

/**
 * An episode of the built-in (mock) series, as SeriesScreen.kt lists them positionally.
 */
data class Episode(
    val id: Int,
    val seasonNumber: Int,
    val episodeNumber: Int,
    val title: String,
    val description: String,
    val duration: String,
    val airDate: String,
    val thumbnail: String
)
