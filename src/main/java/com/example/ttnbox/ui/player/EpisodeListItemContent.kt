/*
 * Renders one episode row per list index, numbering it from one, highlighting the current episode
 * and wiring its click to the selection callback.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import com.example.ttnbox.data.model.SeriesEpisode

internal class EpisodeListItemContent(
    private val items: List<Any?>,
    private val currentEpisodeIndex: Int,
    private val currentEpisodeFocusRequester: FocusRequester,
    private val onEpisodeSelected: (SeriesEpisode) -> Unit
) {
    @Composable
    operator fun invoke(index: Int) {
        // Every entry must be a SeriesEpisode, or the cast throws; an out-of-range index throws as
        // well.
        val item = items[index] as SeriesEpisode
        val isCurrentEpisode = index == currentEpisodeIndex
        // Only the current row gets the focus requester, so focus can be moved onto it; index 0
        // shows as episode 1.
        EpisodeListItem(
            episode = item,
            episodeNumber = index + 1,
            isCurrentEpisode = isCurrentEpisode,
            onClick = EpisodeSelectAction(onEpisodeSelected, item),
            focusRequester = if (isCurrentEpisode) currentEpisodeFocusRequester else null
        )
    }
}
