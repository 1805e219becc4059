/*
 * Request body for stopping playback, carrying only a log_id.
 */
package com.example.ttnbox

data class StopPlaybackRequest(
    val log_id: Int
)
