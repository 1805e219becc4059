/*
 * Request body carrying one channel id, whose property name is the snake_case key channel_id.
 */
package com.example.ttnbox.data.model

data class AddChannelFavoriteRequest(
    val channel_id: Int
)
