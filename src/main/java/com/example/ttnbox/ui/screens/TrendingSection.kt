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
import com.example.ttnbox.data.model.FeaturedContentResponse

/**
 * Trending Now Section Composable
 */
class TrendingSection(
    private val displayContent: List<FeaturedContentResponse>,
    private val onFeaturedClick: (FeaturedContentResponse) -> Unit
) : (o_2, h_2, Int) -> Unit {
    override fun invoke(itemScope: o_2, composer: h_2, changed: Int) {
        // Returns before the title or row only when bits 0x51 of changed equal exactly 0x10 and
        // C() is true.
        if ((changed and 0x51) == 0x10 && (composer as l_2).C()) {
            composer.O()
            return
        }
        // The title is emitted first, so it sits above the scrolling row.
        SectionTitle("Trending Now", null, composer, 6, 2)
        val contentPadding = g_2.a(40, 0F, 2)
        val horizontalArrangement = f_2.g(12)
        val modifier = g_2.t(k.a, 0F, 0F, 0F, 10, 7)
        b_2.d(
            modifier, null, contentPadding, false, horizontalArrangement, null, false, null,
            { scope: r -> trendingRowContent(displayContent, onFeaturedClick, scope) },
            composer, 24966, 234
        )
    }

    companion object {
        /**
         * Fills the row with the first ten featured items.
         */
        fun trendingRowContent(
            featuredContent: List<FeaturedContentResponse>,
            onFeaturedClick: (FeaturedContentResponse) -> Unit,
            scope: r
        ) {
            // Caps the row at ten items; shorter lists show all they have, and an empty list gives
            // a row of size 0.
            val topTrending = featuredContent.take(10)
            // Every trending item shares one null content type.
            val contentType = TrendingNullContentType
            val size = topTrending.size
            val contentTypeOf = TrendingContentType(contentType, topTrending)
            val itemContent = TrendingAltContent(topTrending, onFeaturedClick)
            val content = a_2(-522110153, itemContent, true)
            (scope as n_2).q(size, null, contentTypeOf, content)
        }
    }
}
