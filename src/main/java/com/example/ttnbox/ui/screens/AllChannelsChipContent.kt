package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.CategoryResponse

/**
 * First item of the top bar's category row: the "All Channels" filter chip.
 */
internal class AllChannelsChipContent(
    private val selectedCategoryId: Int?,
    private val onCategorySelected: (CategoryResponse?) -> Unit
) {
    @Composable
    operator fun invoke() {
        // No selected category id means All Channels is selected.
        val selected = selectedCategoryId == null
        // The click lambda is rebuilt only when onCategorySelected changes.
        val onClick = remember(onCategorySelected) {
            // Selecting no category shows all channels
            { onCategorySelected(null) }
        }
        FilterChip("All Channels", selected, onClick)
    }
}
