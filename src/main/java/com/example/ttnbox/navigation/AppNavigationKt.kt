/*
 * Builds the app's navigation shell. A drawer wraps the navigation host on most routes, and a
 * notification panel is overlaid on top. AppNavHost keeps the UI state that must outlive a single
 * destination: the chosen movie and series, the episode queue, and Live TV fullscreen. It passes
 * that state and every data list and callback down to NavigationContent. NavigationContent
 * declares each route with its typed arguments and reports a screen-view name on every route
 * change. shouldShowDrawer and getNavDestinationForRoute read the current route string to decide
 * whether the drawer shows and which drawer item is highlighted.
 */
package com.example.ttnbox.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.NavType
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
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
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.ui.components.NavDestination
import com.example.ttnbox.ui.components.NavigationDrawer
import com.example.ttnbox.ui.components.NotificationPanel
import com.example.ttnbox.ui.screens.AppColors
import com.example.ttnbox.ui.screens.CatchupScreen
import com.example.ttnbox.ui.screens.CategoryScreen
import com.example.ttnbox.ui.screens.HomeScreen
import com.example.ttnbox.ui.screens.LiveTvScreen
import com.example.ttnbox.ui.screens.MovieDetailScreen
import com.example.ttnbox.ui.player.MoviePlayerScreen
import com.example.ttnbox.ui.screens.MoviesScreen
import com.example.ttnbox.ui.screens.SearchScreen
import com.example.ttnbox.ui.screens.Series
import com.example.ttnbox.ui.screens.SeriesDetailScreen
import com.example.ttnbox.ui.screens.SeriesScreen
import com.example.ttnbox.ui.screens.SettingsScreen
import com.example.ttnbox.utils.MetricsManager

/**
 * Entry composable that owns the cross-screen UI state and lays out drawer, content and
 * notification panel inside one full-size Box. Data lists, loading flags and callbacks come from
 * the caller and are not changed here; they are only forwarded to NavigationContent. The state
 * declared below lives above the NavHost, so it persists while the user moves between
 * destinations, for example from a series page to the player and back. It is lost only when
 * AppNavHost itself leaves the composition.
 */
