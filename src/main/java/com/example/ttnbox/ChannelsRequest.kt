/*
 * Asks the activity's API service for the full channel list, sending its current auth token.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.ChannelResponse
import retrofit2.Response

class ChannelsRequest(private val activity: MainActivity) {
    suspend fun fetch(): Response<List<ChannelResponse>> =
        activity.apiService.getChannels(activity.authToken)
}
