package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.g_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.material3.w_2
import com.bumptech.glide.c_2

internal class CarouselHeaderItem(
    private val searchQuery: String,
    private val hasResults: Boolean,
) : (TvLazyListItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: TvLazyListItemScope,
        composer: Composer,
        changed: Int,
    ) {
        // When the changed bits masked by 0x51 equal 0x10 and the composer is skipping, the
        // earlier output is kept and the body does not run.
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        // Branch order matters: an empty query always shows "Recommended", even when hasResults is
        // false.
        val header =
            when {
                searchQuery.isEmpty() -> "Recommended"

                !hasResults -> "No Results Found"

                else -> "Results for \"$searchQuery\""
            }
        w_2.b(
            header,
            g_2.t(Modifier, 0f, 0f, 0f, 8f, 7),
            TextGrey,
            c_2.r(13),
            null,
            null,
            null,
            0L,
            null,
            null,
            0L,
            0,
            false,
            0,
            0,
            null,
            null,
            composer,
            0x0db0,
            0,
            131056,
        )
    }
}
