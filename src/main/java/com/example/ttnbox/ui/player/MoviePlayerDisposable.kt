/*
 * Cleans up the movie player when its Compose DisposableEffect leaves composition. dispose hands
 * the values captured at construction to saveWatchProgress, ends the metrics viewing session,
 * detaches the listener and finally releases the ExoPlayer. Release comes last because the player
 * can't be used after it.
 */
package com.example.ttnbox.ui.player

import android.content.Context
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.MutableLongState
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.utils.MetricsManager
import kotlinx.coroutines.CoroutineScope

/**
 * The constructor values are fixed when the effect is created, so progress is saved for that
 * episode and stream URL. Position and duration are read from the live MutableLongState holders.
 */
internal class MoviePlayerDisposable(
    private val exoPlayer: ExoPlayer,
    private val listener: Player.Listener,
    private val contentId: Int,
    private val contentType: String,
    private val title: String,
    private val posterUrl: String,
    private val isSeriesMode: Boolean,
    private val seriesName: String?,
    private val seasonNumber: Int?,
    private val currentEpisode: SeriesEpisode?,
    private val streamUrl: String,
    private val scope: CoroutineScope,
    private val durationState: MutableLongState,
    private val currentPositionState: MutableLongState,
    private val context: Context
) : DisposableEffectResult {
    /**
     * Runs once when the effect leaves composition or its keys change.
     */
    override fun dispose() {
        // Save watch progress when player is disposed
        saveWatchProgress(
            contentId = contentId, contentType = contentType, title = title,
            posterUrl = posterUrl, isSeriesMode = isSeriesMode,
            seriesName = seriesName, seasonNumber = seasonNumber,
            currentEpisode = currentEpisode, streamUrl = streamUrl,
            scope = scope, durationState = durationState,
            currentPositionState = currentPositionState, context = context
        )
        MetricsManager.endViewing()
        // The listener is detached before release, so it gets no further callbacks from this
        // player.
        exoPlayer.removeListener(listener)
        // After this call the player is unusable, so nothing may touch exoPlayer afterwards.
        exoPlayer.release()
    }
}
