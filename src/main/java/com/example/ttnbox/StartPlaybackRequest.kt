/*
 * Request body naming the content type and id whose playback starts.
 */
package com.example.ttnbox

data class StartPlaybackRequest(
    val type: String,
    val id: Int
)
