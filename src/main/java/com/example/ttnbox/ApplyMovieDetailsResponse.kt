/*
 * Checks a movie-details response, logs the main fields, and hands the movie to the callback, or
 * null on failure.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.MovieDetailsResponse
import com.example.ttnbox.utils.ProductionLogger

import retrofit2.Response

internal fun MainActivity.applyMovieDetailsResponse(
    response: Response<MovieDetailsResponse>,
    onMovieLoaded: (Movie?) -> Unit,
) {
    // Failure covers HTTP errors, a missing body, or a body whose success flag is false.
    if (!(response.isSuccessful && response.body() != null && response.body()!!.success)) {
        // Reading the error body here consumes it, so it cannot be read again later.
        ProductionLogger.e("MainActivity", "Movie details error: ${response.code()} - ${response.errorBody()?.string()}")
        onMovieLoaded(null)
        return
    }
    // If data is null, the callback still receives null on this success path.
    val movieDetails = response.body()?.data
    ProductionLogger.d("MainActivity", "Movie details loaded: ${movieDetails?.name}")
    ProductionLogger.d("MainActivity", "  - description: ${movieDetails?.description?.take(50)}...")
    ProductionLogger.d("MainActivity", "  - duration: ${movieDetails?.duration}")
    ProductionLogger.d("MainActivity", "  - year: ${movieDetails?.year}")
    ProductionLogger.d("MainActivity", "  - genres: ${movieDetails?.genres?.map { it.name }}")
    ProductionLogger.d("MainActivity", "  - imdb_rating: ${movieDetails?.imdb_rating}")
    ProductionLogger.d("MainActivity", "  - subtitles: ${movieDetails?.subtitles}")
    onMovieLoaded(movieDetails)
}
