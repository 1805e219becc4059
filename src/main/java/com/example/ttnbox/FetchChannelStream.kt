/*
 * Asks the API to generate a stream for one channel, sending the activity's auth token and the
 * channel id under the "channel_id" key.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.model.StreamResponse
import retrofit2.Response

suspend fun fetchChannelStream(activity: MainActivity, channel: ChannelResponse): Response<StreamResponse> {
    return activity.apiService.generateStream(activity.authToken, mapOf("channel_id" to channel.id))
}
