/*
 * Calls generateStream with the activity's authToken and a one-entry body that maps "channel_id"
 * to the channel's id, and returns the raw Retrofit response.
 */
package com.example.ttnbox

private class MainActivityGenerateStreamForPreview11Result1(
    private val activity: com.example.ttnbox.MainActivity,
    private val channel: com.example.ttnbox.data.model.ChannelResponse
) {

    suspend operator fun invoke(): retrofit2.Response<com.example.ttnbox.data.model.StreamResponse> = activity.apiService.generateStream(
                        activity.authToken,
                        mapOf("channel_id" to channel.id)
                    )
}
