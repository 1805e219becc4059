package com.example.ttnbox.ui.screens

import androidx.compose.runtime.g_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.Episode

class LegacyEpisodeItemContent(
    private val items: List<Episode>,
    private val onPlayLegacyEpisode: (Episode) -> Unit
) : (o_2, Int, h_2, Int) -> Unit {
    override fun invoke(itemScope: o_2, index: Int, composer: h_2, changed: Int): Unit {
        val composerImpl: l_2 = composer as l_2
        var dirty: Int = changed
        if ((changed and 6) == 0) {
            dirty = dirty or (if (composerImpl.f(itemScope)) 4 else 2)
        }
        if ((changed and 48) == 0) {
            dirty = dirty or (if (composerImpl.d(index)) 32 else 16)
        }
        if ((dirty and 147) != 146 || !composerImpl.C()) {
            // The index must be below items.size. The row builder passes items.size as the item
            // count, so every index it hands in is in range.
            val episode: Episode = items.get(index)
            composerImpl.T(-1350377211)
            composerImpl.T(1341916208)
            // The plain `or` runs both f calls every time, unlike `||`, which would skip the
            // second once the first returned true.
            val invalid: Boolean = composerImpl.f(onPlayLegacyEpisode) or
                composerImpl.f(episode)
            var onClick: Any? = composerImpl.K()
            // Re-create the click handler only when its inputs changed
            if (invalid || onClick === g_2.a) {
                val click: LegacyEpisodeClick = LegacyEpisodeClick(onPlayLegacyEpisode, episode)
                composerImpl.f0(click)
                onClick = click
            }
            composerImpl.r(false)
            LegacyEpisodeCard(
                episode,
                onClick as () -> Unit,
                null,
                composerImpl,
                0,
                4
            )
            composerImpl.r(false)
        } else {
            composerImpl.O()
        }
    }
}
