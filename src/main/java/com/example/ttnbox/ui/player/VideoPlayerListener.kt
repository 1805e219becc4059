/*
 * Mirrors ExoPlayer playback state into a shared playerState holder and a callback, and turns
 * playback errors into user-facing messages. onPlaybackStateChanged maps each player state to a
 * PlayerState and toggles showBuffering, while onIsPlayingChanged refines READY into Playing or
 * Paused. Errors are not retried: apart from falling behind the live window, which is recovered in
 * place, every error is written to playerState, sent to onPlayerStateChange and passed to onError
 * as a string.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableState
import androidx.media3.common.AudioAttributes
import androidx.media3.common.CueGroup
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
import androidx.media3.common.text.Cue
import androidx.media3.exoplayer.ExoPlayer
import com.example.ttnbox.utils.ProductionLogger

/**
 * Player listener for error handling and state changes
 */
internal class VideoPlayerListener(
    private val exoPlayer: ExoPlayer,
    private val onPlayerStateChange: (PlayerState) -> Unit,
    private val showBuffering: MutableState<Boolean>,
    private val playerState: MutableState<PlayerState>,
    private val onError: (String) -> Unit
) : Player.Listener {
    /**
     * Empty callbacks: audio, cue, device, loading and metadata events leave playerState and
     * showBuffering untouched.
     */
    override fun onAudioAttributesChanged(audioAttributes: AudioAttributes) {}
    override fun onAudioSessionIdChanged(audioSessionId: Int) {}
    override fun onAvailableCommandsChanged(availableCommands: Player.Commands) {}
    override fun onCues(cueGroup: CueGroup) {}
    override fun onDeviceInfoChanged(deviceInfo: DeviceInfo) {}
    override fun onDeviceVolumeChanged(volume: Int, muted: Boolean) {}
    override fun onEvents(player: Player, events: Player.Events) {}
    override fun onIsLoadingChanged(isLoading: Boolean) {}

    /**
     * Only acts in STATE_READY so play or pause changes while buffering don't replace the
     * Buffering state; playerState is written before the callback so both carry the same value.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (exoPlayer.playbackState == Player.STATE_READY) {
            playerState.value = if (isPlaying) PlayerState.Playing else PlayerState.Paused
            onPlayerStateChange(playerState.value)
        }
    }

    override fun onLoadingChanged(isLoading: Boolean) {}
    override fun onMaxSeekToPreviousPositionChanged(maxSeekToPreviousPositionMs: Long) {}
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {}
    override fun onMediaMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onMetadata(metadata: Metadata) {}
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) {}
    override fun onPlaybackParametersChanged(playbackParameters: PlaybackParameters) {}

    override fun onPlaybackStateChanged(playbackState: Int) {
        val state = when (playbackState) {
            Player.STATE_IDLE -> PlayerState.Idle
            Player.STATE_BUFFERING -> {
                // showBuffering is raised here and lowered only on READY; IDLE, ENDED and errors
                // leave it unchanged.
                showBuffering.value = true
                PlayerState.Buffering
            }
            Player.STATE_READY -> {
                showBuffering.value = false
                if (exoPlayer.playWhenReady) PlayerState.Playing else PlayerState.Paused
            }
            // ENDED is reported as Idle, the same as IDLE and any unlisted state.
            Player.STATE_ENDED -> PlayerState.Idle
            else -> PlayerState.Idle
        }
        // Holder first, then callback, so a callback reading playerState sees the new value.
        playerState.value = state
        onPlayerStateChange(state)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {
        ProductionLogger.e("VideoPlayer", "Player error: ${error.errorCodeName} - ${error.message}")
        // Only three codes get fixed messages; every other code, including all HTTP and decoder
        // errors, uses the exception's own message, and a null message appears as the text null.
        val msg = when (error.errorCode) {
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED -> "Network connection failed"
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT -> "Connection timeout"
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED -> "Invalid stream format"
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                // Recovered in place by jumping to the live edge and re-preparing; the early
                // return skips all three error outputs, so the UI never sees this error.
                exoPlayer.seekToDefaultPosition()
                exoPlayer.prepare()
                return
            }
            else -> "Playback error: ${error.message}"
        }
        // The same message goes to the state holder, the state callback and onError, in that
        // order.
        playerState.value = PlayerState.Error(msg)
        onPlayerStateChange(PlayerState.Error(msg))
        onError(msg)
    }

    /**
     * Ignored; errors are handled in onPlayerError and a cleared error shows up only as a later
     * playback state change.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    /**
     * Position jumps, including the seek made for the live-window recovery, produce no state
     * update here.
     */
    override fun onPositionDiscontinuity(reason: Int) {}
    override fun onPositionDiscontinuity(
        oldPosition: Player.PositionInfo,
        newPosition: Player.PositionInfo,
        reason: Int
    ) {}
    override fun onRenderedFirstFrame() {}
    override fun onRepeatModeChanged(repeatMode: Int) {}
    override fun onSeekBackIncrementChanged(seekBackIncrementMs: Long) {}
    override fun onSeekForwardIncrementChanged(seekForwardIncrementMs: Long) {}
    override fun onShuffleModeEnabledChanged(shuffleModeEnabled: Boolean) {}
    override fun onSkipSilenceEnabledChanged(skipSilenceEnabled: Boolean) {}
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}
    override fun onTimelineChanged(timeline: Timeline, reason: Int) {}
    override fun onTrackSelectionParametersChanged(trackSelectionParameters: TrackSelectionParameters) {}
    override fun onTracksChanged(tracks: Tracks) {}
    override fun onVideoSizeChanged(videoSize: VideoSize) {}
    override fun onVolumeChanged(volume: Float) {}
    override fun onCues(cues: List<Cue>) {}
}
