/*
 * Turns a favorites API response into the favorite channel ID set. On success it saves that set
 * locally, and otherwise it falls back to the stored set.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.FavoritesResponse
import com.example.ttnbox.utils.ProductionLogger
import com.example.ttnbox.utils.SettingsManager

import retrofit2.Response

internal fun MainActivity.applyFavoritesResponse(
    response: Response<FavoritesResponse>,
) {
    if (response.isSuccessful && response.body() != null) {
        // Duplicate channel IDs collapse into one set entry.
        val favoriteIds = response.body()!!.channels.map { it.id }.toSet()
        favoriteChannelIds.value = favoriteIds
        // Saved so later fallbacks read the latest server list.
        SettingsManager.setFavoriteChannels(this, favoriteIds)
        ProductionLogger.d("MainActivity", "Favorites loaded: ${favoriteIds.size} channels")
    } else {
        // Fall back to the locally stored favorites
        favoriteChannelIds.value = SettingsManager.getFavoriteChannels(this)
        ProductionLogger.e("MainActivity", "Favorites error: ${response.code()}")
    }
}
