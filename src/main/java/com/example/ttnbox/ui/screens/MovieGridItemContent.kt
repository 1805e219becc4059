/*
 * Draws the movies-page grid at the given index as an ApiMovieGridRow, turning each clicked
 * GridItem into a Movie for the callback.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.GridItem
import com.example.ttnbox.data.model.Movie

class MovieGridItemContent(
    private val moviesPageGrids: List<ContentGrid>,
    private val onMovieClick: (Movie) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // Throws if index is outside moviesPageGrids.
        val grid = moviesPageGrids[index]
        // A null or empty grid draws nothing.
        if (!grid.items.isNullOrEmpty()) {
            // A missing title falls back to "Movies".
            val title = grid.title ?: "Movies"
            val items = grid.items
            // Keyed on onMovieClick, so the same lambda is reused until the callback changes.
            val onClick = remember(onMovieClick) { { item: GridItem -> onMovieClick(item.toMovie()) } }
            ApiMovieGridRow(title, items, onClick)
        }
    }
}
