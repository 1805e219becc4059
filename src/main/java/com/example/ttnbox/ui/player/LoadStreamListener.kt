/*
 * Turns ExoPlayer callbacks into PlayerState updates and drives automatic recovery from playback
 * errors. onPlayerError picks a recovery by error code, sets the shared isRetrying flag, bumps
 * retryCount and, for most codes, schedules a delayed stop-prepare-play or stream URL refresh on
 * scope. While isRetrying or isSeamlessSwitching is set, onPlaybackStateChanged hides buffering
 * and idle states so the caller keeps showing playback. Reaching STATE_READY, in either
 * onIsPlayingChanged or onPlaybackStateChanged, clears both flags and resets retryCount to zero,
 * which restores the retry budget after a successful recovery.
 */
package com.example.ttnbox.ui.player

import androidx.compose.runtime.MutableIntState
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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Player listener that implements per-error-type recovery:
 *
 * ERROR CODE → RECOVERY STRATEGY
 * ─────────────────────────────
 * 1002 BehindLiveWindow         → seekToDefaultPosition + prepare
 * 2000–2003 IO/Network errors   → retry same URL with backoff
 * 2004 HttpError                → re-fetch stream URL if possible, else retry same URL
 * 2005 FileNotFound             → re-fetch stream URL if possible, else retry same URL
 * 3001–3004 Parsing errors      → retry with backoff
 * 4001–4005 Decoder errors      → stop, prepare and play again
 * Other errors                  → generic retry
 */
