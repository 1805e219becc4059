/*
 * Replaces favorite channel IDs with the set stored in local settings.
 */
package com.example.ttnbox

import com.example.ttnbox.utils.SettingsManager

internal fun MainActivity.applyFavoritesFallback() {
    _favoriteChannelIds.value = SettingsManager.getFavoriteChannels(this)
}
