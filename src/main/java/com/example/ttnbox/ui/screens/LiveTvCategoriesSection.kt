/*
 * Draws the Live TV Categories title above a horizontal TV lazy row of category cards, padded 40dp
 * at the sides and spaced 12dp apart. The companion function fills that row. It uses the loaded
 * categories when there are any, and the built-in liveTvCategories list otherwise. Each branch
 * pairs a per-index content-type mapper with a per-index card renderer, and both read the same
 * list, so their indexes line up.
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
import com.example.ttnbox.data.model.CategoryResponse

/**
 * Live TV Categories Section Composable
 */
class LiveTvCategoriesSection(
    private val categories: List<CategoryResponse>,
    private val onCategoryClick: (Int, String) -> Unit
) {
    @Composable
    operator fun invoke() {
        SectionTitle("Live TV Categories")
        TvLazyRow(
            modifier = Modifier.padding(bottom = 10.dp),
            contentPadding = PaddingValues(horizontal = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            liveTvRowContent(categories, onCategoryClick, this)
        }
    }

    companion object {
        /**
         * Fills the row with the loaded categories, or with the built-in ones when none were loaded.
         */
        fun liveTvRowContent(
            categories: List<CategoryResponse>,
            onCategoryClick: (Int, String) -> Unit,
            scope: TvLazyListScope
        ) {
            // An empty loaded list, for example before categories arrive, falls through to the
            // built-in set instead of leaving the row empty.
            if (categories.isNotEmpty()) {
                val contentTypeOf = CategoryContentTypeLambda(CategoryNullKey, categories)
                val itemContent = CategoryItemContent(categories, onCategoryClick)
                // The count and both per-index functions come from one list, so every index the
                // row asks for is in range.
                scope.items(count = categories.size, contentType = contentTypeOf) { index -> itemContent(index) }
            } else {
                val staticCategories = liveTvCategories
                val contentTypeOf = LiveTvCategoryContentType(LiveTvNullKey, staticCategories)
                val itemContent = LiveTvCategoryContent(staticCategories, onCategoryClick)
                scope.items(count = staticCategories.size, contentType = contentTypeOf) { index -> itemContent(index) }
            }
        }
    }
}
