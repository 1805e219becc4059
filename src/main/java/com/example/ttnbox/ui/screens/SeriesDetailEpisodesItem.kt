package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.d_2
import androidx.compose.foundation.layout.f_2
import androidx.compose.foundation.layout.g_2
import androidx.compose.foundation.layout.z_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.ui.k
import androidx.tv.foundation.lazy.list.b_2
import androidx.tv.foundation.lazy.list.n_2
import androidx.tv.foundation.lazy.list.o_2
import androidx.tv.foundation.lazy.list.r
import com.example.ttnbox.data.model.Episode
import com.example.ttnbox.data.model.Season
import com.example.ttnbox.data.model.Series
import com.example.ttnbox.data.model.SeriesEpisode

internal class SeriesDetailEpisodesItem(
    private val hasApiData: Boolean,
    private val apiEpisodes: List<SeriesEpisode>,
    private val series: Series,
    private val onPlayEpisode: (SeriesEpisode) -> Unit,
    private val currentSeason: Season?,
    private val onPlayLegacyEpisode: (Episode) -> Unit
) : (o_2, h_2, Int) -> Unit {
    override fun invoke(itemScope: o_2, composer: h_2, changed: Int): Unit {
        if ((changed and 81) == 16 && (composer as l_2).C()) {
            composer.O()
        } else {
            val modifierCompanion: k = k.a
            val composerImpl: l_2 = composer as l_2
            // API episodes are shown only when hasApiData is true and the list is non-empty.
            // Otherwise the row is built from series.episodes.
            if (!hasApiData || apiEpisodes.isEmpty()) {
                composerImpl.T(200232038)
                val episodes: List<Episode> = series.episodes
                val season: Season? = currentSeason
                val seasonEpisodes: ArrayList<Episode> = ArrayList<Episode>()
                val iterator: Iterator<Episode> = episodes.iterator()
                while (iterator.hasNext()) {
                    val episode: Episode = iterator.next()
                    // A null currentSeason selects season 1. Matching episodes keep their order in
                    // series.episodes, and episodes from other seasons are dropped.
                    if (episode.seasonNumber == (season?.seasonNumber ?: 1)) {
                        seasonEpisodes.add(episode)
                    }
                }
                // Fall back to placeholders when the selected season has no episodes
                val legacyEpisodes: List<Episode> = if (seasonEpisodes.isEmpty()) {
                    // This uses the same default of 1 as the filter above, so the placeholders
                    // belong to the season that was searched.
                    generatePlaceholderEpisodes(currentSeason?.seasonNumber ?: 1)
                } else {
                    seasonEpisodes
                }
                val contentPadding: z_2 = g_2.a(50f, 0f, 2)
                val arrangement: d_2 = f_2.g(15f)
                val modifier: androidx.compose.ui.n_2 = g_2.t(modifierCompanion, 0f, 0f, 0f, 30f, 7)
                val onPlay: (Episode) -> Unit = onPlayLegacyEpisode
                b_2.d(
                    modifier,
                    null,
                    contentPadding,
                    false, arrangement,
                    null, false,
                    null,
                    { scope: r -> buildLegacyEpisodeRow(legacyEpisodes, onPlay, scope) },
                    composerImpl, 24966, 234
                )
            } else {
                composerImpl.T(199586742)
                // The padding, spacing and modifier values match the legacy branch, so both rows
                // lay out alike.
                val contentPadding: z_2 = g_2.a(50f, 0f, 2)
                val arrangement: d_2 = f_2.g(15f)
                val modifier: androidx.compose.ui.n_2 = g_2.t(modifierCompanion, 0f, 0f, 0f, 30f, 7)
                val episodes: List<SeriesEpisode> = apiEpisodes
                val onPlay: (SeriesEpisode) -> Unit = onPlayEpisode
                b_2.d(
                    modifier,
                    null,
                    contentPadding,
                    false,
                    arrangement,
                    null,
                    false,
                    null,
                    { scope: r -> buildApiEpisodeRow(episodes, onPlay, scope) },
                    composerImpl,
                    24966,
                    234
                )
            }
            composerImpl.r(false)
        }
    }

	internal companion object {
		fun buildApiEpisodeRow(episodes: List<SeriesEpisode>, onPlayEpisode: (SeriesEpisode) -> Unit, scope: r): Unit {
			scope as n_2
			// The count is episodes.size, and the same list goes to both the content type and the
			// item content, so they always agree on length.
			scope.q(episodes.size, null, ApiEpisodeContentType(ApiEpisodeKey, episodes), androidx.compose.runtime.internal.a_2(-522110153, ApiEpisodeItemContent(episodes, onPlayEpisode), true))
		}

		fun buildLegacyEpisodeRow(episodes: List<Episode>, onPlayLegacyEpisode: (Episode) -> Unit, scope: r): Unit {
			scope as n_2
			// The count and LegacyEpisodeItemContent share one list, which keeps its get(index)
			// within bounds.
			scope.q(episodes.size, null, LegacyEpisodeContentType(LegacyEpisodeKey, episodes), androidx.compose.runtime.internal.a_2(-522110153, LegacyEpisodeItemContent(episodes, onPlayLegacyEpisode), true))
		}
	}
}