@Composable
fun AppNavHost(
    navController: NavHostController = rememberNavController(),
    startDestination: String = Screen.Home.route,
    featuredContent: List<FeaturedContentResponse>,
    categories: List<CategoryResponse>,
    channels: List<ChannelResponse>,
    movies: List<Movie>,
    seriesList: List<Series> = emptyList(),
    homePageData: HomePageResponse? = null,
    homeGrids: List<ContentGrid> = emptyList(),
    moviesPageData: HomePageResponse? = null,
    movieGrids: List<ContentGrid> = emptyList(),
    seriesPageData: HomePageResponse? = null,
    seriesGrids: List<ContentGrid> = emptyList(),
    seriesDetails: SeriesDetails? = null,
    isSeriesDetailsLoading: Boolean = false,
    dvrEpgData: DvrEpgData? = null,
    isDvrLoading: Boolean = false,
    currentStreamUrl: String? = null,
    currentChannel: ChannelResponse? = null,
    onStopPlayback: () -> Unit = {},
    requestFullscreen: Boolean = false,
    onClearFullscreenRequest: () -> Unit = {},
    accountName: String? = null,
    accountEmail: String? = null,
    appVersion: String? = null,
    onFetchChannelsByCategory: (Int) -> Unit,
    onFetchMovies: (Int) -> Unit,
    onLoadMoviesPage: () -> Unit = {},
    onLoadSeriesPage: () -> Unit = {},
    onFetchSeriesDetails: (Int) -> Unit = {},
    onFetchMovieDetails: (Int, (Movie) -> Unit) -> Unit = { _, _ -> },
    onSelectChannel: (ChannelResponse) -> Unit = {},
    onPlayChannel: (ChannelResponse) -> Unit,
    onPlayMovie: (Movie, (String) -> Unit) -> Unit = { _, _ -> },
    onPlayEpisode: (SeriesEpisode, (String) -> Unit) -> Unit = { _, _ -> },
    onPlayDvrProgram: (DvrProgram) -> Unit = {},
    onFetchDvrEpg: () -> Unit = {},
    onPlayContent: (Int, String) -> Unit,
    notifications: List<NotificationItem> = emptyList(),
    isNotificationsLoading: Boolean = false,
    showNotifications: Boolean = false,
    onToggleNotifications: () -> Unit = {},
    onFetchNotifications: () -> Unit = {},
    onNotificationRead: (NotificationItem) -> Unit = {},
    favoriteChannelIds: Set<Int> = emptySet(),
    onToggleFavorite: (Int, Boolean) -> Unit = { _, _ -> },
    watchProgress: List<WatchProgress> = emptyList(),
    onResumeWatching: (WatchProgress) -> Unit = {},
    onLogout: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Reading the back stack as State recomposes this function on every navigation, so
    // currentRoute, the drawer visibility and the highlighted item always follow the top entry.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    // This is the route pattern the destination was registered with, not the filled-in path, which
    // is why the checks below use contains rather than equality for routes that carry arguments.
    val currentRoute = navBackStackEntry?.destination?.route
    // Maps the route to a drawer item; a null route, before the graph has an entry, becomes HOME.
    val currentDestination = getNavDestinationForRoute(currentRoute)

    // Set by any screen through onSelectMovie and handed unchanged to MovieDetailScreen; nothing
    // here clears it.
    var selectedMovie by remember { mutableStateOf<Movie?>(null) }
    // Read only by the series detail route, and used there only when its id equals the route's
    // seriesId.
    var selectedSeries by remember { mutableStateOf<Series?>(null) }
    // The episode queue, index and series name below are always replaced together through
    // onEpisodesChanged, so the player receives a list and an index that belong to the same
    // series.
    var currentSeriesEpisodes by remember { mutableStateOf<List<SeriesEpisode>>(emptyList()) }
    var currentEpisodeIndex by remember { mutableIntStateOf(0) }
    var currentSeriesName by remember { mutableStateOf<String?>(null) }
    // remember reads requestFullscreen only on first composition; later changes to the parameter
    // reach this state through the LaunchedEffect below.
    var isLiveTvFullscreen by remember { mutableStateOf(requestFullscreen) }

    // Keyed on the flag, so the effect re-runs each time it flips. Calling
    // onClearFullscreenRequest lets the caller reset the flag to false, so a later request is a
    // new false-to-true change that fires again.
    LaunchedEffect(requestFullscreen) {
        if (requestFullscreen) {
            isLiveTvFullscreen = true
            onClearFullscreenRequest()
        }
    }

    // Leaving Live TV always drops fullscreen mode
    LaunchedEffect(currentRoute) {
        // A null route also satisfies != true, so fullscreen is dropped when there is no current
        // entry as well.
        if (currentRoute?.contains(Screen.LiveTv.route) != true && isLiveTvFullscreen) {
            isLiveTvFullscreen = false
        }
    }

    // The drawer is hidden only when fullscreen and the Live TV route hold together. The
    // fullscreen flag alone does not hide it, though the effect above clears that flag off Live TV
    // in any case.
    val isOnLiveTv = currentRoute?.contains(Screen.LiveTv.route) == true
    val showDrawer = shouldShowDrawer(currentRoute) && !(isLiveTvFullscreen && isOnLiveTv)

    // Keyed on Unit, so notifications are requested once when AppNavHost enters the composition,
    // not on every recomposition or route change.
    LaunchedEffect(Unit) {
        onFetchNotifications()
    }

    Box(modifier = Modifier.fillMaxSize()) {
        if (showDrawer) {
            // Arguments are passed by position: the highlighted item, the selection handler, a
            // modifier carrying the caller's modifier plus the dark background, and a trailing
            // content lambda. In this branch the caller's modifier goes to the drawer, not to the
            // navigation host.
            NavigationDrawer(
                currentDestination,
                { destination ->
                    when (destination) {
                        // Every selection calls navigate, so the route pattern changes and the
                        // highlight above follows it without extra bookkeeping.
                        NavDestination.HOME -> {
                            // popUpTo Home with inclusive removes Home and everything above it
                            // before pushing a fresh Home. When Home is on the stack, the stack
                            // ends as that single entry, so Back then leaves the graph rather than
                            // walking through earlier screens.
                            navController.navigate(Screen.Home.route) {
                                popUpTo(Screen.Home.route) { inclusive = true }
                            }
                        }

                        // The other items push onto the existing stack without popUpTo or
                        // launchSingleTop, so choosing the same item twice stacks two entries of
                        // it. Live TV is built through createRoute with false rather than its bare
                        // route pattern.
                        NavDestination.LIVE_TV -> navController.navigate(Screen.LiveTv.createRoute(false))

                        NavDestination.MOVIES -> navController.navigate(Screen.Movies.route)

                        NavDestination.SERIES -> navController.navigate(Screen.Series.route)

                        NavDestination.CATCHUP -> navController.navigate(Screen.Catchup.route)

                        NavDestination.SETTINGS -> navController.navigate(Screen.Settings.route)
                    }
                },
                modifier.background(AppColors.BgDark)
            ) {
                // Takes the same arguments as the call in the else branch except modifier. A new
                // parameter has to be added to both calls, or the two layouts will differ.
                NavigationContent(
                    navController = navController,
                    startDestination = startDestination,
                    featuredContent = featuredContent,
                    categories = categories,
                    channels = channels,
                    movies = movies,
                    seriesList = seriesList,
                    homeGrids = homeGrids,
                    moviesPageData = moviesPageData,
                    movieGrids = movieGrids,
                    seriesPageData = seriesPageData,
                    seriesGrids = seriesGrids,
                    seriesDetails = seriesDetails,
                    isSeriesDetailsLoading = isSeriesDetailsLoading,
                    dvrEpgData = dvrEpgData,
                    isDvrLoading = isDvrLoading,
                    currentStreamUrl = currentStreamUrl,
                    currentChannel = currentChannel,
                    onStopPlayback = onStopPlayback,
                    isLiveTvFullscreen = isLiveTvFullscreen,
                    onFullscreenChange = { isLiveTvFullscreen = it },
                    selectedMovie = selectedMovie,
                    onSelectMovie = { selectedMovie = it },
                    selectedSeries = selectedSeries,
                    onSelectSeries = { selectedSeries = it },
                    onFetchChannelsByCategory = onFetchChannelsByCategory,
                    onFetchMovies = onFetchMovies,
                    onLoadMoviesPage = onLoadMoviesPage,
                    onLoadSeriesPage = onLoadSeriesPage,
                    onFetchSeriesDetails = onFetchSeriesDetails,
                    onFetchMovieDetails = onFetchMovieDetails,
                    onSelectChannel = onSelectChannel,
                    onPlayChannel = onPlayChannel,
                    onPlayMovie = onPlayMovie,
                    onPlayEpisode = onPlayEpisode,
                    onPlayDvrProgram = onPlayDvrProgram,
                    onFetchDvrEpg = onFetchDvrEpg,
                    onPlayContent = onPlayContent,
                    onLogout = onLogout,
                    currentSeriesEpisodes = currentSeriesEpisodes,
                    currentEpisodeIndex = currentEpisodeIndex,
                    currentSeriesName = currentSeriesName,
                    onEpisodesChanged = { episodes, index, name ->
                        currentSeriesEpisodes = episodes
                        currentEpisodeIndex = index
                        currentSeriesName = name
                    },
                    unreadNotificationCount = notifications.count { !it.isRead },
                    onToggleNotifications = onToggleNotifications,
                    favoriteChannelIds = favoriteChannelIds,
                    onToggleFavorite = onToggleFavorite,
                    watchProgress = watchProgress,
                    onResumeWatching = onResumeWatching
                )
            }
        } else {
            // Drawer-less layout, used on player and search routes, on a null route, and in Live
            // TV fullscreen. Here the caller's modifier goes straight to the navigation host.
            NavigationContent(
                navController = navController,
                startDestination = startDestination,
                featuredContent = featuredContent,
                categories = categories,
                channels = channels,
                movies = movies,
                seriesList = seriesList,
                homeGrids = homeGrids,
                moviesPageData = moviesPageData,
                movieGrids = movieGrids,
                seriesPageData = seriesPageData,
                seriesGrids = seriesGrids,
                seriesDetails = seriesDetails,
                isSeriesDetailsLoading = isSeriesDetailsLoading,
                dvrEpgData = dvrEpgData,
                isDvrLoading = isDvrLoading,
                currentStreamUrl = currentStreamUrl,
                currentChannel = currentChannel,
                onStopPlayback = onStopPlayback,
                isLiveTvFullscreen = isLiveTvFullscreen,
                onFullscreenChange = { isLiveTvFullscreen = it },
                selectedMovie = selectedMovie,
                onSelectMovie = { selectedMovie = it },
                selectedSeries = selectedSeries,
                onSelectSeries = { selectedSeries = it },
                onFetchChannelsByCategory = onFetchChannelsByCategory,
                onFetchMovies = onFetchMovies,
                onLoadMoviesPage = onLoadMoviesPage,
                onLoadSeriesPage = onLoadSeriesPage,
                onFetchSeriesDetails = onFetchSeriesDetails,
                onFetchMovieDetails = onFetchMovieDetails,
                onSelectChannel = onSelectChannel,
                onPlayChannel = onPlayChannel,
                onPlayMovie = onPlayMovie,
                onPlayEpisode = onPlayEpisode,
                onPlayDvrProgram = onPlayDvrProgram,
                onFetchDvrEpg = onFetchDvrEpg,
                onPlayContent = onPlayContent,
                onLogout = onLogout,
                currentSeriesEpisodes = currentSeriesEpisodes,
                currentEpisodeIndex = currentEpisodeIndex,
                currentSeriesName = currentSeriesName,
                onEpisodesChanged = { episodes, index, name ->
                    currentSeriesEpisodes = episodes
                    currentEpisodeIndex = index
                    currentSeriesName = name
                },
                unreadNotificationCount = notifications.count { !it.isRead },
                onToggleNotifications = onToggleNotifications,
                favoriteChannelIds = favoriteChannelIds,
                onToggleFavorite = onToggleFavorite,
                watchProgress = watchProgress,
                onResumeWatching = onResumeWatching,
                modifier = modifier
            )
        }

        // Declared after the content in the same Box, so it is drawn above both layouts and pinned
        // to the centre of the right edge. Its visibility comes from showNotifications rather than
        // from the route, so it can appear over any screen. The arguments are positional, and the
        // fifth is an empty lambda.
        NotificationPanel(
            showNotifications,
            notifications,
            isNotificationsLoading,
            onToggleNotifications,
            {},
            onNotificationRead,
            Modifier.align(Alignment.CenterEnd)
        )
    }
}

