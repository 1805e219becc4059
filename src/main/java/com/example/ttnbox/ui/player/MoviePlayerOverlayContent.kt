/*
 * Builds the player's on-screen controls by feeding playback state (position, duration, buffered
 * position, speed, subtitle, aspect ratio and open settings panel) into PlayerOSDOverlay, and
 * wires each control to a companion action. Every action first calls onUserInteraction with
 * lastInteractionTimeState and showControlsState. It then changes the ExoPlayer (play or pause,
 * seek, speed) or writes one of the shared MutableState holders that the caller also reads. In
 * series mode, previous and next switch to the adjacent episode when the matching flag is set;
 * otherwise they seek five minutes. The public companion functions forward to private ones and
 * take all state as parameters, so they can be called without an instance.
 */
package com.example.ttnbox.ui.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.focus.FocusRequester
import androidx.media3.common.PlaybackParameters
import androidx.media3.exoplayer.ExoPlayer
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.utils.MetricsManager

/**
 * The MutableState parameters belong to the caller. invoke only reads their values, and only the
 * companion actions write them.
 */
class MoviePlayerOverlayContent(
    private val title: String,
    private val subtitleLanguages: List<String>,
    private val playPauseFocusRequester: FocusRequester,
    private val isSeriesMode: Boolean,
    private val hasNextEpisode: Boolean,
    private val hasPreviousEpisode: Boolean,
    private val currentEpisode: SeriesEpisode?,
    private val onBackClick: () -> Unit,

    private val selectedSubtitleState: MutableState<String?>,
    private val isPlayingState: MutableState<Boolean>,
    private val currentPositionState: MutableLongState,
    private val durationState: MutableLongState,
    private val bufferedPositionState: MutableLongState,
    private val playbackSpeedState: MutableFloatState,
    private val activeSettingsPanelState: MutableState<SettingsPanel?>,
    private val selectedAspectRatioState: MutableState<AspectRatioOption>,

    private val exoPlayer: ExoPlayer,
    private val lastInteractionTimeState: MutableLongState,
    private val showControlsState: MutableState<Boolean>,
    private val episodes: List<SeriesEpisode>?,
    private val currentEpisodeIndex: Int,
    private val onPlayEpisode: ((SeriesEpisode) -> Unit)?,
    private val showEpisodeListState: MutableState<Boolean>
) {
    companion object {
        fun togglePlayPause(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) =
            togglePlayPauseAction(player, lastInteractionTime, showControls)

        fun onSubtitleSelected(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, selectedSubtitle: MutableState<String?>, subtitle: String) =
            subtitleSelectedAction(lastInteractionTime, showControls, selectedSubtitle, subtitle)

        fun onSeekTo(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, positionMs: Long) =
            seekToAction(player, lastInteractionTime, showControls, positionMs)

        fun onPreviousClick(isSeriesMode: Boolean, hasPreviousEpisode: Boolean, episodes: List<SeriesEpisode>?, currentEpisodeIndex: Int, player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, onPlayEpisode: ((SeriesEpisode) -> Unit)?) =
            previousAction(isSeriesMode, hasPreviousEpisode, episodes, currentEpisodeIndex, player, lastInteractionTime, showControls, onPlayEpisode)

        fun onSettingsPanelSelected(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, activeSettingsPanel: MutableState<SettingsPanel?>, panel: SettingsPanel?) =
            settingsPanelSelectedAction(lastInteractionTime, showControls, activeSettingsPanel, panel)

        fun onShowEpisodeList(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, showEpisodeList: MutableState<Boolean>) =
            showEpisodeListAction(lastInteractionTime, showControls, showEpisodeList)

        fun onRewindClick(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) =
            rewindAction(player, lastInteractionTime, showControls)

        fun onInteraction(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) =
            userInteractionAction(lastInteractionTime, showControls)

        fun onAspectRatioSelected(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, selectedAspectRatio: MutableState<AspectRatioOption>, ratio: AspectRatioOption) =
            aspectRatioSelectedAction(lastInteractionTime, showControls, selectedAspectRatio, ratio)

        fun onNextClick(isSeriesMode: Boolean, hasNextEpisode: Boolean, episodes: List<SeriesEpisode>?, currentEpisodeIndex: Int, player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, onPlayEpisode: ((SeriesEpisode) -> Unit)?) =
            nextAction(isSeriesMode, hasNextEpisode, episodes, currentEpisodeIndex, player, lastInteractionTime, showControls, onPlayEpisode)

        fun onFastForwardClick(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) =
            fastForwardAction(player, lastInteractionTime, showControls)

        /**
         * Branches on the player's own isPlaying, not on isPlayingState, so the value held in the
         * UI state does not decide whether pause or play is called.
         */
        private fun togglePlayPauseAction(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) {
            onUserInteraction(lastInteractionTime, showControls)
            if (player.isPlaying) player.pause() else player.play()
        }

        private fun seekToAction(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, positionMs: Long) {
            onUserInteraction(lastInteractionTime, showControls)
            player.seekTo(positionMs)
            // Metrics receive whole seconds because integer division truncates, so a seek to
            // 95_500 ms is reported as 95.
            MetricsManager.trackSeek((positionMs / 1000).toInt())
        }

        private fun settingsPanelSelectedAction(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, activeSettingsPanel: MutableState<SettingsPanel?>, panel: SettingsPanel?) {
            onUserInteraction(lastInteractionTime, showControls)
            activeSettingsPanel.value = panel
        }

        private fun subtitleSelectedAction(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, selectedSubtitle: MutableState<String?>, subtitle: String) {
            onUserInteraction(lastInteractionTime, showControls)
            // The literal "Off" entry means no subtitle. It is stored as null and reported to
            // metrics as a null language with false. Any other string is stored as it is and
            // reported with true.
            selectedSubtitle.value = if (subtitle == "Off") null else subtitle
            MetricsManager.trackSubtitleChange(
                subtitle.takeIf { it != "Off" },
                subtitle != "Off"
            )
        }

        private fun aspectRatioSelectedAction(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, selectedAspectRatio: MutableState<AspectRatioOption>, ratio: AspectRatioOption) {
            onUserInteraction(lastInteractionTime, showControls)
            selectedAspectRatio.value = ratio
        }

        private fun showEpisodeListAction(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, showEpisodeList: MutableState<Boolean>) {
            onUserInteraction(lastInteractionTime, showControls)
            showEpisodeList.value = true
        }

        private fun userInteractionAction(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) {
            onUserInteraction(lastInteractionTime, showControls)
        }

        private fun rewindAction(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) {
            onUserInteraction(lastInteractionTime, showControls)
            // Clamped at zero, so rewinding near the start lands at the beginning: at 4_000 ms,
            // 4_000 - 10_000 = -6_000 becomes 0.
            val newPosition = (player.currentPosition - 10_000).coerceAtLeast(0L)
            player.seekTo(newPosition)
        }

        private fun fastForwardAction(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) {
            onUserInteraction(lastInteractionTime, showControls)
            val newPosition = player.currentPosition + 10_000
            player.seekTo(newPosition)
        }

        private fun previousAction(isSeriesMode: Boolean, hasPreviousEpisode: Boolean, episodes: List<SeriesEpisode>?, currentEpisodeIndex: Int, player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, onPlayEpisode: ((SeriesEpisode) -> Unit)?) {
            onUserInteraction(lastInteractionTime, showControls)
            // Both the series flag and hasPreviousEpisode must be true to change episode. In every
            // other case, including films, the button seeks back five minutes.
            if (isSeriesMode && hasPreviousEpisode) {
                episodes?.let { episodeList ->
                    val prevEpisode = episodeList.getOrNull(currentEpisodeIndex - 1)
                    if (prevEpisode != null && onPlayEpisode != null) {
                        onPlayEpisode.invoke(prevEpisode)
                    }
                }
            } else {
                val skipBackMs = 5 * 60 * 1000L // 5 minutes
                // At 3 minutes (180_000 ms), 180_000 - 300_000 is negative and is clamped to 0, so
                // the jump goes to the start.
                val newPosition = (player.currentPosition - skipBackMs).coerceAtLeast(0L)
                player.seekTo(newPosition)
            }
        }

        private fun nextAction(isSeriesMode: Boolean, hasNextEpisode: Boolean, episodes: List<SeriesEpisode>?, currentEpisodeIndex: Int, player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, onPlayEpisode: ((SeriesEpisode) -> Unit)?) {
            onUserInteraction(lastInteractionTime, showControls)
            // Mirrors previousAction. The episode at currentEpisodeIndex + 1 plays only if it
            // exists and onPlayEpisode is non-null.
            if (isSeriesMode && hasNextEpisode) {
                episodes?.let { episodeList ->
                    val nextEpisode = episodeList.getOrNull(currentEpisodeIndex + 1)
                    if (nextEpisode != null && onPlayEpisode != null) {
                        onPlayEpisode.invoke(nextEpisode)
                    }
                }
            } else {
                val skipForwardMs = 5 * 60 * 1000L // 5 minutes
                // Without an episode step, this seeks five minutes ahead: at 60_000 ms the target
                // becomes 360_000 ms.
                val newPosition = player.currentPosition + skipForwardMs
                player.seekTo(newPosition)
            }
        }

        /**
         * Stores the speed in playbackSpeedState for the UI. It then applies the speed to the
         * player with the pitch read from the player's current parameters, so only the speed
         * changes.
         */
        private fun applyPlaybackSpeed(player: ExoPlayer, lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>, playbackSpeed: MutableFloatState, speed: Float) {
            onUserInteraction(lastInteractionTime, showControls)
            playbackSpeed.floatValue = speed
            val currentPitch = player.playbackParameters.pitch
            player.setPlaybackParameters(PlaybackParameters(speed, currentPitch))
        }
    }

    /**
     * The remembered callbacks are built on the first composition and keep the state holders
     * captured then. selectSubtitle is rebuilt only when selectedSubtitleState changes. The
     * lambdas that touch the player are created inline on every recomposition, so each one uses
     * the exoPlayer, episode index and flags of the instance being composed.
     */
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // Callbacks that only touch UI state are kept across recompositions
        val selectSettingsPanel = remember {
            { panel: SettingsPanel? -> onSettingsPanelSelected(lastInteractionTimeState, showControlsState, activeSettingsPanelState, panel) }
        }
        val selectSubtitle = remember(selectedSubtitleState) {
            { subtitle: String -> onSubtitleSelected(lastInteractionTimeState, showControlsState, selectedSubtitleState, subtitle) }
        }
        val selectAspectRatio = remember {
            { ratio: AspectRatioOption -> onAspectRatioSelected(lastInteractionTimeState, showControlsState, selectedAspectRatioState, ratio) }
        }
        val openEpisodeList = remember {
            { onShowEpisodeList(lastInteractionTimeState, showControlsState, showEpisodeListState) }
        }
        val registerInteraction = remember {
            { onInteraction(lastInteractionTimeState, showControlsState) }
        }
        // Arguments are positional, so their order must match PlayerOSDOverlay's parameters. The
        // values are read from the states here, which makes the overlay recompose when any of them
        // changes.
        PlayerOSDOverlay(
            this.title,
            this.isPlayingState.value,
            this.currentPositionState.longValue,
            this.durationState.longValue,
            this.bufferedPositionState.longValue,
            this.playbackSpeedState.floatValue,
            this.activeSettingsPanelState.value,
            this.subtitleLanguages,
            this.selectedSubtitleState.value,
            this.selectedAspectRatioState.value,
            this.playPauseFocusRequester,
            this.isSeriesMode,
            this.hasNextEpisode,
            this.hasPreviousEpisode,
            this.currentEpisode,
            this.onBackClick,
            { togglePlayPause(this.exoPlayer, this.lastInteractionTimeState, this.showControlsState) },
            { positionMs: Long -> onSeekTo(this.exoPlayer, this.lastInteractionTimeState, this.showControlsState, positionMs) },
            { onRewindClick(this.exoPlayer, this.lastInteractionTimeState, this.showControlsState) },
            { onFastForwardClick(this.exoPlayer, this.lastInteractionTimeState, this.showControlsState) },
            {
                // isSeriesMode, hasPreviousEpisode and currentEpisodeIndex come from this
                // instance, so the episode step is relative to the index this content was built
                // with.
                onPreviousClick(
                    this.isSeriesMode,
                    this.hasPreviousEpisode,
                    this.episodes,
                    this.currentEpisodeIndex,
                    this.exoPlayer,
                    this.lastInteractionTimeState,
                    this.showControlsState,
                    this.onPlayEpisode
                )
            },
            {
                // Uses the same inputs as the previous button, with the next-episode flag. A tap
                // at the last episode, with hasNextEpisode false, therefore seeks five minutes
                // forward instead of changing episode.
                onNextClick(
                    this.isSeriesMode,
                    this.hasNextEpisode,
                    this.episodes,
                    this.currentEpisodeIndex,
                    this.exoPlayer,
                    this.lastInteractionTimeState,
                    this.showControlsState,
                    this.onPlayEpisode
                )
            },
            { speed: Float -> applyPlaybackSpeed(this.exoPlayer, this.lastInteractionTimeState, this.showControlsState, this.playbackSpeedState, speed) },
            selectSettingsPanel,
            selectSubtitle,
            selectAspectRatio,
            openEpisodeList,
            registerInteraction
        )
    }
}
