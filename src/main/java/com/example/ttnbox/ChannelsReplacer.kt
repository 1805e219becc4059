/*
 * Replaces the activity's channels with the response body, sorted by order number. A missing body
 * empties the list.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.ChannelResponse
import retrofit2.Response

class ChannelsReplacer(
    private val activity: MainActivity,
    private val response: Response<List<ChannelResponse>>
) {
    fun run(): Boolean {
        activity.channels.clear()
        // Zero or negative order numbers go last, and ties keep server order, so orders 3, 0, 1
        // become 1, 3, 0.
        val sorted = (response.body() ?: emptyList())
            .sortedBy { if (it.orderNumber <= 0) Int.MAX_VALUE else it.orderNumber }
        return activity.channels.addAll(sorted)
    }
}