/**
 * Declares the navigation graph and sends one screen-view event per route change. It holds no
 * state of its own. Every value comes from AppNavHost, and state changes such as selection,
 * fullscreen and episode queue go back up through the on... callbacks.
 */
@Composable
private fun NavigationContent(
    navController: NavHostController,
    startDestination: String,
    featuredContent: List<FeaturedContentResponse>,
    categories: List<CategoryResponse>,
    channels: List<ChannelResponse>,
    movies: List<Movie>,
    seriesList: List<Series> = emptyList(),
    homeGrids: List<ContentGrid> = emptyList(),
    moviesPageData: HomePageResponse? = null,
    movieGrids: List<ContentGrid> = emptyList(),
    seriesPageData: HomePageResponse? = null,
    seriesGrids: List<ContentGrid> = emptyList(),
    seriesDetails: SeriesDetails? = null,
    isSeriesDetailsLoading: Boolean = false,
    dvrEpgData: DvrEpgData? = null,
    isDvrLoading: Boolean = false,
    currentStreamUrl: String? = null,
    currentChannel: ChannelResponse? = null,
    onStopPlayback: () -> Unit = {},
    isLiveTvFullscreen: Boolean = false,
    onFullscreenChange: (Boolean) -> Unit = {},
    selectedMovie: Movie?,
    onSelectMovie: (Movie) -> Unit,
    selectedSeries: Series?,
    onSelectSeries: (Series) -> Unit,
    onFetchChannelsByCategory: (Int) -> Unit,
    onFetchMovies: (Int) -> Unit,
    onLoadMoviesPage: () -> Unit = {},
    onLoadSeriesPage: () -> Unit = {},
    onFetchSeriesDetails: (Int) -> Unit = {},
    onFetchMovieDetails: (Int, (Movie) -> Unit) -> Unit = { _, _ -> },
    onSelectChannel: (ChannelResponse) -> Unit = {},
    onPlayChannel: (ChannelResponse) -> Unit,
    onPlayMovie: (Movie, (String) -> Unit) -> Unit = { _, _ -> },
    onPlayEpisode: (SeriesEpisode, (String) -> Unit) -> Unit = { _, _ -> },
    onPlayDvrProgram: (DvrProgram) -> Unit = {},
    onFetchDvrEpg: () -> Unit = {},
    onPlayContent: (Int, String) -> Unit,
    onLogout: () -> Unit = {},
    currentSeriesEpisodes: List<SeriesEpisode> = emptyList(),
    currentEpisodeIndex: Int = 0,
    currentSeriesName: String? = null,
    onEpisodesChanged: (List<SeriesEpisode>, Int, String?) -> Unit = { _, _, _ -> },
    unreadNotificationCount: Int = 0,
    onToggleNotifications: () -> Unit = {},
    favoriteChannelIds: Set<Int> = emptySet(),
    onToggleFavorite: (Int, Boolean) -> Unit = { _, _ -> },
    watchProgress: List<WatchProgress> = emptyList(),
    onResumeWatching: (WatchProgress) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // A separate back stack read from the parent's, so the metrics effect below is keyed on the
    // same route the NavHost is showing.
    val navBackStackEntry by navController.currentBackStackEntryAsState()
    val currentRoute = navBackStackEntry?.destination?.route

    // Report a readable screen name for each route change
    LaunchedEffect(currentRoute) {
        // Skips the first composition before the graph has an entry, so no event is sent with an
        // empty name.
        if (currentRoute != null) {
            // The first matching branch wins. Plain destinations are matched exactly, and
            // destinations with path arguments by a substring of their pattern. Any route not
            // listed, for example one added later, is reported under its raw pattern through the
            // else branch.
            val screenName = when {
                currentRoute == Screen.Home.route -> "Home"
                currentRoute.contains("live_tv") -> "Live TV"
                currentRoute == Screen.Movies.route -> "Movies"
                currentRoute.contains("movie_detail") -> "Movie Detail"
                currentRoute == Screen.Series.route -> "Series"
                currentRoute.contains("series_detail") -> "Series Detail"
                currentRoute == Screen.Catchup.route -> "Catchup"
                currentRoute == Screen.Settings.route -> "Settings"
                currentRoute == Screen.Search.route -> "Search"
                currentRoute.contains("movie_player") -> "Player"
                currentRoute.contains("category") -> "Category"
                else -> currentRoute
            }
            // Runs inside the effect, so it fires once per distinct route value, not on every
            // recomposition.
            MetricsManager.trackScreenView(screenName)
        }
    }

    // Destinations are registered below in the order of the drawer and related screens.
    // startDestination must equal one of these route patterns, and the default passed in from
    // AppNavHost is Home.
    NavHost(
        navController = navController,
        startDestination = startDestination,
        modifier = modifier
    ) {
        // Home receives the NavController itself, so it can open detail, category or player routes
        // directly, alongside the movie and series fetch callbacks it may call before navigating.
        composable(Screen.Home.route) {
            HomeScreen(
                featuredContent = featuredContent,
                categories = categories,
                contentGrids = homeGrids,
                unreadNotificationCount = unreadNotificationCount,
                onNotificationsClick = onToggleNotifications,
                watchProgress = watchProgress,
                onResumeWatching = onResumeWatching,
                movies = movies,
                onSelectMovie = onSelectMovie,
                onFetchMovieDetails = onFetchMovieDetails,
                navController = navController,
                onFetchSeriesDetails = onFetchSeriesDetails,
                onPlayContent = onPlayContent,
                onFetchChannelsByCategory = onFetchChannelsByCategory
            )
        }

        // Both arguments have defaults, so the route can be opened without them. directPlay falls
        // back to false and categoryId to -1.
        composable(
            route = Screen.LiveTv.route,
            arguments = listOf(
                navArgument("directPlay") {
                    type = NavType.BoolType
                    defaultValue = false
                },
                navArgument("categoryId") {
                    type = NavType.IntType
                    defaultValue = -1
                }
            )
        ) { backStackEntry ->
            LiveTvScreen(
                directPlay = backStackEntry.arguments?.getBoolean("directPlay") ?: false,
                initialCategoryId = backStackEntry.arguments?.getInt("categoryId") ?: -1,
                categories = categories,
                channels = channels,
                currentStreamUrl = currentStreamUrl,
                currentChannel = currentChannel,
                isFullscreen = isLiveTvFullscreen,
                favoriteChannelIds = favoriteChannelIds,
                onFetchChannelsByCategory = onFetchChannelsByCategory,
                onSelectChannel = onSelectChannel,
                onToggleFavorite = onToggleFavorite,
                onFullscreenChange = onFullscreenChange,
                onStopPlayback = onStopPlayback,
                navController = navController
            )
        }

        // Neither argument has a default, so a navigate call to this route must supply both.
        composable(
            route = Screen.Category.route,
            arguments = listOf(
                navArgument("categoryId") {
                    type = NavType.IntType
                },
                navArgument("categoryName") {
                    type = NavType.StringType
                }
            )
        ) { backStackEntry ->
            CategoryScreen(
                categoryId = backStackEntry.arguments?.getInt("categoryId") ?: -1,
                categoryName = backStackEntry.arguments?.getString("categoryName").orEmpty(),
                categories = categories,
                channels = channels,
                favoriteChannelIds = favoriteChannelIds,
                navController = navController,
                onPlayChannel = onPlayChannel
            )
        }

        // onFetchMovies takes an Int and onLoadPage takes nothing; both are forwarded unchanged,
        // and which one runs and when is decided inside MoviesScreen.
        composable(Screen.Movies.route) {
            MoviesScreen(
                movies = movies,
                pageData = moviesPageData,
                contentGrids = movieGrids,
                onFetchMovies = onFetchMovies,
                onLoadPage = onLoadMoviesPage,
                onSelectMovie = onSelectMovie,
                navController = navController,
                onPlayMovie = onPlayMovie
            )
        }

        // movieId is required. A missing bundle yields 0.
        composable(
            route = Screen.MovieDetail.route,
            arguments = listOf(
                navArgument("movieId") {
                    type = NavType.IntType
                }
            )
        ) { backStackEntry ->
            MovieDetailScreen(
                movieId = backStackEntry.arguments?.getInt("movieId") ?: 0,
                movie = selectedMovie,
                movies = movies,
                onFetchMovieDetails = onFetchMovieDetails,
                onSelectMovie = onSelectMovie,
                onPlayMovie = onPlayMovie,
                navController = navController
            )
        }

        // Unlike Movies, this screen gets no flat list, only page data, grids and a page-loading
        // callback.
        composable(Screen.Series.route) {
            SeriesScreen(
                onLoadPage = onLoadSeriesPage,
                pageData = seriesPageData,
                contentGrids = seriesGrids,
                onPlayContent = onPlayContent,
                onSelectSeries = onSelectSeries,
                navController = navController
            )
        }

        composable(
            route = Screen.SeriesDetail.route,
            arguments = listOf(
                navArgument("seriesId") {
                    type = NavType.IntType
                }
            )
        ) { backStackEntry ->
            val seriesId = backStackEntry.arguments?.getInt("seriesId") ?: 0
            SeriesDetailScreen(
                seriesId = seriesId,
                // Home and Search open a series by id only: its Series then comes from the loaded
                // details of that id.
                series = selectedSeries?.takeIf { it.id == seriesId } ?: seriesDetails?.takeIf { it.id == seriesId }?.let {
                    Series(it.id, it.name, it.description, it.poster, it.year, it.imdbRating?.toString(), it.totalSeasons ?: 0, it.getGenresText())
                },
                onFetchSeriesDetails = onFetchSeriesDetails,
                seriesDetails = seriesDetails,
                isLoading = isSeriesDetailsLoading,
                onPlayContent = onPlayContent,
                onEpisodesChanged = onEpisodesChanged,
                onPlayEpisode = onPlayEpisode,
                navController = navController
            )
        }

        // DVR data and its loading flag come from above; the screen only triggers the fetch and
        // reports which program to play.
        composable(Screen.Catchup.route) {
            CatchupScreen(
                onFetchDvrEpg = onFetchDvrEpg,
                dvrEpgData = dvrEpgData,
                isLoading = isDvrLoading,
                onPlayProgram = onPlayDvrProgram
            )
        }

        // Only the logout callback crosses this boundary; settings receives no data from here.
        composable(Screen.Settings.route) {
            SettingsScreen(
                onLogout = onLogout
            )
        }

        // Search receives the home grids, not the movie or series grids, together with the flat
        // channel, movie and series lists.
        composable(Screen.Search.route) {
            SearchScreen(
                channels = channels,
                movies = movies,
                seriesList = seriesList,
                contentGrids = homeGrids,
                onPlayContent = onPlayContent,
                navController = navController,
                onSelectMovie = onSelectMovie,
                onFetchSeriesDetails = onFetchSeriesDetails,
                onFetchMovieDetails = onFetchMovieDetails
            )
        }

        // streamUrl and title are required. Every other argument has a default, so a plain movie
        // can be opened with just those two.
        composable(
            route = Screen.MoviePlayer.route,
            arguments = listOf(
                navArgument("streamUrl") {
                    type = NavType.StringType
                },
                navArgument("title") {
                    type = NavType.StringType
                },
                navArgument("posterUrl") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("subtitlesJson") {
                    type = NavType.StringType
                    defaultValue = ""
                },
                navArgument("contentId") {
                    type = NavType.IntType
                    defaultValue = 0
                },
                navArgument("contentType") {
                    type = NavType.StringType
                    defaultValue = "movie"
                },
                navArgument("initialPosition") {
                    type = NavType.LongType
                    defaultValue = 0L
                }
            )
        ) { backStackEntry ->
            val arguments = backStackEntry.arguments
            // Missing strings become empty strings, and contentType falls back to movie, matching
            // its declared default.
            MoviePlayerScreen(
                streamUrl = arguments?.getString("streamUrl").orEmpty(),
                title = arguments?.getString("title").orEmpty(),
                posterUrl = arguments?.getString("posterUrl").orEmpty(),
                subtitlesJson = arguments?.getString("subtitlesJson").orEmpty(),
                contentId = arguments?.getInt("contentId") ?: 0,
                contentType = arguments?.getString("contentType") ?: "movie",
                initialPosition = arguments?.getLong("initialPosition") ?: 0L,
                episodes = currentSeriesEpisodes,
                episodeIndex = currentEpisodeIndex,
                seriesName = currentSeriesName,
                onEpisodesChanged = onEpisodesChanged,
                navController = navController,
                onPlayEpisode = onPlayEpisode
            )
        }
    }
}

