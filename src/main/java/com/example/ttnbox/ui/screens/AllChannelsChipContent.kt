package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.example.ttnbox.data.model.CategoryResponse

/**
 * First item of the top bar's category row: the "All Channels" filter chip.
 */
internal class AllChannelsChipContent(
    private val selectedCategoryId: Int?,
    private val onCategorySelected: (CategoryResponse?) -> Unit
) : (LazyItemScope, Composer, Int) -> Unit {
    override fun invoke(item: LazyItemScope, composer: Composer, changed: Int) {
        // Recomposes unless changed marks the input unchanged and the composer allows skipping.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            // No selected category id means All Channels is selected.
            val selected = selectedCategoryId == null
            composer.startReplaceableGroup(646145732)
            val changedOnCategorySelected = composer.changed(onCategorySelected)
            var onClick = composer.rememberedValue
            // The click lambda is rebuilt only when onCategorySelected changes or nothing is
            // remembered yet.
            if (changedOnCategorySelected || onClick === Composer.Empty) {
                // Selecting no category shows all channels
                onClick = { onCategorySelected(null) }
                composer.updateRememberedValue(onClick)
            }
            onClick = onClick as () -> Unit
            composer.endReplaceableGroup()
            FilterChip("All Channels", selected, onClick, null, composer, 6, 8)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
