/*
 * Applies a channel stream result to the activity's shared state. A success with a URL sets
 * currentStreamUrl, and an error shows a toast and clears requestFullscreen.
 */
package com.example.ttnbox

import android.widget.Toast
import com.example.ttnbox.data.model.StreamResponse
import com.example.ttnbox.network.ApiResult

suspend fun playChannelStreamUpdate(result: ApiResult<StreamResponse>, activity: MainActivity) {
    if (result is ApiResult.Success) {
        val streamUrl = result.data?.stream_url
        // A success without data or without a URL leaves the current stream and fullscreen request
        // untouched.
        if (streamUrl != null) {
            activity.currentStreamUrl.value = streamUrl
        }
    } else if (result is ApiResult.Error) {
        Toast.makeText(activity, "Failed to load stream", 0).show()
        activity.requestFullscreen.value = false
    }
}
