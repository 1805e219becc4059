/*
 * Starts an episode from saved watch progress. A successful response with a body navigates to the
 * movie player route, built from the stream URL and the progress's title, poster, content id and
 * position, and tagged "episode". Any other response is logged with its HTTP code and reported by
 * a toast.
 */
package com.example.ttnbox

import android.widget.Toast
import com.example.ttnbox.data.model.StreamResponse
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.utils.ProductionLogger
import retrofit2.Response

suspend fun playEpisodeStreamWithResume(response: Response<StreamResponse>, progress: WatchProgress, activity: MainActivity) {
    if (response.isSuccessful && response.body() != null) {
        val streamUrl = response.body()!!.stream_url
        val position = progress.position
        ProductionLogger.d("MainActivity", "Episode stream ready for resume at " + position + "ms")
        // progress.position becomes initialPosition, so the player opens at the same millisecond
        // offset that the log line above reports.
        val route = Screen.MoviePlayer.createRoute(streamUrl!!, progress.displayTitle, progress.posterUrl, contentId = progress.contentId, contentType = "episode", initialPosition = progress.position)
        activity.navController.navigate(route)
    } else {
        val code = response.code()
        ProductionLogger.e("MainActivity", "Episode stream error: " + code)
        Toast.makeText(activity, "Failed to load stream", 0).show()
    }
}
