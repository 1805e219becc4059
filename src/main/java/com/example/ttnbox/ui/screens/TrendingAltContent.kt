/*
 * Renders the poster at a row index with that item's display title and image. Its click goes
 * through a FeaturedItemClick that hands that response to the handler.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import com.example.ttnbox.data.model.FeaturedContentResponse

/**
 * Renders one poster of the Trending Now row.
 */
class TrendingAltContent(
    private val items: List<FeaturedContentResponse>,
    private val onFeaturedClick: (FeaturedContentResponse) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        val response = items[index]
        PosterCard(response.displayTitle, response.displayImage, FeaturedItemClick(onFeaturedClick, response))
    }
}
