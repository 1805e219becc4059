package com.example.ttnbox.data.model

import com.google.gson.annotations.JsonAdapter

/**
 * Grid item model
 * Handles channel, catchup, movie, and series data
 */
data class GridItem(
    val id: Int,
    val name: String?,
    val title: String?,
    val description: String?,
    val poster: String?,
    val banner: String?,
    val logo: String?,
    val image: String?,
    val thumbnail: String?,
    
    // Metadata
    val year: Int?,
    val imdb_rating: Double?,
    val duration: Int?,
    
    // Language - read through a flexible deserializer
    @JsonAdapter(FlexibleLanguageDeserializer::class)
    val language: FlexibleLanguage?,
    
    // Categories/Genres
    val genres: List<GridItemGenre>?,
    val category: GridItemCategory?,  // For channels
    val category_id: Int?,  // For channels
    
    // Boolean flags
    val is_hd: Boolean?,
    val has_dvr: Boolean?,
    val is_featured: Boolean?,
    
    // Series-specific fields
    val total_seasons: Int?,
    val total_episodes: Int?,
    
    // Catchup-specific fields
    val program_id: String?,
    val channel: GridItemChannel?,
    
    // Dates
    val latest_episode_date: String?,
    val first_episode_date: String?,
    
    // Backend-provided content type (takes precedence)
    val content_type: String? = null
) {
    /**
     * Get display name with fallback
     */
    val displayName: String get() {
        return name ?: title ?: "Unknown"
    }
    
    /**
     * Get display image with fallback
     */
    val displayImage: String? get() {
        // Poster beats logo, so a channel with both shows its poster.
        return poster ?: logo ?: image ?: thumbnail
    }
    
    /**
     * Get display banner with fallback
     */
    val displayBanner: String? get() {
        // Only an empty banner is skipped; an empty poster, image or thumbnail is still returned.
        // Logo is never used here.
        return banner?.takeIf { it.isNotEmpty() } ?: poster ?: image ?: thumbnail
    }
    
    /**
     * Determine content type - Uses backend's value if provided, otherwise falls back to logic
     */
    val contentType: String get() {
        // Use backend's content_type if provided
        if (content_type != null) {
            // Returned unchecked, so an empty or unlisted value still overrides the fallback.
            return content_type
        }
        
        // Fallback logic
        // Check if it's a channel
        if (logo != null && category != null && category_id != null) {
            // All three must be non-null; a channel missing any of them is then tested as series,
            // catchup or movie.
            return "channel"
        }
        
        // Check if it's a series
        if (total_seasons != null && total_seasons > 0) {
            // Zero seasons do not count; an item with seasons and a program_id resolves here
            // before catchup.
            return "series"
        }
        
        // Check if it's catchup
        if (program_id != null) {
            return "catchup"
        }
        
        // Default to movie
        return "movie"
    }
    
    /**
     * Get language display string
     */
    fun getLanguageDisplay(): String? {
        return language?.getDisplayName()
    }
}
