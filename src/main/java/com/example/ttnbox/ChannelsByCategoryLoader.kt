/*
 * Fetches channels through SafeApiCall with the activity's token and network managers. With no
 * category id it fetches every channel; with an id it fetches only that category's channels. The
 * result is then applied on the main thread.
 */
package com.example.ttnbox

import com.example.ttnbox.network.SafeApiCall
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ChannelsByCategoryLoader(
    private val categoryId: Int?,
    private val activity: MainActivity
) {
    suspend fun run() {
        val result = if (categoryId == null) {
            SafeApiCall.execute({ ChannelsRequest(activity).fetch() },                    activity.tokenManager, activity.networkStateManager, 3)
        } else {
            SafeApiCall.execute({ ChannelsByCategoryRequest(activity, categoryId).fetch() }, activity.tokenManager, activity.networkStateManager, 3)
        }
        // The update changes the activity's channel list and may start token-expiry handling, so
        // it runs on Main.
        withContext(Dispatchers.Main) { ChannelsByCategoryUpdate(result, activity).run() }
    }
}
