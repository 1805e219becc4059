/*
 * Draws the Tamil Blockbusters row as a lazy TV list item by passing mockTamilMovies and the
 * stored click callback to MovieCategoryRow.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.Movie

class TamilBlockbusterRow(
    private val onMovieClick: (Movie) -> Unit
) : (TvLazyListItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: TvLazyListItemScope, composer: Composer, flags: Int) {
        // When the masked flags equal 16 and the composer is skipping, earlier output is kept.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        MovieCategoryRow("Tamil Blockbusters", mockTamilMovies, this.onMovieClick, null, composer, 70, 8)
    }
}
