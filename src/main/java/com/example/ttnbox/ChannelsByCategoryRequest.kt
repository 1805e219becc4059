/*
 * Asks the activity's API service for one category's channels, sending the activity's current auth
 * token.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.ChannelResponse
import retrofit2.Response

class ChannelsByCategoryRequest(
    private val activity: MainActivity,
    private val categoryId: Int
) {
    suspend fun fetch(): Response<List<ChannelResponse>> =
        activity.apiService.getChannelsbycat(activity.authToken, categoryId)
}
