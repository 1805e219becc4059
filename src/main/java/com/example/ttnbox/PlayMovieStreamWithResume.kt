/*
 * Starts a movie at a stored resume position. A successful response with a non-empty stream URL
 * navigates to the movie player route with the title, poster, movie id, content type "movie" and
 * resumePosition. A null or empty URL shows "No stream available" without navigating. A failed
 * call logs its HTTP code and shows "Failed to load stream".
 */
package com.example.ttnbox

import android.widget.Toast
import com.example.ttnbox.data.model.StreamResponse
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.utils.ProductionLogger
import retrofit2.Response

suspend fun playMovieStreamWithResume(
    response: Response<StreamResponse>,
    resumePosition: Long,
    title: String,
    posterUrl: String,
    movieId: Int,
    activity: MainActivity
) {
    val streamUrl: String?
    if (response.isSuccessful && response.body() != null) {
        streamUrl = response.body()!!.stream_url
        if (streamUrl == null || streamUrl.length == 0) {
            Toast.makeText(activity, "No stream available", 0).show()
        } else {
            ProductionLogger.d("MainActivity", "Movie stream ready for resume at " + resumePosition + "ms")
            // The episode path sends its position as initialPosition, while this one sends it as
            // resumePosition.
            val route = Screen.MoviePlayer.createRoute(streamUrl, title, posterUrl, contentId = movieId, contentType = "movie", resumePosition = resumePosition)
            activity.navController.navigate(route)
        }
    } else {
        val code = response.code()
        ProductionLogger.e("MainActivity", "Movie stream error: " + code)
        Toast.makeText(activity, "Failed to load stream", 0).show()
    }
}
