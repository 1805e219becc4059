/*
 * Declares each navigation destination as a route pattern whose braced placeholders are matched by
 * the navigation graph. Destinations that take arguments have a createRoute that builds the
 * concrete route from typed values. Text that may hold slashes or other reserved characters is put
 * through Uri.encode, so each value stays within its own segment.
 */
package com.example.ttnbox.navigation

import android.net.Uri

sealed class Screen(val route: String) {
    data object Splash : Screen("splash")
    data object Home : Screen("home")
    data object LiveTv : Screen("live_tv?directPlay={directPlay}&categoryId={categoryId}") {
        /**
         * A null categoryId is written as -1, so createRoute(true) gives
         * "live_tv?directPlay=true&categoryId=-1".
         */
        fun createRoute(directPlay: Boolean = false, categoryId: Int? = null) =
            "live_tv?directPlay=$directPlay&categoryId=${categoryId ?: -1}"
    }
    data object Movies : Screen("movies")
    data object Series : Screen("series")
    data object Catchup : Screen("catchup")
    data object MovieDetail : Screen("movie_detail/{movieId}") {
        fun createRoute(movieId: Int) = "movie_detail/$movieId"
    }
    data object SeriesDetail : Screen("series_detail/{seriesId}") {
        fun createRoute(seriesId: Int) = "series_detail/$seriesId"
    }
    data object Search : Screen("search")
    data object Settings : Screen("settings")
    /**
     * Spaces are replaced with underscores and the rest is encoded with Uri.encode, so the name
     * stays a single path segment whatever it contains.
     */
    data object Category : Screen("category/{categoryId}/{categoryName}") {
        /**
         * For example, (5, "Kids & Family") becomes "category/5/Kids_%26_Family".
         */
        fun createRoute(categoryId: Int, categoryName: String) =
            "category/$categoryId/${Uri.encode(categoryName.replace(" ", "_"))}"
    }
    data object MoviePlayer : Screen("movie_player/{streamUrl}/{title}/{posterUrl}/{subtitlesJson}/{contentId}/{contentType}/{initialPosition}") {
        fun createRoute(
            streamUrl: String,
            title: String,
            posterUrl: String? = null,
            subtitles: Map<String, String>? = null,
            contentId: Int = 0,
            contentType: String = "movie",
            initialPosition: Long = 0L
        ): String {
            val encodedStreamUrl = Uri.encode(streamUrl)
            val encodedTitle = Uri.encode(title)
            // A missing poster is sent as the literal "none", and so are null or empty subtitles.
            val encodedPosterUrl = Uri.encode(posterUrl ?: "none")
            val encodedSubtitles = if (!subtitles.isNullOrEmpty()) {
                // Subtitles become "key=value" pairs joined by ";", with only the values encoded:
                // {"en" to "a b.srt"} gives "en=a%20b.srt".
                subtitles.entries.joinToString(";") { 
                    "${it.key}=${Uri.encode(it.value)}"
                }
            } else {
                "none"
            }
            // contentId, contentType and initialPosition go in unencoded, so the defaults end the
            // route with "/0/movie/0".
            return "movie_player/$encodedStreamUrl/$encodedTitle/$encodedPosterUrl/$encodedSubtitles/$contentId/$contentType/$initialPosition"
        }
    }
}
