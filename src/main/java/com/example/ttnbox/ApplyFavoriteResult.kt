/*
 * Settles an optimistic favorite toggle after the server replies. A success status only logs and
 * toasts. An error status reverses the local change to currentFavorites, then publishes and
 * persists that set so the screen and stored settings agree again.
 */
package com.example.ttnbox

import android.widget.Toast

import com.example.ttnbox.data.model.ApiResponse
import com.example.ttnbox.utils.ProductionLogger
import com.example.ttnbox.utils.SettingsManager

import retrofit2.Response

internal suspend fun MainActivity.applyFavoriteResult(
    response: Response<ApiResponse>,
    addToFavorite: Boolean,
    currentFavorites: MutableSet<Int>,
    channelId: Int,
) {
    if (response.isSuccessful) {
        ProductionLogger.d("MainActivity", "Favorite ${if (addToFavorite) "added" else "removed"} successfully")
        Toast.makeText(
            this,
            if (addToFavorite) "Added to favorites" else "Removed from favorites",
            Toast.LENGTH_SHORT
        ).show()
    } else {
        ProductionLogger.e("MainActivity", "Favorite toggle error: ${response.code()}")
        // Roll back the optimistic change
        if (addToFavorite) {
            currentFavorites.remove(channelId)
        } else {
            currentFavorites.add(channelId)
        }
        favoriteChannelIds.value = currentFavorites
        SettingsManager.setFavoriteChannels(this, currentFavorites)
        Toast.makeText(this, "Failed to update favorites", Toast.LENGTH_SHORT).show()
    }
}
