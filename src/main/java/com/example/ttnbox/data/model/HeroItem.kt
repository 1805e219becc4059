/*
 * Describes a featured item whose fields are all nullable except id; computed properties pick the
 * first non-null title, image, banner and id.
 */
package com.example.ttnbox.data.model

data class HeroItem(
    val id: Int,
    val title: String?,
    val name: String?,
    val description: String?,
    val image_url: String?,
    val banner_url: String?,
    val poster: String?,
    val banner: String?,
    val content_type: String?,
    val content_id: Int?,
    val action_url: String?,
    val genres: List<HeroGenre>?,
    val watch: String?,
    val year: Int?,
    val imdb_rating: String?,
    val total_seasons: Int?,
    val total_episodes: Int?,
    val language: HeroLanguage?
) {
    // Helper methods to get displayable values
    val displayTitle: String get() = title ?: name ?: "Unknown"
    /**
     * Tries image sources before banners and yields an empty string when all four are null.
     */
    val displayImage: String get() = image_url ?: poster ?: banner_url ?: banner ?: ""
    /**
     * Same chain with banners tried first.
     */
    val displayBanner: String get() = banner_url ?: banner ?: image_url ?: poster ?: ""
    /**
     * Falls back to the item's own id when content_id is null.
     */
    val effectiveContentId: Int get() = content_id ?: id
}
