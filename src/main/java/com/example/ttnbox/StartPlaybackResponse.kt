/*
 * Reply to a start-playback call: a server message plus a numeric log_id.
 */
package com.example.ttnbox

data class StartPlaybackResponse(
    val message: String,
    val log_id: Int
)
