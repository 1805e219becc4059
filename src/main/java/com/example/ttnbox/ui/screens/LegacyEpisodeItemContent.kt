/*
 * Renders one legacy episode card for a lazy-row index by looking up the episode in the held list
 * and passing it a remembered click handler bound to that episode.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

class LegacyEpisodeItemContent(
    private val items: List<Episode>,
    private val onPlayLegacyEpisode: (Episode) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: TvLazyListItemScope, index: Int) {
        // The index comes from a row sized to this same list, so it stays in range.
        val episode: Episode = items.get(index)
        // Re-create the click handler only when its inputs changed
        val onClick = remember(onPlayLegacyEpisode, episode) {
            LegacyEpisodeClick(onPlayLegacyEpisode, episode)
        }
        LegacyEpisodeCard(episode, onClick)
    }
}
