/*
 * Reply to a stop-playback call, holding just the server's message.
 */
package com.example.ttnbox

data class StopPlaybackResponse(
    val message: String
)
