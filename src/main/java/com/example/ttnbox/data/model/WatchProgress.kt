/*
 * Holds the saved playback state of one movie or episode together with display metadata. From that
 * state it works out whether the item belongs in a continue-watching row, a remaining-time label,
 * a title and a subtitle. Episode-specific text is used only when contentType equals "episode".
 */
package com.example.ttnbox.data.model

data class WatchProgress(
    val contentId: Int,
    val contentType: String,
    val position: Long, // in milliseconds
    val duration: Long, // in milliseconds
    val percentage: Int,
    val lastWatched: Long, // timestamp
    val isCompleted: Boolean = false,

    // Additional metadata for display
    val title: String = "",
    val posterUrl: String = "",
    val backdropUrl: String = "",

    // For episodes
    val seriesId: Int? = null,
    val seriesName: String? = null,
    val seasonNumber: Int? = null,
    val episodeNumber: Int? = null,
    val episodeTitle: String? = null,

    val streamUrl: String? = null
) {
    fun shouldShowInContinueWatching(): Boolean {
        // The range is inclusive: 2 through 89 percent qualify, so an item at 1% or 90% is hidden
        // even when isCompleted is false.
        return percentage in 2..89 && !isCompleted
    }

    fun getRemainingTime(): String {
        val remainingMs = duration - position
        val remainingMinutes = (remainingMs / 1000 / 60).toInt()
        // Hours appear only strictly above 60 minutes, so exactly 60 reads "60m left", while
        // 4,800,000 ms remaining (80 minutes) gives "1h 20m left".
        return if (remainingMinutes > 60) {
            val hours = remainingMinutes / 60
            val mins = remainingMinutes % 60
            "${hours}h ${mins}m left"
        } else {
            "${remainingMinutes}m left"
        }
    }

    val displayTitle: String get() {
        return when (contentType) {
            "episode" -> {
                if (seriesName != null && seasonNumber != null && episodeNumber != null) {
                    "$seriesName - S${seasonNumber}E${episodeNumber}"
                } else {
                    episodeTitle ?: title
                }
            }
            else -> title
        }
    }

    fun getSubtitle(): String {
        return when (contentType) {
            "episode" -> episodeTitle ?: "$percentage% watched"
            else -> "$percentage% watched"
        }
    }
}
