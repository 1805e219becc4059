package com.example.ttnbox.ui.screens

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.FeaturedContentResponse

/**
 * Renders one poster of the Trending Now row.
 */
class TrendingAltContent(
    private val items: List<FeaturedContentResponse>,
    private val onFeaturedClick: (FeaturedContentResponse) -> Unit
) : (o_2, Int, h_2, Int) -> Unit {
    override fun invoke(itemScope: o_2, index: Int, composer: h_2, changed: Int) {
        var dirty = changed
        if ((changed and 6) == 0) {
            // Adds 4 or 2 to record the f(itemScope) result, but only when bits 0x6 of changed are
            // unset.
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
        val response = items[index]
        val composerImpl = composer as l_2
        composerImpl.T(614398086)
        // A new FeaturedItemClick is built each time this item runs, rather than reused from a
        // stored value.
        PosterCard(
            response.displayTitle, response.displayImage,
            FeaturedItemClick(onFeaturedClick, response), null, composerImpl, 0, 8
        )
        composerImpl.r(false)
    }
}
