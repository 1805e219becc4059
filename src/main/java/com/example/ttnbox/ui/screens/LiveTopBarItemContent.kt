package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import com.example.ttnbox.data.model.CategoryResponse
import kotlin.jvm.internal.Lambda

class LiveTopBarItemContent(
    private val items: List<*>,
    private val selectedCategoryId: Int?,
    private val onCategorySelected: (CategoryResponse) -> Unit
) : Lambda<Unit>(4), Function4<LazyItemScope, Int, Composer, Int, Unit> {
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
        composer: Composer,
        changed: Int
    ) {
        // The low bits describe scope; when the caller left them unset, compare it here and record
        // changed or unchanged.
        var dirty = if ((changed and 0xe) == 0) {
            (if (composer.changed(scope)) 4 else 2) or changed
        } else {
            changed
        }
        // The same check applies to index in the next bit group.
        if ((changed and 0x70) == 0) {
            dirty = dirty or (if (composer.changed(index)) 32 else 16)
        }
        // Skip only when every tracked argument is unchanged and the composer allows skipping.
        if ((dirty and 0x2db) == 146 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Any item that is not a CategoryResponse throws ClassCastException.
        val category = items.get(index) as CategoryResponse
        composer.startReplaceGroup(-1444180463)
        val name = category.name
        val id = category.id
        // With no selection, no chip shows as selected.
        val isSelected = selectedCategoryId != null && selectedCategoryId == id
        composer.startReplaceGroup(646154888)
        // Reuse the remembered click handler unless the callback or the category changed
        val invalid = composer.changed(onCategorySelected) or composer.changed(category)
        var remembered = composer.rememberedValue()
        // Build the handler on first composition too, when nothing is remembered yet.
        if (invalid || remembered === Composer.Empty) {
            remembered = CategorySelectedAction(onCategorySelected, category)
            composer.updateRememberedValue(remembered)
        }
        @Suppress("UNCHECKED_CAST")
        val onClick = remembered as () -> Unit
        composer.endReplaceGroup()
        FilterChip(name, isSelected, onClick, null, composer, 0, 8)
        composer.endReplaceGroup()
    }
}
