/*
 * Pairs a category name with the channels listed under it.
 */
package com.example.ttnbox.data.model

data class ChannelsResponse(
    val category: String,
    val channels: List<ChannelResponse>
)
