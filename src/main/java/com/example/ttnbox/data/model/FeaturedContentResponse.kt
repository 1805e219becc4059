package com.example.ttnbox.data.model

/**
 * Featured content model matching the API response structure
 */
data class FeaturedContentResponse(
    val id: Int,
    val title: String,
    val description: String,
    val image_url: String,
    val banner_url: String,
    val content_type: String,
    val content_id: Int,
    val content_title: String,
    val priority: Int,
    val action_type: String,
    val action_url: String,
    val metadata: Map<String, Any>?,
    val featured_until: String,
    val created_at: String
) {
    /**
     * Get the display banner URL (prefers banner_url, fallback to image_url)
     */
    val displayBanner: String get() {
        // Falls back only when banner_url is empty; a string of spaces counts as present and is
        // returned unchanged.
        return banner_url.ifEmpty { image_url }
    }

    /**
     * Get the display image URL
     */
    val displayImage: String get() {
        // Returns image_url even when empty; no banner fallback here.
        return image_url
    }
    
    /**
     * Get the display title
     */
    val displayTitle: String get() {
        return title
    }
}
