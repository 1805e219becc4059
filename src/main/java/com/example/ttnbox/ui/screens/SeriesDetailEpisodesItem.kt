/*
 * Builds the horizontal episode row of a series detail screen. When API episode data is flagged
 * and non-empty, it lays out SeriesEpisode cards through buildApiEpisodeRow. Otherwise it filters
 * the series' legacy Episode list to the current season, or uses generated placeholders when that
 * season has none, and lays those out through buildLegacyEpisodeRow. Both rows share the same
 * padding and spacing, and each builder wraps its list in an item-content object that the lazy row
 * calls once per index.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyListScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import com.example.ttnbox.data.model.Season
import com.example.ttnbox.data.model.SeriesEpisode

internal class SeriesDetailEpisodesItem(
    private val hasApiData: Boolean,
    private val apiEpisodes: List<SeriesEpisode>,
    private val series: Series,
    private val onPlayEpisode: (SeriesEpisode) -> Unit,
    private val currentSeason: Season?,
    private val onPlayLegacyEpisode: (Episode) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: TvLazyListItemScope) {
        // The legacy path runs when the flag is false even if apiEpisodes has items, and also when
        // the flag is true but the list is empty.
        if (!hasApiData || apiEpisodes.isEmpty()) {
            val episodes: List<Episode> = series.episodes
            val season: Season? = currentSeason
            val seasonEpisodes: ArrayList<Episode> = ArrayList<Episode>()
            val iterator: Iterator<Episode> = episodes.iterator()
            while (iterator.hasNext()) {
                val episode: Episode = iterator.next()
                // A null current season matches season 1; with no season chosen, only episodes
                // whose seasonNumber is 1 are kept.
                if (episode.seasonNumber == (season?.seasonNumber ?: 1)) {
                    seasonEpisodes.add(episode)
                }
            }
            // Fall back to placeholders when the selected season has no episodes
            val legacyEpisodes: List<Episode> = if (seasonEpisodes.isEmpty()) {
                generatePlaceholderEpisodes(currentSeason?.seasonNumber ?: 1)
            } else {
                seasonEpisodes
            }
            val onPlay: (Episode) -> Unit = onPlayLegacyEpisode
            TvLazyRow(
                modifier = Modifier.padding(bottom = 30.dp),
                contentPadding = PaddingValues(horizontal = 50.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                buildLegacyEpisodeRow(legacyEpisodes, onPlay, this)
            }
        } else {
            val episodes: List<SeriesEpisode> = apiEpisodes
            val onPlay: (SeriesEpisode) -> Unit = onPlayEpisode
            TvLazyRow(
                modifier = Modifier.padding(bottom = 30.dp),
                contentPadding = PaddingValues(horizontal = 50.dp),
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                buildApiEpisodeRow(episodes, onPlay, this)
            }
        }
    }

	internal companion object {
		fun buildApiEpisodeRow(episodes: List<SeriesEpisode>, onPlayEpisode: (SeriesEpisode) -> Unit, scope: TvLazyListScope): Unit {
			val itemContent = ApiEpisodeItemContent(episodes, onPlayEpisode)
			// The key is null, so the lazy list keys items by position; the content type is built
			// from the shared key and the episode list.
			scope.items(episodes.size, null, ApiEpisodeContentType(ApiEpisodeKey, episodes)) { index -> itemContent(this, index) }
		}

		fun buildLegacyEpisodeRow(episodes: List<Episode>, onPlayLegacyEpisode: (Episode) -> Unit, scope: TvLazyListScope): Unit {
			val itemContent = LegacyEpisodeItemContent(episodes, onPlayLegacyEpisode)
			// This mirrors the API builder, with one item per legacy episode, position keys and
			// content drawn by LegacyEpisodeItemContent.
			scope.items(episodes.size, null, LegacyEpisodeContentType(LegacyEpisodeKey, episodes)) { index -> itemContent(this, index) }
		}
	}
}
