package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.GridItem
import com.example.ttnbox.data.model.Movie

/**
 * Lays out one row per grid of moviesPageGrids, so index must be within that list's range
 */
class MovieGridItemContent(
    private val moviesPageGrids: List<ContentGrid>,
    private val onMovieClick: (Movie) -> Unit
) : (TvLazyListItemScope, Int, Composer, Int) -> Unit {
    override fun invoke(
        scope: TvLazyListItemScope,
        index: Int,
        composer: Composer,
        flags: Int
    ) {
        // Mark the index as changed or unchanged unless the caller already did
        val dirty: Int
        // Keep the caller's own answer for the index when it already supplied one
        if ((flags and 0x70) == 0) {
            dirty = flags or (if (composer.changed(index)) 32 else 16)
        } else {
            dirty = flags
        }
        // Skip only when the composer allows it and the flags report the index unchanged
        if ((dirty and 0x2D1) != 144 || !composer.skipping) {
            val grid = moviesPageGrids[index]
            // A grid with null or empty items emits nothing
            if (!grid.items.isNullOrEmpty()) {
                val title = grid.title ?: "Movies"
                val items = grid.items
                composer.startReplaceGroup(-1357117897)
                val changed = composer.changed(onMovieClick)
                val onClick = onMovieClick
                var remembered = composer.rememberedValue()
                // Rebuild the click wrapper only when onMovieClick changes, so the row keeps one
                // callback across recompositions
                if (changed || remembered === Composer.Empty) {
                    val value = { item: GridItem -> onClick(item.toMovie()) }
                    composer.updateRememberedValue(value)
                    remembered = value
                }
                composer.endReplaceGroup()
                @Suppress("UNCHECKED_CAST")
                ApiMovieGridRow(title, items, remembered as (GridItem) -> Unit, null, composer, 64, 8)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
