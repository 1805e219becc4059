package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.internal.a_2
import androidx.compose.runtime.l_2
import androidx.compose.ui.k
import androidx.tv.foundation.lazy.list.b_2
import androidx.tv.foundation.lazy.list.n_2
import androidx.tv.foundation.lazy.list.o_2
import androidx.tv.foundation.lazy.list.r
import com.example.ttnbox.data.model.CategoryResponse

/**
 * Live TV Categories Section Composable
 */
class LiveTvCategoriesSection(
    private val categories: List<CategoryResponse>,
    private val onCategoryClick: (String, String) -> Unit
) : (o_2, h_2, Int) -> Unit {
    override fun invoke(itemScope: o_2, composer: h_2, changed: Int) {
        // Returns before the title or row only when bits 0x51 of changed equal exactly 0x10 and
        // C() is true; any other flags always redraw.
        if ((changed and 0x51) == 0x10 && (composer as l_2).C()) {
            composer.O()
            return
        }
        // The title is emitted first, so it sits above the scrolling row.
        SectionTitle("Live TV Categories", null, composer, 6, 2)
        val contentPadding = g_2.a(40, 0F, 2)
        val horizontalArrangement = f_2.g(12)
        val modifier = g_2.t(k.a, 0F, 0F, 0F, 10, 7)
        b_2.d(
            modifier, null, contentPadding, false, horizontalArrangement, null, false, null,
            { scope: r -> liveTvRowContent(categories, onCategoryClick, scope) },
            composer, 24966, 234
        )
    }

    companion object {
        /**
         * Fills the row with the loaded categories, or with the built-in ones when none were loaded.
         */
        fun liveTvRowContent(
            categories: List<CategoryResponse>,
            onCategoryClick: (String, String) -> Unit,
            scope: r
        ) {
            // An empty list falls back to the built-in liveTvCategories, so loaded categories,
            // when there are any, always replace the built-in ones.
            if (categories.isNotEmpty()) {
                // Every loaded category shares a null content type.
                val contentType: (Any?) -> Any? = { null }
                val size = categories.size
                val contentTypeOf: (Int) -> Any? = { index -> contentType(categories[index]) }
                val itemContent = LiveTvCategoryContent(categories, onCategoryClick)
                val content = a_2(-522110153, itemContent, true)
                (scope as n_2).q(size, null, contentTypeOf, content)
            } else {
                val staticCategories = liveTvCategories
                // The built-in categories also all share a null content type.
                val contentType: (Any?) -> Any? = { null }
                val size = staticCategories.size
                val contentTypeOf = LiveTvCategoryContentType(contentType, staticCategories)
                val itemContent = LiveTvCategoryContent2(staticCategories, onCategoryClick)
                val content = a_2(-522110153, itemContent, true)
                (scope as n_2).q(size, null, contentTypeOf, content)
            }
        }
    }
}