/**
 * Matches by substring. A null route hides the drawer, and any route pattern containing player or
 * the Search route also hides it, including every player route with its arguments.
 */
fun shouldShowDrawer(route: String?): Boolean = route != null && !route.contains("player") &&
    !route.contains("movie_player") && !route.contains(Screen.Search.route)

/**
 * Checks run in order by substring, and the first hit wins. Category routes count as LIVE_TV,
 * detail routes as their parent section, and a null route or one matching nothing, such as search,
 * falls to HOME.
 */
fun getNavDestinationForRoute(route: String?): NavDestination = when {
    route?.contains(Screen.Home.route) == true -> NavDestination.HOME

    route?.contains(Screen.LiveTv.route) == true -> NavDestination.LIVE_TV

    // Placed after the Live TV check, so a route matching both is still reported as LIVE_TV either
    // way.
    route?.contains("category") == true -> NavDestination.LIVE_TV

    route?.contains(Screen.Movies.route) == true -> NavDestination.MOVIES

    route?.contains("movie_detail") == true -> NavDestination.MOVIES

    route?.contains(Screen.Series.route) == true -> NavDestination.SERIES

    route?.contains("series_detail") == true -> NavDestination.SERIES

    route?.contains(Screen.Catchup.route) == true -> NavDestination.CATCHUP

    route?.contains(Screen.Settings.route) == true -> NavDestination.SETTINGS

    else -> NavDestination.HOME
}
