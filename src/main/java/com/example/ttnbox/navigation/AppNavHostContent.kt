package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.DvrEpgData
import com.example.ttnbox.data.model.DvrProgram
import com.example.ttnbox.data.model.FeaturedContentResponse
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.NotificationItem
import com.example.ttnbox.data.model.SeriesDetails
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.ui.screens.Series

/**
 * Bundles every screen's data and callbacks for NavigationContent. The MutableState holders are
 * owned by the caller; this class only reads and writes them, so the caller keeps the values
 * between recompositions.
 */
internal class AppNavHostContent(
    private val navController: NavHostController,
    private val startDestination: String,
    private val featuredContent: List<FeaturedContentResponse>,
    private val categories: List<CategoryResponse>,
    private val channels: List<ChannelResponse>,
    private val movies: List<Movie>,
    private val series: List<Series>,
    private val homePageGrids: List<ContentGrid>,
    private val moviesPageData: HomePageResponse,
    private val moviesPageGrids: List<ContentGrid>,
    private val seriesPageData: HomePageResponse,
    private val seriesPageGrids: List<ContentGrid>,
    private val seriesDetails: SeriesDetails,
    private val isSeriesDetailsLoading: Boolean,
    private val dvrEpgData: DvrEpgData?,
    private val isDvrEpgLoading: Boolean,
    private val currentStreamUrl: String,
    private val currentPlayingChannel: ChannelResponse?,
    private val onClearStream: () -> Unit,
    private val onFetchChannelsByCategory: (String) -> Unit,
    private val onFetchMovies: (String?) -> Unit,
    private val onFetchMoviesPage: () -> Unit,
    private val onFetchSeriesPage: () -> Unit,
    private val onFetchSeriesDetails: (Int) -> Unit,
    private val onFetchMovieDetails: (Int, Int) -> Unit,
    private val onGenerateStream: (Int) -> Unit,
    private val onPlayChannel: (ChannelResponse) -> Unit,
    private val onRequestMovieStream: (Int, String) -> Unit,
    private val onRequestEpisodeStream: (Int, String) -> Unit,
    private val onPlayDvrProgram: (DvrProgram?) -> Unit,
    private val onFetchDvrEpg: () -> Unit,
    private val onPlayContent: (String, String) -> Unit,
    private val onLogout: () -> Unit,
    private val notifications: List<NotificationItem>,
    private val onNotificationPanelToggle: () -> Unit,
    private val favoriteChannelIds: Set<Int>,
    private val onToggleFavorite: (ChannelResponse, Boolean) -> Unit,
    private val continueWatching: List<WatchProgress>,
    private val onContinueWatchingClick: (WatchProgress) -> Unit,
    private val isLiveTvFullscreenState: MutableState<Boolean>,
    private val selectedMovieState: MutableState<Movie?>,
    private val selectedSeriesState: MutableState<Series?>,
    private val currentSeriesEpisodesState: MutableState<List<Any?>>,
    private val currentEpisodeIndexState: MutableIntState,
    private val currentSeriesNameState: MutableState<String?>,
) {
    // Declaring invoke as an operator lets an instance be called like a composable function.
    @Composable
    operator fun invoke() {
        // State is read here, during composition, so each read is tracked and a change to any of
        // these holders recomposes this call. Reading them in the constructor would freeze the
        // values at creation time.
        val isLiveTvFullscreen = isLiveTvFullscreenState.value
        // Setters write straight into the caller's state, so the caller sees the change and the
        // next recomposition picks it up.
        val onFullscreenChange: (Boolean) -> Unit = { isLiveTvFullscreenState.value = it }
        val selectedMovie = selectedMovieState.value
        val onMovieSelected: (Movie) -> Unit = { selectedMovieState.value = it }
        val selectedSeries = selectedSeriesState.value
        val onSeriesSelected: (Series) -> Unit = { selectedSeriesState.value = it }
        val currentSeriesEpisodes = currentSeriesEpisodesState.value
        // intValue reads the Int without boxing.
        val currentEpisodeIndex = currentEpisodeIndexState.intValue
        val currentSeriesName = currentSeriesNameState.value
        // Remembers the episode list, the chosen index and the series name together
        val onEpisodesSelected: (List<Any?>, Int, String?) -> Unit = { episodes, index, seriesName ->
            currentSeriesEpisodesState.value = episodes
            currentEpisodeIndexState.intValue = index
            currentSeriesNameState.value = seriesName
        }
        // Number of unread notifications
        val n = notifications.count { !it.isRead }
        // Arguments are positional, so their order must match NavigationContent's parameter list
        // exactly. Several neighbours share a type: moviesPageData and seriesPageData, the three
        // List<ContentGrid> values, onRequestMovieStream and onRequestEpisodeStream, and
        // onFetchMoviesPage and onFetchSeriesPage. Swapping any pair still compiles but sends data
        // or events to the wrong screen.
        NavigationContent(
            navController, startDestination, featuredContent, categories, channels, movies, series,
            homePageGrids, moviesPageData, moviesPageGrids, seriesPageData, seriesPageGrids, seriesDetails,
            isSeriesDetailsLoading, dvrEpgData, isDvrEpgLoading, currentStreamUrl, currentPlayingChannel,
            onClearStream, isLiveTvFullscreen, onFullscreenChange, selectedMovie, onMovieSelected,
            selectedSeries, onSeriesSelected, onFetchChannelsByCategory, onFetchMovies, onFetchMoviesPage,
            onFetchSeriesPage, onFetchSeriesDetails, onFetchMovieDetails, onGenerateStream, onPlayChannel,
            onRequestMovieStream, onRequestEpisodeStream, onPlayDvrProgram, onFetchDvrEpg, onPlayContent,
            onLogout, currentSeriesEpisodes, currentEpisodeIndex, currentSeriesName, onEpisodesSelected, n,
            onNotificationPanelToggle, favoriteChannelIds, onToggleFavorite, continueWatching,
            onContinueWatchingClick
        )
    }
}
