/*
 * Passes the stream URL from a successful episode stream response that has a body to
 * onStreamReady. Any other response is only logged with its HTTP code, and the callback is not
 * called.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.StreamResponse
import com.example.ttnbox.utils.ProductionLogger
import retrofit2.Response

suspend fun handleEpisodeStreamResponse(response: Response<StreamResponse>, onStreamReady: (String?) -> Unit) {
    if (response.isSuccessful && response.body() != null) {
        // stream_url goes to the callback unchanged, null included, because the callback accepts
        // String?.
        val streamUrl = response.body()!!.stream_url
        ProductionLogger.d("MainActivity", "Episode stream ready")
        onStreamReady.invoke(streamUrl)
    } else {
        val code = response.code()
        ProductionLogger.e("MainActivity", "Episode stream error: " + code)
    }
}
