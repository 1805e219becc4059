/*
 * Turns encoded route arguments into values for the movie player screen and connects the player to
 * the shared series playback state. Title, poster and stream are URL-decoded, and sentinel or
 * empty values become null. The subtitle string is parsed into a language-to-URL map. Picking an
 * episode updates the series state through a callback, asks for that episode's stream, and then
 * replaces the current player destination with a new route.
 */
package com.example.ttnbox.navigation

import android.net.Uri

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.ui.player.MoviePlayerScreen

/**
 * 渲染播放器内容，管理剧集选择和播放逻辑。
 */
class MoviePlayerRouteContent(
    private val seriesEpisodes: List<SeriesEpisode>,
    private val seriesEpisodeIndex: Int,
    private val seriesPlaybackName: String?,
    private val onSetSeriesPlayback: (List<SeriesEpisode>, Int, String?) -> Unit,
    private val navController: NavController,
    private val onRequestEpisodeStream: (SeriesEpisode, (String) -> Unit) -> Unit,
) {
    /** Takes the route's arguments as the nav graph reads them from the back stack entry. */
    @Composable
    operator fun invoke(
        streamUrlArgument: String,
        titleArgument: String,
        posterUrlArgument: String,
        subtitlesJson: String,
        contentId: Int,
        contentType: String,
        initialPosition: Long,
    ) {
        // An empty stream URL becomes null below.
        val streamUrl = android.net.Uri.decode(streamUrlArgument)
        val title = android.net.Uri.decode(titleArgument)
        val rawPosterUrl = android.net.Uri.decode(posterUrlArgument)
        // Both the literal "none" and an empty string mean there is no poster, and either gives
        // null.
        val posterUrl = if (rawPosterUrl == "none") null else rawPosterUrl.takeIf { it.isNotEmpty() }

        // Parses "key=encodedUrl;key=encodedUrl". For example, "en=a%3Db;zh" gives {"en" to
        // "a=b"}. The "zh" entry has no '=' and is dropped. Only the values are decoded, and limit
        // = 2 keeps any later '=' inside the value.
        val subtitles: Map<String, String> = if (subtitlesJson.isNotEmpty() && subtitlesJson != "none") {
            subtitlesJson.split(";").mapNotNull { entry ->
                val parts = entry.split("=", limit = 2)
                if (parts.size == 2) {
                    parts[0] to Uri.decode(parts[1])
                } else null
            }.toMap()
        } else {
            emptyMap()
        }

        val streamUrlStable = if (streamUrl.isEmpty()) null else streamUrl
        // An empty episode list is passed as null, so the player treats this as non-series
        // content.
        val seriesGlobalChannelsStable = if (seriesEpisodes.isEmpty()) null else seriesEpisodes
        MoviePlayerScreen(
            title,
            streamUrlStable,
            posterUrl,
            subtitles,
            {
                // Clears the series playback state before leaving, so an old episode list does not
                // carry over to later playback.
                onSetSeriesPlayback(emptyList(), 0, null)
                navController.navigateUp()
            },
            contentId,
            contentType,
            initialPosition,
            seriesGlobalChannelsStable,
            seriesEpisodeIndex,
            seriesPlaybackName,
            onEpisodeSelected = { episode: SeriesEpisode ->
                val idx = seriesEpisodes.indexOfFirst { it.id == episode.id }
                if (idx >= 0) {
                    // The index is updated only when the episode is found by id. Otherwise the
                    // series state stays as it was, but the stream is still requested below.
                    onSetSeriesPlayback(
                        seriesEpisodes,
                        idx,
                        seriesPlaybackName
                    )
                }
                // 获取到新剧集的播放地址后替换当前播放页
                onRequestEpisodeStream(episode) { newStreamUrl ->
                    navController.navigateUp()
                    // Calling navigateUp first means the new player replaces the old one instead
                    // of stacking on top of it. With a null series name, the title becomes " - "
                    // plus the episode title.
                    navController.navigate(
                        Screen.MoviePlayer.createRoute(
                            newStreamUrl,
                            (seriesPlaybackName ?: "") + " - " + episode.displayTitle,
                            episode.thumbnail,
                            episode.subtitlesMap,
                            episode.id,
                            "episode"
                        )
                    )
                }
            },
        )
    }
}
