/*
 * Shows the episode picker for a series by passing the episode list, the index of the episode now
 * playing and the series name to EpisodeListPanel. Both panel callbacks close the picker by
 * setting the caller's showEpisodeListState flag to false. Choosing an episode also passes it to
 * onPlayEpisode. A null list or name is sent as an empty list or an empty string.
 */
package com.example.ttnbox.ui.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.SeriesEpisode

class MoviePlayerEpisodeListContent(
    private val episodes: List<SeriesEpisode>?,
    private val currentEpisodeIndex: Int,
    private val seriesName: String?,
    private val onPlayEpisode: ((SeriesEpisode) -> Unit)?,
    private val showEpisodeListState: MutableState<Boolean>
) {
    companion object {
        fun onEpisodeSelected(onPlayEpisode: ((SeriesEpisode) -> Unit)?, showEpisodeList: MutableState<Boolean>, episode: SeriesEpisode) =
            episodeSelectedAction(onPlayEpisode, showEpisodeList, episode)

        fun onDismissEpisodeList(showEpisodeList: MutableState<Boolean>) =
            dismissEpisodeListAction(showEpisodeList)

        private fun episodeSelectedAction(onPlayEpisode: ((SeriesEpisode) -> Unit)?, showEpisodeList: MutableState<Boolean>, episode: SeriesEpisode) {
            // The flag is cleared before the play callback runs, so the list closes even when
            // onPlayEpisode is null.
            showEpisodeList.value = false
            onPlayEpisode?.invoke(episode)
        }

        private fun dismissEpisodeListAction(showEpisodeList: MutableState<Boolean>) {
            showEpisodeList.value = false
        }
    }

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Keyed on onPlayEpisode, so a new play callback produces a new lambda. The dismiss lambda
        // below has no key and keeps the state holder from its first composition.
        val selectEpisode = remember(onPlayEpisode) {
            { episode: SeriesEpisode -> onEpisodeSelected(onPlayEpisode, showEpisodeListState, episode) }
        }
        val dismissList = remember {
            { onDismissEpisodeList(showEpisodeListState) }
        }
        EpisodeListPanel(
            this.episodes.orEmpty(),
            this.currentEpisodeIndex,
            this.seriesName.orEmpty(),
            selectEpisode,
            dismissList
        )
    }
}
