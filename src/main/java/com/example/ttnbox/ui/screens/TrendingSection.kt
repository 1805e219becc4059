/*
 * Draws the Trending Now title above a horizontal TV lazy row of poster cards, padded 40dp at the
 * sides and spaced 12dp apart. The companion function caps the featured list at ten entries. It
 * builds both the per-index content-type mapper and the poster renderer from that capped list, so
 * the item count and every index they receive agree.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import com.example.ttnbox.data.model.FeaturedContentResponse

/**
 * Trending Now Section Composable
 */
class TrendingSection(
    private val displayContent: List<FeaturedContentResponse>,
    private val onFeaturedClick: (FeaturedContentResponse) -> Unit
) {
    @Composable
    operator fun invoke() {
        SectionTitle("Trending Now")
        TvLazyRow(
            modifier = Modifier.padding(bottom = 10.dp),
            contentPadding = PaddingValues(horizontal = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            trendingRowContent(displayContent, onFeaturedClick, this)
        }
    }

    companion object {
        /**
         * Fills the row with the first ten featured items.
         */
        fun trendingRowContent(
            featuredContent: List<FeaturedContentResponse>,
            onFeaturedClick: (FeaturedContentResponse) -> Unit,
            scope: TvLazyListScope
        ) {
            // take(10) keeps at most the first ten items, so a list of 4 gives 4 posters and an
            // empty list gives an empty row.
            val topTrending = featuredContent.take(10)
            val contentType = TrendingNullContentType
            val size = topTrending.size
            val contentTypeOf = TrendingContentType(contentType, topTrending)
            val itemContent = TrendingAltContent(topTrending, onFeaturedClick)
            scope.items(count = size, contentType = contentTypeOf) { index -> itemContent(index) }
        }
    }
}
