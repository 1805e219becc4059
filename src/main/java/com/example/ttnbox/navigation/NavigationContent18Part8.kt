package com.example.ttnbox.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.g_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.ui.screens.MoviesScreenContent

internal class NavigationContent18Part8(
    private val movies: List<Movie>,
    private val moviesPageData: HomePageResponse?,
    private val moviesPageGrids: List<ContentGrid>,
    private val onFetchMovies: (Int) -> Unit,
    private val onFetchMoviesPage: () -> Unit,
    private val onSelectMovie: (Movie) -> Unit,
    private val navController: NavHostController,
    private val onRequestMovieStream: (Movie, (String) -> Unit) -> Unit
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        parentComposer: Composer,
        changedFlags: Int
    ) {
        val list: List<Movie> = this.movies
        val homePageResponse: HomePageResponse? = this.moviesPageData
        val list2: List<ContentGrid> = this.moviesPageGrids
        val onPlay: (Movie) -> Unit = this.onSelectMovie
        val navController2: NavHostController = this.navController
        // The selected movie is recorded before the detail route for its id is pushed.
        val onViewDetail: (Movie) -> Unit = { movie ->
            onPlay.invoke(movie)
            navController2.navigate(Screen.MovieDetail.createRoute(movie.id))
        }
        val composer: ComposerImpl = parentComposer as ComposerImpl
        // Only the page-number fetch is wrapped this way. The no-argument page request is handed
        // to the screen directly.
        composer.T(2047914376)
        val invalid: Boolean = composer.f(this.onFetchMovies)
        val it: Any? = composer.K()
        val onFetchPage: (Int) -> Unit
        if (invalid || it === g_2.a) {
            val value: (Int) -> Unit = { page ->
                this.onFetchMovies.invoke(page)
            }
            composer.f0(value)
            onFetchPage = value
        } else {
            onFetchPage = it as (Int) -> Unit
        }
        composer.r(false)
        // These locals are what the open-movie lambda below captures.
        val onRequestMovieStream: (Movie, (String) -> Unit) -> Unit = this.onRequestMovieStream
        val navController3: NavHostController = this.navController
        MoviesScreenContent(
            moviesPageItems = list,
            moviesPageData = homePageResponse,
            moviesPageGrids = list2,
            onSelectMovie = onViewDetail,
            onFetchMoviesPage = onFetchPage,
            onRequestMoviesPage = this.onFetchMoviesPage,
            onOpenMovieDetail = { movie: Movie ->
                // Once the stream URL is resolved, open the player for this movie
                onRequestMovieStream.invoke(movie) { streamUrl: String ->
                    val name: String? = movie.name
                    // The player opens only if the callback passes a URL back, and only after
                    // that. A null movie name is shown as "Movie", and the route is always tagged
                    // as type "movie".
                    val route: String = Screen.MoviePlayer.createRoute(streamUrl, name ?: "Movie", movie.poster, movie.subtitles, movie.id, "movie")
                    navController3.navigate(route)
                }
            },
            modifier = null,
            composer = composer,
            changed = 584,
            changed1 = 128
        )
    }
}
