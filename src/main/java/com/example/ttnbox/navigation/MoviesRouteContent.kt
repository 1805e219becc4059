package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.ui.screens.MoviesScreenContent

internal class MoviesRouteContent(
    private val movies: List<Movie>,
    private val moviesPageData: HomePageResponse?,
    private val moviesPageGrids: List<ContentGrid>,
    private val onFetchMovies: (Int) -> Unit,
    private val onFetchMoviesPage: () -> Unit,
    private val onSelectMovie: (Movie) -> Unit,
    private val navController: NavHostController,
    private val onRequestMovieStream: (Movie, (String) -> Unit) -> Unit
) {
    @Composable
    operator fun invoke() {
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
        // Only the page-number fetch is wrapped this way. The no-argument page request is handed
        // to the screen directly.
        val onFetchPage: (Int) -> Unit = remember(this.onFetchMovies) {
            { page ->
                this.onFetchMovies.invoke(page)
            }
        }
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
            }
        )
    }
}
