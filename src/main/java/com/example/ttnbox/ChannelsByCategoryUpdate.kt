/*
 * Applies a channel fetch result. On success it replaces the activity's channels with the data
 * sorted by order number, and on an expired token it hands off to the activity. Any other result
 * leaves the list as it is.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.network.ApiResult

class ChannelsByCategoryUpdate(
    private val result: ApiResult<List<ChannelResponse>>,
    private val activity: MainActivity
) {
    fun run() {
        if (result is ApiResult.Success) {
            activity.channels.clear()
            activity.channels.addAll(
                (result.data ?: emptyList())
                    .sortedBy { if (it.orderNumber <= 0) Int.MAX_VALUE else it.orderNumber }
            )
        } else if (result is ApiResult.TokenExpired) {
            activity.handleTokenExpired()
        }
    }
}