internal class LoadStreamListener(
    val seamlessSwitch: Boolean,
    val player: ExoPlayer,
    val onStateChange: (PlayerState) -> Unit,
    val isSeamlessSwitching: MutableState<Boolean>,
    val isRetrying: MutableState<Boolean>,
    val retryCount: MutableIntState,
    val maxRetries: Int,
    val onRefreshStreamUrl: (() -> Unit)?,
    val scope: CoroutineScope
) : Player.Listener {
    /**
     * These callbacks have empty bodies, so audio, cue, device, loading and metadata events cause
     * no state change here.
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
     * Acts only in STATE_READY, so a play or pause change during buffering or idle is not
     * reported; any such change while READY also ends a retry or seamless switch and zeroes
     * retryCount.
     */
    override fun onIsPlayingChanged(isPlaying: Boolean) {
        if (player.playbackState == Player.STATE_READY) {
            isSeamlessSwitching.value = false
            isRetrying.value = false
            retryCount.intValue = 0
            onStateChange(if (isPlaying) PlayerState.Playing else PlayerState.Paused)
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
        // While a switch or retry is in flight, buffering is swallowed with no callback, so the
        // caller keeps whatever state it last reported instead of showing a buffering state.
        if (isSeamlessSwitching.value || isRetrying.value) {
            if (playbackState == Player.STATE_BUFFERING) return // Stay playing masked
        }

        val state = when (playbackState) {
            // During a retry, stop() drives the player to IDLE, which is reported as Playing to
            // keep the recovery invisible; if an error is pending the callback returns without
            // reporting and leaves onPlayerError to decide the state; otherwise plain Idle.
            Player.STATE_IDLE -> if (isRetrying.value) PlayerState.Playing else if (player.playerError != null) return else PlayerState.Idle
            Player.STATE_BUFFERING -> {
                if ((seamlessSwitch && isSeamlessSwitching.value) || isRetrying.value)
                    PlayerState.Playing
                else
                    PlayerState.Buffering
            }
            // Successful preparation ends any recovery: both flags drop and the retry budget is
            // restored, so a later error starts again from retry 1.
            Player.STATE_READY -> {
                isSeamlessSwitching.value = false
                isRetrying.value = false
                retryCount.intValue = 0
                if (player.playWhenReady) PlayerState.Playing else PlayerState.Paused
            }
            // Playback end is reported as Idle, the same as any unlisted state.
            Player.STATE_ENDED -> PlayerState.Idle
            else -> PlayerState.Idle
        }
        onStateChange(state)
    }

    override fun onPlaybackSuppressionReasonChanged(playbackSuppressionReason: Int) {}

    override fun onPlayerError(error: PlaybackException) {
        ProductionLogger.e("VideoPlayer", "Player error: ${error.errorCodeName} (${error.errorCode}) - ${error.message}")
        ProductionLogger.e("VideoPlayer", "Cause: ${error.cause?.message}, Retry: ${retryCount.intValue}/$maxRetries")

        // Checked once against the count before this error's increment: with maxRetries of 3,
        // errors 1 to 3 retry and the fourth reaches the exhausted path. A maxRetries of zero or
        // less never retries.
        val canRetry = retryCount.intValue < maxRetries

        // Each retrying branch returns early; a branch whose canRetry is false falls out of the
        // when, and because the generic retry below tests the same flag, it lands on the exhausted
        // path.
        when (error.errorCode) {
            // ── Behind Live Window ─────────────────────────────────────────
            PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> {
                ProductionLogger.d("VideoPlayer", "Behind live window, seeking to default")
                // Jumps back to the live edge and re-prepares with no retry bookkeeping, so this
                // case never counts against maxRetries and never ends in Error.
                player.seekToDefaultPosition()
                player.prepare()
                return
            }

            // ── IO / Network Errors ────────────────────────────────────────
            PlaybackException.ERROR_CODE_IO_UNSPECIFIED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT,
            PlaybackException.ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE -> {
                if (canRetry) {
                    isRetrying.value = true
                    retryCount.intValue += 1
                    // Linear backoff capped at five seconds: retry 1 waits 1000 ms, retry 3 waits
                    // 3000 ms, retry 6 and later wait 5000 ms.
                    val delay = minOf(1000L * retryCount.intValue, 5000L)
                    ProductionLogger.w("VideoPlayer", "IO/Network error, seamless retry ${retryCount.intValue} in ${delay}ms")
                    scope.launch {
                        delay(delay)
                        // Re-checked after the delay: if playback reached READY meanwhile, or the
                        // flag was cleared elsewhere, the stale retry is skipped. Cancelling scope
                        // drops the pending retry as well.
                        if (isRetrying.value) {
                            // stop() before prepare() forces a fresh load of the current media
                            // item; with isRetrying still set, the resulting IDLE is reported as
                            // Playing.
                            player.stop()
                            player.prepare()
                            player.playWhenReady = true
                        }
                    }
                    return
                }
            }

            // ── HTTP Error ─────────────────────────────────────────────────
            PlaybackException.ERROR_CODE_IO_BAD_HTTP_STATUS -> {
                if (canRetry) {
                    isRetrying.value = true
                    retryCount.intValue += 1
                    val delay = minOf(1000L * retryCount.intValue, 5000L)

                    // With a refresh callback the listener itself does not stop or prepare the
                    // player; reloading is left to the callback, and isRetrying stays set until a
                    // READY state clears it.
                    if (onRefreshStreamUrl != null) {
                        ProductionLogger.w("VideoPlayer", "HTTP error (403/404), requesting fresh stream URL (retry ${retryCount.intValue})")
                        scope.launch {
                            delay(delay)
                            if (isRetrying.value) {
                                onRefreshStreamUrl.invoke()
                            }
                        }
                    } else {
                        ProductionLogger.w("VideoPlayer", "HTTP error (403/404), seamless retry ${retryCount.intValue} in ${delay}ms (same URL)")
                        scope.launch {
                            delay(delay)
                            if (isRetrying.value) {
                                player.stop()
                                player.prepare()
                                player.playWhenReady = true
                            }
                        }
                    }
                    return
                }
            }

            // ── File Not Found ─────────────────────────────────────────────
            PlaybackException.ERROR_CODE_IO_FILE_NOT_FOUND -> {
                // Same strategy as the bad HTTP status branch: a fresh URL via the callback when
                // one was given, otherwise a reload of the same item, with the same 1000 ms step
                // and 5000 ms cap.
                if (canRetry) {
                    isRetrying.value = true
                    retryCount.intValue += 1
                    val delay = minOf(1000L * retryCount.intValue, 5000L)

                    if (onRefreshStreamUrl != null) {
                        ProductionLogger.w("VideoPlayer", "File not found (URL expired?), requesting fresh stream URL (retry ${retryCount.intValue})")
                        scope.launch {
                            delay(delay)
                            if (isRetrying.value) {
                                onRefreshStreamUrl.invoke()
                            }
                        }
                    } else {
                        ProductionLogger.w("VideoPlayer", "File not found, seamless retry ${retryCount.intValue} in ${delay}ms")
                        scope.launch {
                            delay(delay)
                            if (isRetrying.value) {
                                player.stop()
                                player.prepare()
                                player.playWhenReady = true
                            }
                        }
                    }
                    return
                }
            }

            // ── Parsing Errors ─────────────────────────────────────────────
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_MALFORMED,
            PlaybackException.ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED,
            PlaybackException.ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED -> {
                if (canRetry) {
                    isRetrying.value = true
                    retryCount.intValue += 1
                    // Shorter backoff for parsing errors: 500 ms per retry, capped at 3000 ms, so
                    // retry 2 waits 1000 ms and retry 6 or later waits 3000 ms.
                    val delay = minOf(500L * retryCount.intValue, 3000L)
                    ProductionLogger.w("VideoPlayer", "Parsing error, seamless retry ${retryCount.intValue} in ${delay}ms")
                    scope.launch {
                        delay(delay)
                        if (isRetrying.value) {
                            player.stop()
                            player.prepare()
                            player.playWhenReady = true
                        }
                    }
                    return
                }
            }

            // ── Decoder Errors ─────────────────────────────────────────────
            PlaybackException.ERROR_CODE_DECODER_INIT_FAILED,
            PlaybackException.ERROR_CODE_DECODER_QUERY_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FAILED,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES,
            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED -> {
                // Decoder recovery runs at once inside the callback with no delay and no
                // isRetrying re-check, and uses play() rather than setting playWhenReady.
                if (canRetry) {
                    isRetrying.value = true
                    retryCount.intValue += 1
                    ProductionLogger.w("VideoPlayer", "Decoder error, attempting recovery ${retryCount.intValue}")
                    player.stop()
                    player.prepare()
                    player.play()
                    return
                }
            }
        }

        // ── Generic retry for unhandled errors ─────────────────────────────
        if (canRetry) {
            // Every code not matched above is retried after a fixed 2000 ms with no backoff, as
            // long as budget remains.
            isRetrying.value = true
            retryCount.intValue += 1
            ProductionLogger.w("VideoPlayer", "Unknown error, attempting retry ${retryCount.intValue}")
            scope.launch {
                delay(2000)
                if (isRetrying.value) {
                    player.stop()
                    player.prepare()
                    player.playWhenReady = true
                }
            }
            return
        }

        // ── All retries exhausted ──────────────────────────────────────────
        isSeamlessSwitching.value = false
        // Flags are cleared but retryCount stays at its limit, so until playback next reaches
        // READY any further error goes straight to this Error state.
        isRetrying.value = false
        ProductionLogger.e("VideoPlayer", "All retries exhausted, showing error")
        onStateChange(PlayerState.Error("Stream unavailable. Please try again."))
    }

    /**
     * Left empty; errors are handled in onPlayerError and recovery is observed through the READY
     * state instead.
     */
    override fun onPlayerErrorChanged(error: PlaybackException?) {}
    override fun onPlayerStateChanged(playWhenReady: Boolean, playbackState: Int) {}
    override fun onPlaylistMetadataChanged(mediaMetadata: MediaMetadata) {}
    override fun onPositionDiscontinuity(reason: Int) {}
    /**
     * Both position-discontinuity overloads are ignored, so seeks made during recovery produce no
     * state update here.
     */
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
