/*
 * Sends one channel's favorite add or remove using authToken. Any returned response, error status
 * included, goes to applyFavoriteResult. A thrown exception, even one from that handler, goes to
 * reportFavoriteToggleFailure.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.AddChannelFavoriteRequest

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainActivity.toggleFavorite(addToFavorite: Boolean, channelId: Int, currentFavorites: MutableSet<Int>) {
    try {
        val response = if (addToFavorite) {
            apiService.addChannelToFavorites(authToken, AddChannelFavoriteRequest(channelId))
        } else {
            apiService.removeChannelFromFavorites(authToken, channelId)
        }
        // Result handling shows toasts, so it is switched to the main thread.
        withContext(Dispatchers.Main) {
            applyFavoriteResult(response, addToFavorite, currentFavorites, channelId)
        }
    } catch (e: Exception) {
        withContext(Dispatchers.Main) {
            reportFavoriteToggleFailure(e)
        }
    }
}
