/*
 * Channel details whose property names match the snake_case JSON keys directly.
 */
package com.example.ttnbox.data.model

/**
 * Only id and name are non-nullable; the other fields, including both URLs, may be null.
 */
data class ChannelInfoResponse(
    val id: Int,
    val name: String,
    val source_url: String?,
    val logo: String?,
    val language: String?,
    val created_at: String?,
    val updated_at: String?,
    val category_id: Int?,
    val order_number: Int?,
    val epg_channel_id: String?,
    val is_own_channel: Boolean?,
    val stream_url: String?,
    val current_program: String?,
)
