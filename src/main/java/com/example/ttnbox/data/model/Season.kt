/*
 * Gson-mapped season of a series, holding optional metadata, its episode list, and a fallback
 * label for display.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class Season(
    @SerializedName("id") val id: Int,
    @SerializedName("season_number") val seasonNumber: Int,
    @SerializedName("name") val name: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("poster") val poster: String?,
    @SerializedName("episode_count") val episodeCount: Int?,
    @SerializedName("release_date") val releaseDate: String?,
    @SerializedName("episodes") val episodes: List<SeriesEpisode>?
) {
    /**
     * Uses the server name when present, otherwise builds one from the number; for example, a null
     * name with seasonNumber 2 gives "Season 2".
     */
    fun getDisplayName(): String {
        return name ?: "Season $seasonNumber"
    }
}
