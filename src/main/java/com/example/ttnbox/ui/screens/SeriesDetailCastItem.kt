/*
 * Shows the series' actors text in a cast section; actors must be non-null here, because the !!
 * throws otherwise.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.SeriesDetails

internal class SeriesDetailCastItem(
    private val seriesDetails: SeriesDetails
) {
    @Composable
    operator fun invoke(itemScope: TvLazyListItemScope) {
        val actors: String = seriesDetails.actors!!
        CastSection(actors)
    }
}
