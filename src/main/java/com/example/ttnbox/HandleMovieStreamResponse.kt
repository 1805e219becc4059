/*
 * Checks a movie stream response and either hands a usable stream URL to onStreamReady or tells
 * the user by toast why playback cannot start. A success with a body but a null or empty URL shows
 * "No stream available". A failed call logs the HTTP code and error body, and the toast shows the
 * same code.
 */
package com.example.ttnbox

import android.widget.Toast
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.StreamResponse
import com.example.ttnbox.utils.ProductionLogger
import retrofit2.Response

suspend fun handleMovieStreamResponse(response: Response<StreamResponse>, movie: Movie, onStreamReady: (String) -> Unit, activity: MainActivity) {
    val streamUrl: String?
    if (response.isSuccessful && response.body() != null) {
        val streamResponse = response.body()
        streamUrl = streamResponse!!.stream_url
        // Null and "" both count as missing, so the callback only ever receives a non-empty URL.
        if (streamUrl == null || streamUrl.length == 0) {
            // Duration 0 is Toast.LENGTH_SHORT.
            Toast.makeText(activity, "No stream available", 0).show()
        } else {
            val name = movie.name
            ProductionLogger.d("MainActivity", "Movie stream ready: " + name)
            onStreamReady.invoke(streamUrl)
        }
    } else {
        // errorBody() can be null, so the safe call prints "null" in that case instead of
        // throwing.
        ProductionLogger.e("MainActivity", "Movie stream error: " + response.code() + " - " + response.errorBody()?.string())
        Toast.makeText(activity, "Failed to load movie: " + response.code(), 0).show()
    }
}
