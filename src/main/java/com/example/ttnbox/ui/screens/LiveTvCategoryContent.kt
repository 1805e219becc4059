package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Renders one card of the built-in Live TV categories.
 */
internal class LiveTvCategoryContent(
    private val items: List<LiveTvCategory>,
    private val onCategoryClick: (Int, String) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        val category = items[index]
        val name = category.name
        val imageUrl = category.imageUrl
        // The stored click is rebuilt only when the handler or category changed.
        val onClickAction = remember(onCategoryClick, category) { LiveTvCategoryClick(onCategoryClick, category) }
        CategoryCard(name, imageUrl, onClickAction)
    }
}
