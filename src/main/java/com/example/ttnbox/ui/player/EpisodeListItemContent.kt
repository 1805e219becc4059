package com.example.ttnbox.ui.player

import androidx.compose.runtime.h_2
import androidx.compose.ui.focus.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.SeriesEpisode

internal class EpisodeListItemContent(
    private val items: List<Any?>,
    private val currentEpisodeIndex: Int,
    private val currentEpisodeFocusRequester: l_2,
    private val onEpisodeSelected: (SeriesEpisode) -> Unit
) : (o_2, Int, h_2, Int) -> Unit {
    override fun invoke(
        scope: o_2,
        index: Int,
        composer: h_2,
        changed1: Int
    ) {
        var changed = changed1
        if ((changed and 6) == 0) {
            changed = changed or if ((composer as androidx.compose.runtime.l_2).f(scope)) 4 else 2
        }
        run {
            if ((changed and 48) == 0) {
                changed = changed or if ((composer as androidx.compose.runtime.l_2).d(index)) 32 else 16
            }
        }
        if ((changed and 147) == 146) {
            if ((composer as androidx.compose.runtime.l_2).C()) {
                composer.O()
                return
            }
        }
        // This cast throws ClassCastException if any entry in items is not a SeriesEpisode.
        val item = items[index] as SeriesEpisode
        val composer1 = composer as androidx.compose.runtime.l_2
        composer1.T(-2054133718)
        // The index is zero-based but episodeNumber is one-based, so index 0 is shown as episode
        // 1.
        val isCurrentEpisode = index == currentEpisodeIndex
        EpisodeListItem(
            episode = item,
            episodeNumber = index + 1,
            isCurrentEpisode = isCurrentEpisode,
            onClick = EpisodeSelectAction(onEpisodeSelected, item),
            focusRequester = if (isCurrentEpisode) currentEpisodeFocusRequester else null,
            modifier = null,
            composer = composer1,
            changed = 8,
            default = 32
        )
        composer1.r(false)
    }
}
