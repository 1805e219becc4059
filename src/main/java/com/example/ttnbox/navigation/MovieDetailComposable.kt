package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.Movie

/**
 * The movie detail destination's body. A missing movieId argument comes as 0, and the selected
 * movie wins over a match from the list.
 */
@Composable
fun MovieDetailComposable(
    movieId: Int,
    selectedMovie: Movie?,
    movies: List<Movie>,
    onFetchMovieDetails: (Int, (Movie) -> Unit) -> Unit,
    onSelectMovie: (Movie) -> Unit,
    onRequestMovieStream: (Movie, (String) -> Unit) -> Unit,
    navController: NavHostController
) {
    val movie = selectedMovie?.takeIf { movieId == 0 || it.id == movieId } ?: movies.find { it.id == movieId }

    LaunchedEffect(movieId) {
        // Fetch only for a real id whose details are not already selected, or whose selected
        // details lack subtitles. Keyed on movieId, so it reruns only when the id changes.
        if (movieId != 0) {
            fetchMovieDetailsIfNoSubtitles(selectedMovie?.takeIf { it.id == movieId }, movieId, onFetchMovieDetails, onSelectMovie)
        }
    }

    com.example.ttnbox.ui.screens.MovieDetailScreenContent(
        movie = movie,
        onPlayMovie = {
            val finalMovie = movie
            if (finalMovie != null) {
                onRequestMovieStream(finalMovie) { streamUrl ->
                    navigateToMoviePlayer(navController, finalMovie, streamUrl)
                }
            }
        },
        onNavigateBack = {
            navigateBack(navController)
        }
    )
}

fun navigateBack(navController: NavHostController) {
    navController.popBackStack()
}

fun navigateToMoviePlayer(
    navController: NavHostController,
    movie: Movie,
    streamUrl: String
) {
    // A null name is sent as "Movie".
    navController.navigate(
        Screen.MoviePlayer.createRoute(streamUrl, movie.name ?: "Movie", movie.poster, movie.subtitles, movie.id, "movie")
    )
}
