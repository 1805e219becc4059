/*
 * Gson-mapped series record whose helper methods turn nullable fields into display strings,
 * returning an empty string instead of null when the data is missing.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class SeriesDetails(
    @SerializedName("id") val id: Int,
    @SerializedName("name") val name: String,
    @SerializedName("description") val description: String?,
    @SerializedName("director") val director: String?,
    @SerializedName("actors") val actors: String?,
    @SerializedName("poster") val poster: String?,
    @SerializedName("banner") val banner: String?,
    @SerializedName("year") val year: Int?,
    @SerializedName("imdb_rating") val imdbRating: Double?,
    @SerializedName("total_seasons") val totalSeasons: Int?,
    @SerializedName("total_episodes") val totalEpisodes: Int?,
    @SerializedName("language") val language: LanguageInfo?,
    @SerializedName("genres") val genres: List<Genre>?,
    @SerializedName("seasons") val seasons: List<Season>?
) {
    /**
     * Joins genre names with a comma and a space, so Drama and Crime give "Drama, Crime"; a null
     * list gives an empty string.
     */
    fun getGenresText(): String {
        return genres?.joinToString(", ") { it.name } ?: ""
    }

    /**
     * Adds only the non-null parts, in the order year, seasons, episodes; year 2020, 1 season and
     * 8 episodes give "2020 • 1 Season • 8 Episodes".
     */
    fun getMetaInfo(): String {
        val parts = mutableListOf<String>()
        year?.let { parts.add(it.toString()) }
        // The singular label is used for a count of one or less.
        totalSeasons?.let { parts.add("${it} ${if (it > 1) "Seasons" else "Season"}") }
        totalEpisodes?.let { parts.add("$it Episodes") }
        return parts.joinToString(" • ")
    }

    /**
     * Prefixes the rating with a star, so 8.5 gives "⭐ 8.5"; a null rating gives an empty string.
     */
    fun getRatingText(): String {
        return imdbRating?.let { "⭐ $it" } ?: ""
    }
}
