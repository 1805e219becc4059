package com.example.ttnbox.ui.screens

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2

/**
 * Renders one card of the built-in Live TV categories.
 */
class LiveTvCategoryContent2(
    private val items: List<LiveTvCategory>,
    private val onCategoryClick: (String, String) -> Unit
) : (o_2, Int, h_2, Int) -> Unit {
    override fun invoke(itemScope: o_2, index: Int, composer: h_2, changed: Int) {
        var dirty = changed
        // Adds 4 or 2 to record the f(itemScope) result, but only when bits 0x6 of changed are
        // unset.
        if ((changed and 6) == 0) {
            dirty = (if ((composer as l_2).f(itemScope)) 4 else 2) or changed
        }
        if ((changed and 0x30) == 0) {
            // Likewise 32 or 16 record the d(index) result in bits 0x30.
            dirty = dirty or (if ((composer as l_2).d(index)) 32 else 16)
        }
        // Skip when neither the scope nor the index changed
        if ((dirty and 0x93) == 146) {
            val skipComposer = composer as l_2
            if (skipComposer.C()) {
                skipComposer.O()
                return
            }
        }
        val category = items[index]
        val composerImpl = composer as l_2
        composerImpl.T(612190514)
        val name = category.name
        val imageUrl = category.imageUrl
        composerImpl.T(19753046)
        // The stored click is rebuilt only when the handler or category changed, or the stored
        // value equals g_2.a.
        val inputsChanged = composerImpl.f(onCategoryClick) or composerImpl.f(category)
        var onClick = composerImpl.K()
        if (inputsChanged || onClick == androidx.compose.runtime.g_2.a) {
            onClick = LiveTvCategoryClick(onCategoryClick, category)
            composerImpl.f0(onClick)
        }
        @Suppress("UNCHECKED_CAST")
        val onClickAction = onClick as () -> Unit
        composerImpl.r(false)
        CategoryCard(name, imageUrl, onClickAction, null, composerImpl, 0, 8)
        composerImpl.r(false)
    }
}
