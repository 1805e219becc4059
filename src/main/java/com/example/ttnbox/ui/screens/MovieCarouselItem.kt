/*
 * Shows movie search results as a poster carousel row. A click opens the first loaded movie whose
 * id matches.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import com.example.ttnbox.data.model.Movie

@Composable
internal fun MovieCarouselItem(
    movieResults: List<SearchResultItem>,
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    onNavigateToMovie: (Int, String, String?) -> Unit,
) {
    // If no loaded movie matches, the click navigates with the result's id, title and image URL
    // instead.
    ResultCarouselRow(
        title = "\uD83C\uDFAC Movies",
        items = movieResults,
        isChannel = false,
        onItemClick = { result ->
            movies
                .find { it.id == result.id }
                ?.let { onMovieClick(it) }
                ?: onNavigateToMovie(result.id, result.title, result.imageUrl)
        },
    )
}
