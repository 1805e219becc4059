/*
 * Shows the series detail destination once a series is resolved, and requests its details each
 * time seriesId changes. Episodes of all seasons are flattened into one list. Clicking an episode
 * records that list and the episode's position for playback, then requests its stream and opens
 * the player route.
 */
package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.SeriesDetails
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.ui.screens.Series
import com.example.ttnbox.ui.screens.mockSeriesList

@Composable
fun SeriesDetailComposable(
    seriesId: Int,
    selectedSeries: Series?,
    seriesDetails: SeriesDetails?,
    isSeriesDetailsLoading: Boolean,
    onFetchSeriesDetails: (Int) -> Unit,
    onPlayContent: (Int, String) -> Unit,
    onSetSeriesPlayback: (List<SeriesEpisode>, Int, String?) -> Unit,
    onRequestEpisodeStream: (SeriesEpisode, (String) -> Unit) -> Unit,
    navController: NavHostController
) {
    // A selected series wins even if its id differs from seriesId; the mock list is only a
    // fallback, and with neither nothing is shown.
    val series = selectedSeries ?: mockSeriesList.find { it.id == seriesId }

    LaunchedEffect(seriesId) {
        onFetchSeriesDetails(seriesId)
    }

    if (series != null) {
        // Null seasons or episode lists contribute nothing; for example, seasons of 3 and 2
        // episodes give indices 0 to 4.
        val episodes = seriesDetails?.seasons?.flatMap { season -> season.episodes ?: emptyList() } ?: emptyList()

        com.example.ttnbox.ui.screens.SeriesDetailScreen(
            series = series,
            seriesDetails = seriesDetails,
            isLoading = isSeriesDetailsLoading,
            onEpisodeClick = { episode ->
                val currentIndex = episodes.indexOfFirst { it.id == episode.id }
                onSetSeriesPlayback(episodes, if (currentIndex >= 0) currentIndex else 0, series.name)
                onRequestEpisodeStream(episode, { url ->
                    navController.navigate(Screen.MoviePlayer.createRoute(url, "${series.name} - ${episode.displayTitle}", episode.thumbnail, episode.subtitlesMap, episode.id, "episode"))
                })
            },
            onPlayEpisode = { episode ->
                onPlayContent(episode.id, "episode")
            },
            onNavigateBack = {
                navController.popBackStack()
            }
        )
    }
}
