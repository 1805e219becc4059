/*
 * Turns movie state and callbacks into the inputs of MoviesScreenContent. Picking a movie records
 * it through onSelectMovie and opens the detail route by id. Page requests go through a remembered
 * wrapper around onFetchMovies. onOpenMovieDetail opens the player, not the detail screen, and
 * only after onRequestMovieStream hands back a stream URL.
 */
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
        // This lambda is not remembered, so it is rebuilt on every composition. The movie is
        // passed to onSelectMovie before navigating, since the detail route carries only its id.
        val onViewDetail: (Movie) -> Unit = { movie ->
            this.onSelectMovie.invoke(movie)
            this.navController.navigate(Screen.MovieDetail.createRoute(movie.id))
        }
        // Keyed on onFetchMovies, so the wrapper stays the same instance until that callback
        // changes.
        val onFetchPage: (Int) -> Unit = remember(this.onFetchMovies) {
            { page ->
                this.onFetchMovies.invoke(page)
            }
        }
        MoviesScreenContent(
            moviesPageItems = this.movies,
            moviesPageData = this.moviesPageData,
            moviesPageGrids = this.moviesPageGrids,
            onSelectMovie = onViewDetail,
            onFetchMoviesPage = onFetchPage,
            onRequestMoviesPage = this.onFetchMoviesPage,
            onOpenMovieDetail = { movie: Movie ->
                // Once the stream URL is resolved, open the player for this movie
                this.onRequestMovieStream.invoke(movie) { streamUrl: String ->
                    val route: String = Screen.MoviePlayer.createRoute(streamUrl, movie.name ?: "Movie", movie.poster, movie.subtitles, movie.id, "movie")
                    // Navigation happens only if onRequestMovieStream calls back. A null name
                    // becomes "Movie", and the route ends with the literal "movie".
                    this.navController.navigate(route)
                }
            }
        )
    }
}
