package com.example.ttnbox.ui.player

import I0.D_2
import I0.G_2
import I0.I_2
import I0.K_2
import I0.L_2
import I0.M_2
import I0.N_2
import I0.O_2
import I0.P_2
import I0.V_2
import I0.a0_2
import I0.c0_2
import I0.e0_2
import I0.f_2
import I0.l_2

import K0.c_2

import android.content.Context

import androidx.compose.runtime.W_2
import androidx.compose.runtime.X_2
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.y_2

import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.utils.MetricsManager
import com.example.ttnbox.utils.ProductionLogger
import com.example.ttnbox.utils.WatchProgressManager

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Keeps the Compose state holders, watch progress and metrics in step with the player. Only the
 * playing-changed, state-changed and error callbacks act.
 */
internal class PlayerEventListener(
    private val contentId: Int,
    private val metricsContentType: String,
    private val exoPlayer: ExoPlayer,
    private val scope: CoroutineScope,
    private val isBufferingState: X_2,
    private val bufferingStartTimeState: W_2,
    private val durationState: W_2,
    private val isPlayingState: X_2,
    private val context: Context,
    private val contentType: String,
    private val currentPositionState: W_2,
    private val title: String,
    private val posterUrl: String,
    private val isSeriesMode: Boolean,
    private val seriesName: String,
    private val seasonNumber: Int?,
    private val currentEpisode: SeriesEpisode?,
    private val streamUrl: String
) : N_2 {
    override fun onAvailableCommandsChanged(availableCommands: L_2) {
    }

    override fun onCues(cueGroup: c_2) {
    }

    override fun onDeviceInfoChanged(deviceInfo: l_2) {
    }

    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {
    }

    override fun onEvents(player: P_2, events: M_2) {
    }

    override fun onIsLoadingChanged(isLoading: Boolean) {
    }

    override fun onIsPlayingChanged(isPlaying: Boolean) {
        setIsPlaying(isPlayingState, isPlaying)
        // Progress is saved and viewing paused only when the stored position is above 0, so
        // stopping at position 0 records nothing.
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

    override fun onMediaItemTransition(mediaItem: D_2?, reason: Int) {
    }

    override fun onMediaMetadataChanged(mediaMetadata: G_2) {
    }

    override fun onMetadata(metadata: I_2) {
    }

    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {
    }

    override fun onPlaybackParametersChanged(playbackParameters: K_2) {
    }

    override fun onPlaybackStateChanged(playbackState: Int) {
        when (playbackState) {
            2 -> {
                // The flag stops a repeated state 2 from overwriting the first start time. A
                // contentId of 0 or below sends no metrics and leaves the flag and start time
                // untouched.
                if (!readIsBuffering(isBufferingState) && contentId > 0) {
                    setIsBuffering(isBufferingState, true)
                    setBufferingStartTime(bufferingStartTimeState, System.currentTimeMillis())
                    MetricsManager.trackBufferingStart(contentId, metricsContentType)
                }
            }
            3 -> {
                // Duration is refreshed on every state 3 and clamped at 0, so a negative value
                // from the player is stored as 0.
                setDuration(durationState, (exoPlayer as y_2).G().coerceAtLeast(0))
                if (readIsBuffering(isBufferingState) && contentId > 0) {
                    // Example: a stored start of 1000 ms and a current time of 3500 ms report 2500
                    // ms. Clearing the flag afterwards lets the next state 2 open a new interval.
                    val bufferingDuration =
                        System.currentTimeMillis() - readBufferingStartTime(bufferingStartTimeState)
                    MetricsManager.trackBufferingEnd(contentId, metricsContentType, bufferingDuration)
                    setIsBuffering(isBufferingState, false)
                }
            }
            4 -> {
                // markAsCompleted runs inside scope, so it can finish after endViewing has already
                // been called.
                setIsPlaying(isPlayingState, false)
                if (contentId > 0) {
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

    override fun onPlayerError(error: PlaybackException) {
        ProductionLogger.e(
            "MoviePlayer",
            "ExoPlayer error: ${error.errorCode} - ${error.message}"
        )
        // On error, progress is saved before reporting, whatever the position or contentId, unlike
        // the pause path in onIsPlayingChanged.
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
        // Example: error code 1000 is reported as "PLAYBACK_1000".
        val errorCode = "PLAYBACK_${error.errorCode}"
        // A null message is replaced with fixed fallback text, so the tracker always receives a
        // message.
        MetricsManager.trackPlaybackError(errorCode, error.message ?: "Unknown playback error", streamUrl, error)
        ProductionLogger.d("MoviePlayer", "MetricsManager.trackPlaybackError called")
    }

    override fun onPlayerErrorChanged(error: PlaybackException?) {
    }

    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {
    }

    override fun onPlaylistMetadataChanged(mediaMetadata: G_2) {
    }

    override fun onPositionDiscontinuity(reason: Int) {
    }

    override fun onPositionDiscontinuity(
        oldPosition: O_2,
        newPosition: O_2,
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

    override fun onTimelineChanged(timeline: V_2, reason: Int) {
    }

    override fun onTrackSelectionParametersChanged(parameters: a0_2) {
    }

    override fun onTracksChanged(tracks: c0_2) {
    }

    override fun onVideoSizeChanged(videoSize: e0_2) {
    }

    override fun onVolumeChanged(volume: Float) {
    }

    override fun onAudioSessionIdChanged(audioSessionId: Int) {
    }

    override fun onAudioAttributesChanged(audioAttributes: f_2) {
    }
}
