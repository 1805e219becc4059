/*
 * Holds one series episode parsed by Gson from snake_case JSON keys, and derives display strings
 * and a non-null subtitle map from the raw fields.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class SeriesEpisode(
    @SerializedName("id") val id: Int,
    @SerializedName("series_id") val seriesId: Int?,
    @SerializedName("season_id") val seasonId: Int?,
    @SerializedName("episode_number") val episodeNumber: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("duration") val duration: Int?, // in minutes
    @SerializedName("thumbnail") val thumbnail: String?,
    @SerializedName("air_date") val airDate: String?,
    @SerializedName("view_count") val viewCount: Int?,
    @SerializedName("subtitles") val subtitles: Map<String, String>?,
    @SerializedName("intro_skip") val introSkip: IntroSkip? = null
) {
    /**
     * Episode 3 named Pilot gives "E3. Pilot", with no zero padding.
     */
    val displayTitle: String get() {
        return "E${episodeNumber}. $name"
    }

    fun getDurationText(): String {
        // A duration of 45 gives "45m"; null gives an empty string.
        return duration?.let { "${it}m" } ?: ""
    }

    val subtitlesMap: Map<String, String> get() {
        return subtitles ?: emptyMap()
    }
}
