/*
 * Logs the message of an exception thrown by an episode stream request and shows the user a
 * generic "Failed to load stream" toast.
 */
package com.example.ttnbox

import android.widget.Toast
import com.example.ttnbox.utils.ProductionLogger

suspend fun reportEpisodeStreamError(e: Exception, activity: MainActivity) {
    val messageExtractor = e.message
    ProductionLogger.e("MainActivity", "Episode stream request error: " + messageExtractor)
    Toast.makeText(activity, "Failed to load stream", 0).show()
}
