/*
 * Builds one FilterChip for each lazy-row index: the element is cast to CategoryResponse, marked
 * selected when its id equals the chosen id, and given a remembered click action that wraps the
 * callback and the category.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.CategoryResponse

class LiveTopBarItemContent(
    private val items: List<*>,
    private val selectedCategoryId: Int?,
    private val onCategorySelected: (CategoryResponse?) -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        // Any element that is not a CategoryResponse throws ClassCastException here.
        val category = items.get(index) as CategoryResponse
        val name = category.name
        val id = category.id
        // A null selection leaves every chip unselected.
        val isSelected = selectedCategoryId != null && selectedCategoryId == id
        // Reuse the remembered click handler unless the callback or the category changed
        val onClick = remember(onCategorySelected, category) { CategorySelectAction(onCategorySelected, category) }
        FilterChip(name, isSelected, onClick)
    }
}
