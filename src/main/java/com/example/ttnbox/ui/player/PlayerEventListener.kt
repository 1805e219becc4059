/*
 * Reacts to ExoPlayer callbacks for one title by mirroring the playing, buffering and duration
 * values into Compose state, saving watch progress, and reporting viewing, buffering and error
 * metrics. The buffering flag and its start time link a buffering start to its end across separate
 * callbacks. Progress is saved on pause with a position and on error. The title is marked
 * completed when playback ends.
 */
package com.example.ttnbox.ui.player

import android.content.Context

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.DeviceInfo
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Metadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.PlaybackParameters
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.common.VideoSize
import androidx.media3.common.text.CueGroup
import androidx.media3.exoplayer.ExoPlayer

import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.utils.MetricsManager
import com.example.ttnbox.utils.ProductionLogger
import com.example.ttnbox.utils.WatchProgressManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * contentId gates metrics and completion: ids of zero or below skip buffering tracking and
 * markAsCompleted, but the calls to save progress and report errors are made regardless.
 */
internal class PlayerEventListener(
    private val contentId: Int,
    private val metricsContentType: String,
    private val exoPlayer: ExoPlayer,
    private val scope: CoroutineScope,
    private val isBufferingState: MutableState<Boolean>,
    private val bufferingStartTimeState: MutableLongState,
    private val durationState: MutableLongState,
    private val isPlayingState: MutableState<Boolean>,
    private val context: Context,
    private val contentType: String,
    private val currentPositionState: MutableLongState,
    private val title: String,
    private val posterUrl: String,
    private val isSeriesMode: Boolean,
    private val seriesName: String?,
    private val seasonNumber: Int?,
    private val currentEpisode: SeriesEpisode?,
    private val streamUrl: String
) : Player.Listener {
    /**
     * Empty overrides, here and further down, ignore their events; only the isPlaying,
     * playback-state and error callbacks have bodies.
     */
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {
    }

    override fun onCues(cueGroup: CueGroup) {
    }

    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(player: Player, events: Player.Events) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    /**
     * Updates the playing flag first, then acts only when the stored position is above zero, so a
     * stop before any position is known saves nothing and sends no metrics.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        setIsPlaying(isPlayingState, isPlaying)
        if (!isPlaying && readCurrentPosition(currentPositionState) > 0) {
            saveWatchProgress(
                contentId,
                contentType,
                title,
                posterUrl,
                isSeriesMode,
                seriesName,
                seasonNumber,
                currentEpisode,
                streamUrl,
                scope,
                durationState,
                currentPositionState,
                context
            )
            MetricsManager.pauseViewing()
        } else if (isPlaying && readCurrentPosition(currentPositionState) > 0) {
            MetricsManager.resumeViewing()
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {
    }

    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {
    }

    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onMetadata(metadata: Metadata) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {
    }

    /**
     * Only states 2, 3 and 4 are handled; any other state leaves every state holder and metric
     * untouched.
     */
    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            2 -> {
                // Skips when already buffering, so repeated state-2 callbacks keep the first start
                // time instead of restarting the timer.
                if (!readIsBuffering(isBufferingState) && contentId > 0) {
                    setIsBuffering(isBufferingState, true)
                    setBufferingStartTime(bufferingStartTimeState, System.currentTimeMillis())
                    MetricsManager.trackBufferingStart(contentId, metricsContentType)
                }
            }
            3 -> {
                // Duration is stored on every state 3, even for ids of zero or below; a negative
                // player duration is stored as 0.
                setDuration(durationState, exoPlayer.duration.coerceAtLeast(0))
                if (readIsBuffering(isBufferingState) && contentId > 0) {
                    // Example: buffering began at 1000 ms and state 3 arrives at 3500 ms, so 2500
                    // ms is reported, and then the flag is cleared for the next round.
                    val bufferingDuration =
                        System.currentTimeMillis() - readBufferingStartTime(bufferingStartTimeState)
                    MetricsManager.trackBufferingEnd(contentId, metricsContentType, bufferingDuration)
                    setIsBuffering(isBufferingState, false)
                }
            }
            // On end, the playing flag is cleared. For positive ids, completion is saved in a
            // coroutine and the viewing metric ends.
            4 -> {
                setIsPlaying(isPlayingState, false)
                if (contentId > 0) {
                    // markAsCompleted runs on scope, so this callback returns before it finishes,
                    // and endViewing does not wait for it.
                    scope.launch {
                        WatchProgressManager.markAsCompleted(context, contentId, contentType)
                    }
                    MetricsManager.endViewing()
                }
            }
        }
    }

    override fun onPlaybackSuppressionReasonChanged(reason: Int) {
    }

    /**
     * Logs the failure, saves progress, and then reports it, each time the player raises an error.
     */
    override fun onPlayerError(error: PlaybackException) {
        ProductionLogger.e(
            "MoviePlayer",
            "ExoPlayer error: ${error.errorCode} - ${error.message}"
        )
        saveWatchProgress(
            contentId,
            contentType,
            title,
            posterUrl,
            isSeriesMode,
            seriesName,
            seasonNumber,
            currentEpisode,
            streamUrl,
            scope,
            durationState,
            currentPositionState,
            context
        )
        ProductionLogger.d("MoviePlayer", "Calling MetricsManager.trackPlaybackError...")
        // Prefixes the player's numeric code, so error code 1000 is sent as PLAYBACK_1000; a null
        // message becomes a fixed fallback text.
        val errorCode = "PLAYBACK_${error.errorCode}"
        MetricsManager.trackPlaybackError(errorCode, error.message ?: "Unknown playback error", streamUrl, error)
        ProductionLogger.d("MoviePlayer", "MetricsManager.trackPlaybackError called")
    }

    /**
     * Error changes, including a null error, are ignored here; errors are handled only in
     * onPlayerError.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    /**
     * This combined callback is ignored; state changes are handled only in onPlaybackStateChanged.
     */
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {
    }

    override fun onRenderedFirstFrame() {
    }

    override fun onRepeatModeChanged(repeatMode: Int) {
    }

    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {
    }

    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {
    }

    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {
    }

    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {
    }

    override fun onSurfaceSizeChanged(width: Int, height: Int) {
    }

    /**
     * Timeline changes are ignored, so the duration is taken only when state 3 arrives.
     */
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: TrackSelectionParameters) {
    }

    override fun onTracksChanged(tracks: Tracks) {
    }

    override fun onVideoSizeChanged(videoSize: VideoSize) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    /**
     * Audio session and attribute changes are ignored, like the other empty callbacks above.
     */
    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {
    }
}
