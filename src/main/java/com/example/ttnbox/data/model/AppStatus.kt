/*
 * Playback state snapshot whose camelCase properties Gson maps from snake_case JSON keys.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Only isPlaying is non-nullable; the other four fields may be null when unreported.
 */
data class AppStatus(
    @SerializedName("is_playing") val isPlaying: Boolean,
    @SerializedName("current_channel") val currentChannel: String?,
    @SerializedName("playback_quality") val playbackQuality: String?,
    @SerializedName("buffer_health") val bufferHealth: Double?,
    @SerializedName("last_error") val lastError: String?
)
