/*
 * Plays a movie or series episode with Media3 ExoPlayer inside Compose, with a TV-remote overlay
 * of controls. The first MoviePlayerScreen only forwards the nav arguments to
 * MoviePlayerRouteContent. The second owns all playback state as remembered holders: it loads the
 * media item with its side-loaded WebVTT subtitles, attaches a PlayerEventListener and a disposal
 * object to the player, polls the position, hides the controls after a pause in input, moves
 * focus, and applies the subtitle choice as track selection parameters. The holders are passed to
 * PlayerOSDOverlay, the episode list and the key handler, and the small read and set functions at
 * the end access them from outside the composable. saveWatchProgress stores the reached position
 * through WatchProgressManager.
 */
package com.example.ttnbox.ui.player

import android.content.Context
import android.net.Uri
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.MimeTypes
import androidx.media3.ui.PlayerView
import androidx.navigation.NavHostController
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.rememberTvLazyListState
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.navigation.MoviePlayerRouteContent
import com.example.ttnbox.ui.screens.AppColors
import com.example.ttnbox.utils.MetricsManager
import com.example.ttnbox.utils.WatchProgressManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

// The controls hide after this long without input.
private const val CONTROLS_HIDE_DELAY_MS = 5_000L

// Playback speeds the speed button steps through.
private val PLAYBACK_SPEEDS = listOf(0.5f, 0.75f, 1f, 1.25f, 1.5f, 2f)

/**
 * The player route as the nav graph calls it: the route's arguments, the series queue that the
 * series detail screen set, and the episode stream request. MoviePlayerRouteContent decodes the
 * arguments and calls the screen below.
 */
@Composable
fun MoviePlayerScreen(
    streamUrl: String,
    title: String,
    posterUrl: String,
    subtitlesJson: String,
    contentId: Int,
    contentType: String,
    initialPosition: Long,
    episodes: List<SeriesEpisode>,
    episodeIndex: Int,
    seriesName: String?,
    onEpisodesChanged: (List<SeriesEpisode>, Int, String?) -> Unit,
    navController: NavHostController,
    onPlayEpisode: (SeriesEpisode, (String) -> Unit) -> Unit
) {
    // A new MoviePlayerRouteContent is built on each recomposition. The series queue and callbacks
    // go to its constructor, and the per-route stream values go to its invoke call.
    MoviePlayerRouteContent(episodes, episodeIndex, seriesName, onEpisodesChanged, navController, onPlayEpisode)(
        streamUrl, title, posterUrl, subtitlesJson, contentId, contentType, initialPosition
    )
}

/**
 * Plays a movie, an episode or a catch-up programme from initialPosition, with the on-screen
 * controls over it. With a non-empty episode list it is in series mode: previous/next switch
 * episode and the episode list can be opened.
 */
@Composable
fun MoviePlayerScreen(
    title: String,
    streamUrl: String?,
    posterUrl: String?,
    subtitles: Map<String, String>,
    onBack: () -> Unit,
    contentId: Int = 0,
    contentType: String = "movie",
    initialPosition: Long = 0L,
    episodes: List<SeriesEpisode>? = null,
    currentEpisodeIndex: Int = 0,
    seriesName: String? = null,
    seasonNumber: Int? = null,
    onEpisodeSelected: ((SeriesEpisode) -> Unit)? = null,
    modifier: Modifier = Modifier
) {
    // The scope is cancelled when this composable leaves the composition. The listener and the
    // disposal launch their work on it.
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Buffer size and hardware decoding come from the settings
    val exoPlayer = rememberExoPlayer()

    // A null or empty episode list means single-content mode, so previous and next fall back to
    // 5-minute skips.
    val isSeriesMode = !episodes.isNullOrEmpty()
    // getOrNull gives null for an index outside the list instead of throwing, so currentEpisode
    // can be null even in series mode.
    val currentEpisode = episodes?.getOrNull(currentEpisodeIndex)
    // For 3 episodes, index 0 has no previous episode, and index 2 (equal to lastIndex 2) has no
    // next one. orEmpty is needed because isSeriesMode does not smart-cast episodes to non-null.
    val hasPreviousEpisode = isSeriesMode && currentEpisodeIndex > 0
    val hasNextEpisode = isSeriesMode && currentEpisodeIndex < episodes.orEmpty().lastIndex
    // "Off" first, then the languages the stream has subtitles in
    val subtitleLanguages = remember(subtitles) { listOf("Off") + subtitles.keys }

    // The controls start visible, so the hide timer below starts counting as soon as the screen
    // opens.
    val showControls = remember { mutableStateOf(true) }
    // This timestamp is a key of the hide-timer effect, so each update restarts the 5 s wait.
    val lastInteractionTime = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val isPlaying = remember { mutableStateOf(false) }
    // The position starts at initialPosition, so the seek bar shows the resume point before the
    // first poll.
    val currentPosition = remember { mutableLongStateOf(initialPosition) }
    // The duration stays 0 until the player reports one. A duration of 0 makes the seek bar empty
    // and stops saveWatchProgress from saving.
    val duration = remember { mutableLongStateOf(0L) }
    val bufferedPosition = remember { mutableLongStateOf(0L) }
    val playbackSpeed = remember { mutableFloatStateOf(1f) }
    // null means no settings popup is open.
    val activeSettingsPanel = remember { mutableStateOf<SettingsPanel?>(null) }
    // null means subtitles are off, and the track selection effect below reads this value.
    val selectedSubtitle = remember { mutableStateOf<String?>(null) }
    val selectedAspectRatio = remember { mutableStateOf(AspectRatioOption.FIT) }
    val showEpisodeList = remember { mutableStateOf(false) }
    val isBuffering = remember { mutableStateOf(false) }
    val bufferingStartTime = remember { mutableLongStateOf(0L) }
    // The play/pause button takes focus while the controls are shown.
    val playPauseFocusRequester = remember { FocusRequester() }
    // The player box takes focus while the controls are hidden, so its key handler still gets
    // remote presses.
    val playerFocusRequester = remember { FocusRequester() }

    // Load the stream with its subtitles, from the start position; the viewing starts with it
    LaunchedEffect(streamUrl) {
        // A null or empty URL loads nothing and does not start a viewing. Because the effect is
        // keyed on streamUrl, a new URL such as the next episode's replaces the media item.
        if (streamUrl.isNullOrEmpty()) return@LaunchedEffect
        // Each map entry becomes a WebVTT subtitle track. Its key is the language tag and its
        // value is the subtitle URL.
        val mediaItem = MediaItem.Builder()
            .setUri(streamUrl)
            .setSubtitleConfigurations(
                subtitles.map { (language, url) ->
                    MediaItem.SubtitleConfiguration.Builder(Uri.parse(url))
                        .setMimeType(MimeTypes.TEXT_VTT)
                        .setLanguage(language)
                        .build()
                }
            )
            .build()
        // The start position is in milliseconds, so a resumed item begins at the saved point
        // instead of at 0.
        exoPlayer.setMediaItem(mediaItem, initialPosition)
        exoPlayer.prepare()
        exoPlayer.play()
        // The viewing metric starts after play is requested, once for each stream URL loaded.
        MetricsManager.startViewing(contentId, contentType, title)
    }

    // The listener keeps the states, watch progress and metrics in step; leaving saves the
    // position, ends the viewing and releases the player
    DisposableEffect(exoPlayer) {
        // This effect is keyed on exoPlayer only, so the listener and the disposal keep the title,
        // episode and stream URL from the effect's first run, and a later streamUrl change does
        // not rebuild them. contentType is passed in two positions.
        val listener = PlayerEventListener(
            contentId, contentType, exoPlayer, scope, isBuffering, bufferingStartTime, duration, isPlaying,
            context, contentType, currentPosition, title, posterUrl.orEmpty(), isSeriesMode, seriesName,
            seasonNumber, currentEpisode, streamUrl.orEmpty()
        )
        // The listener is added before the disposal object is returned as the effect's result.
        // That result's dispose runs when the screen leaves the composition or the player instance
        // changes.
        exoPlayer.addListener(listener)
        MoviePlayerDisposable(
            exoPlayer, listener, contentId, contentType, title, posterUrl.orEmpty(), isSeriesMode, seriesName,
            seasonNumber, currentEpisode, streamUrl.orEmpty(), scope, duration, currentPosition, context
        )
    }

    // The seek bar and the saved progress read the position from here
    LaunchedEffect(exoPlayer) {
        // The loop polls every 500 ms until the effect is cancelled when the screen leaves, so the
        // shown and saved position can be up to about half a second old.
        while (true) {
            currentPosition.longValue = exoPlayer.currentPosition
            bufferedPosition.longValue = exoPlayer.bufferedPosition
            delay(500)
        }
    }

    // Hide the controls once nothing has been pressed for a while
    LaunchedEffect(showControls.value, lastInteractionTime.longValue) {
        // A change to either key cancels the pending delay. For example, a key press 4 s after the
        // controls appeared starts a fresh 5 s wait, and hidden controls start no timer at all.
        if (showControls.value) {
            delay(CONTROLS_HIDE_DELAY_MS)
            setShowControls(showControls, false)
        }
    }

    // Focus follows what is shown: the play/pause button with the controls, else the player itself
    // (the episode list focuses its current episode)
    LaunchedEffect(showControls.value, showEpisodeList.value) {
        // While the episode list is shown, neither request runs, so the focus the list set on its
        // current row is kept.
        when {
            showEpisodeList.value -> Unit
            showControls.value -> playPauseFocusRequester.requestFocus()
            else -> playerFocusRequester.requestFocus()
        }
    }

    // "Off" turns the text track off; a language picks its subtitles
    LaunchedEffect(selectedSubtitle.value) {
        // The new parameters are built from the current ones, so other track choices stay. A null
        // selection clears the preferred language and disables text tracks.
        exoPlayer.trackSelectionParameters = exoPlayer.trackSelectionParameters.buildUpon()
            .setPreferredTextLanguage(selectedSubtitle.value)
            .setTrackTypeDisabled(C.TRACK_TYPE_TEXT, selectedSubtitle.value == null)
            .build()
    }

    // Handlers registered later, such as those of the settings popup and the episode list, take
    // Back first while they are shown.
    BackHandler(onBack = onBack)

    // onPreviewKeyEvent on the outer box sees each key before the focused child does. The box is
    // focusable itself, so it can hold focus while the controls are hidden.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(Color.Black)
            .focusRequester(playerFocusRequester)
            .onPreviewKeyEvent(MoviePlayerKeyHandler(exoPlayer, lastInteractionTime, showControls))
            .focusable()
    ) {
        // The built-in controller is off, so the only controls are the Compose overlay. update
        // reads the selected aspect ratio state, so the view's resize mode follows each change.
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    player = exoPlayer
                    useController = false
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                }
            },
            update = { view -> view.resizeMode = selectedAspectRatio.value.resizeMode },
            modifier = Modifier.fillMaxSize()
        )

        // The overlay content is built from the shared state holders and invoked with this
        // AnimatedVisibilityScope. It fades out with the controls.
        AnimatedVisibility(visible = showControls.value, enter = fadeIn(), exit = fadeOut()) {
            MoviePlayerOverlayContent(
                title, subtitleLanguages, playPauseFocusRequester, isSeriesMode, hasNextEpisode,
                hasPreviousEpisode, currentEpisode, onBack, selectedSubtitle, isPlaying, currentPosition,
                duration, bufferedPosition, playbackSpeed, activeSettingsPanel, selectedAspectRatio,
                exoPlayer, lastInteractionTime, showControls, episodes, currentEpisodeIndex,
                onEpisodeSelected, showEpisodeList
            )(this)
        }

        // The episode list is placed after the overlay, so it draws on top of it.
        AnimatedVisibility(visible = showEpisodeList.value, enter = fadeIn(), exit = fadeOut()) {
            MoviePlayerEpisodeListContent(
                episodes, currentEpisodeIndex, seriesName, onEpisodeSelected, showEpisodeList
            )(this)
        }
    }
}

/**
 * The on-screen controls: back and title on top; at the bottom the seek bar with the times, the
 * transport buttons (previous or -5 min, -10 s, play/pause, +10 s, next or +5 min), speed,
 * subtitles, aspect ratio and, in series mode, the episode list. The settings popup opens above
 * the buttons.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun PlayerOSDOverlay(
    title: String,
    isPlaying: Boolean,
    currentPosition: Long,
    duration: Long,
    bufferedPosition: Long,
    playbackSpeed: Float,
    activeSettingsPanel: SettingsPanel?,
    subtitleLanguages: List<String>,
    selectedSubtitle: String?,
    selectedAspectRatio: AspectRatioOption,
    playPauseFocusRequester: FocusRequester,
    isSeriesMode: Boolean,
    hasNextEpisode: Boolean,
    hasPreviousEpisode: Boolean,
    currentEpisode: SeriesEpisode?,
    onBackClick: () -> Unit,
    onPlayPause: () -> Unit,
    onSeek: (Long) -> Unit,
    onRewind: () -> Unit,
    onFastForward: () -> Unit,
    onPrevious: () -> Unit,
    onNext: () -> Unit,
    onSpeedChange: (Float) -> Unit,
    onSettingsPanelChange: (SettingsPanel?) -> Unit,
    onSubtitleSelected: (String) -> Unit,
    onAspectRatioSelected: (AspectRatioOption) -> Unit,
    onShowEpisodeList: () -> Unit,
    onInteraction: () -> Unit
) {
    // The top bar and the bottom controls sit on black-to-transparent gradients, so text stays
    // readable over bright video.
    Box(modifier = Modifier.fillMaxSize()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent)))
                .padding(24.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Back calls onBackClick, the same callback as the system Back on this screen.
            PlayerControlButton("Back", onBackClick)
            Column(modifier = Modifier.padding(start = 16.dp)) {
                Text(text = title, color = Color.White, fontSize = 22.sp, fontWeight = FontWeight.Bold, maxLines = 1)
                // The episode title line appears only when an episode is playing.
                if (currentEpisode != null) {
                    Text(text = currentEpisode.displayTitle, color = AppColors.textGrey, fontSize = 14.sp, maxLines = 1)
                }
            }
        }

        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxWidth()
                .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f))))
                .padding(horizontal = 24.dp, vertical = 16.dp)
        ) {
            // The popup sits at the end of the column above the seek bar. A null subtitle is
            // passed as "Off", so the popup marks "Off" as selected.
            AnimatedVisibility(visible = activeSettingsPanel != null, modifier = Modifier.align(Alignment.End)) {
                SettingsPanelAnimation(
                    activeSettingsPanel, subtitleLanguages, selectedSubtitle ?: "Off", selectedAspectRatio,
                    onSubtitleSelected, onAspectRatioSelected, onSettingsPanelChange
                )(this)
            }
            PlayerSeekBar(currentPosition, duration, bufferedPosition, onSeek)
            Row(modifier = Modifier.fillMaxWidth().padding(top = 4.dp)) {
                Text(text = formatPlaybackTime(currentPosition), color = Color.White, fontSize = 13.sp)
                Spacer(modifier = Modifier.weight(1f))
                Text(text = formatPlaybackTime(duration), color = Color.White, fontSize = 13.sp)
            }
            // The controls wrap onto a second line where the screen is too narrow for one.
            FlowRow(
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                // The label shows "Previous" only when an earlier episode exists. The same
                // onPrevious callback is used either way, and the caller decides what it does.
                PlayerControlButton(if (isSeriesMode && hasPreviousEpisode) "Previous" else "-5 min", onPrevious)
                PlayerControlButton("-10s", onRewind)
                PlayerControlButton(
                    if (isPlaying) "Pause" else "Play",
                    onPlayPause,
                    Modifier.focusRequester(playPauseFocusRequester)
                )
                PlayerControlButton("+10s", onFastForward)
                PlayerControlButton(if (isSeriesMode && hasNextEpisode) "Next" else "+5 min", onNext)
                Spacer(modifier = Modifier.weight(1f))
                // The speed steps to the next entry and wraps around: 2.0 (index 5) goes to 0.5
                // (index 0). A speed not in the list gives indexOf -1, so it also goes to 0.5. The
                // label prints the Float, such as "Speed 1.0x".
                PlayerControlButton("Speed ${playbackSpeed}x", {
                    onSpeedChange(PLAYBACK_SPEEDS[(PLAYBACK_SPEEDS.indexOf(playbackSpeed) + 1) % PLAYBACK_SPEEDS.size])
                })
                // Pressing Subtitles again closes its popup. While the aspect popup is open, it
                // switches to subtitles instead.
                PlayerControlButton("Subtitles", {
                    onSettingsPanelChange(if (activeSettingsPanel == SettingsPanel.SUBTITLES) null else SettingsPanel.SUBTITLES)
                })
                PlayerControlButton("Aspect ${selectedAspectRatio.displayName}", {
                    onSettingsPanelChange(if (activeSettingsPanel == SettingsPanel.ASPECT_RATIO) null else SettingsPanel.ASPECT_RATIO)
                })
                // The Episodes button appears only in series mode.
                if (isSeriesMode) {
                    PlayerControlButton("Episodes", onShowEpisodeList)
                }
            }
        }
    }
}

/** The played, buffered and remaining parts of the stream; left and right seek 10 s while focused. */
@Composable
private fun PlayerSeekBar(currentPosition: Long, duration: Long, bufferedPosition: Long, onSeek: (Long) -> Unit) {
    // The fraction is clamped to 0..1, and a duration of 0 gives 0 instead of dividing by zero.
    // For example, 30_000 of 120_000 ms gives 0.25.
    val fraction = { position: Long -> if (duration > 0) (position.toFloat() / duration).coerceIn(0f, 1f) else 0f }
    // The bar grows from 6 dp to 10 dp while focused, to show that left and right now seek.
    var isFocused by remember { mutableStateOf(false) }
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(if (isFocused) 10.dp else 6.dp)
            .background(Color.White.copy(alpha = 0.2f), RoundedCornerShape(3.dp))
            .onFocusChanged { isFocused = it.isFocused }
            .onKeyEvent { event ->
                if (event.type != KeyEventType.KeyDown) return@onKeyEvent false
                // Left from 5_000 ms seeks to 0, not -5_000. Right is capped at the duration only
                // when the duration is known.
                when (event.key) {
                    Key.DirectionLeft -> onSeek((currentPosition - 10_000).coerceAtLeast(0L))
                    Key.DirectionRight -> onSeek(if (duration > 0) (currentPosition + 10_000).coerceAtMost(duration) else currentPosition + 10_000)
                    else -> return@onKeyEvent false
                }
                // Returning true consumes the key, so left and right seek instead of moving focus
                // away from the bar.
                true
            }
            .focusable()
    ) {
        // The buffered part is drawn first and the played part on top of it, both from the left
        // edge.
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction(bufferedPosition))
                .background(Color.White.copy(alpha = 0.4f), RoundedCornerShape(3.dp))
        )
        Box(
            modifier = Modifier
                .fillMaxHeight()
                .fillMaxWidth(fraction(currentPosition))
                .background(AppColors.accent, RoundedCornerShape(3.dp))
        )
    }
}

/**
 * A rounded text button with a translucent white background. It turns accent-coloured and grows by
 * 8% when focused.
 */
@Composable
private fun PlayerControlButton(label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.White.copy(alpha = 0.15f),
            focusedContainerColor = AppColors.accent
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
    ) {
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 10.dp),
            color = Color.White,
            fontSize = 14.sp,
            fontWeight = FontWeight.Medium
        )
    }
}

/** 65_000 ms gives "1:05", 3_725_000 ms gives "1:02:05". */
private fun formatPlaybackTime(ms: Long): String {
    // Negative input is clamped to 0 and milliseconds are truncated, so -500 gives "0:00" and
    // 59_999 gives "0:59".
    val totalSeconds = ms.coerceAtLeast(0L) / 1000
    val hours = totalSeconds / 3600
    val minutes = totalSeconds % 3600 / 60
    val seconds = totalSeconds % 60
    // The hours field appears only from one hour up, and below that the minutes are not
    // zero-padded.
    return if (hours > 0) "%d:%02d:%02d".format(hours, minutes, seconds) else "%d:%02d".format(minutes, seconds)
}

/** The series' episodes in a side panel, the current one focused; Back closes it. */
@Composable
internal fun EpisodeListPanel(
    episodes: List<SeriesEpisode>,
    currentIndex: Int,
    seriesName: String,
    onEpisodeSelected: (SeriesEpisode) -> Unit,
    onDismiss: () -> Unit
) {
    // This requester is attached only to the current episode's row, through
    // EpisodeListItemContent.
    val currentEpisodeFocusRequester = remember { FocusRequester() }
    // The list opens scrolled to the current episode, and a negative index is clamped to 0.
    val listState = rememberTvLazyListState(initialFirstVisibleItemIndex = currentIndex.coerceAtLeast(0))
    BackHandler(onBack = onDismiss)
    // The effect runs once when the panel enters. The list already starts at the current row, so
    // that row is laid out when focus is requested.
    LaunchedEffect(Unit) { currentEpisodeFocusRequester.requestFocus() }

    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier
                .align(Alignment.CenterEnd)
                .fillMaxHeight()
                .width(420.dp)
                .background(AppColors.bgCard.copy(alpha = 0.95f))
                .padding(24.dp)
        ) {
            // An empty series name shows "Episodes" instead.
            Text(text = seriesName.ifEmpty { "Episodes" }, color = Color.White, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            Text(
                text = "${episodes.size} episodes",
                color = AppColors.textGrey,
                fontSize = 13.sp,
                modifier = Modifier.padding(top = 4.dp, bottom = 16.dp)
            )
            TvLazyColumn(state = listState) {
                // Items are keyed by episode id, and Compose lazy lists require unique keys, so
                // two episodes with the same id cannot be listed together.
                val itemContent = EpisodeListItemContent(episodes, currentIndex, currentEpisodeFocusRequester, onEpisodeSelected)
                items(
                    count = episodes.size,
                    key = EpisodeKeyFunction({ _, episode -> (episode as SeriesEpisode).id }, episodes),
                    contentType = EpisodeNoKeyFunction(episodes)
                ) { index -> itemContent(index) }
            }
        }
    }
}

/** One row of the episode list: number, name and length; the playing one is marked. */
@Composable
internal fun EpisodeListItem(
    episode: SeriesEpisode,
    episodeNumber: Int,
    isCurrentEpisode: Boolean,
    onClick: () -> Unit,
    focusRequester: FocusRequester?,
    modifier: Modifier = Modifier
) {
    // focusRequester is attached only when non-null. The current episode is tinted even when it is
    // not focused.
    Surface(
        onClick = onClick,
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 4.dp)
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isCurrentEpisode) AppColors.accent.copy(alpha = 0.2f) else Color.Transparent,
            focusedContainerColor = AppColors.bgHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f)
    ) {
        Row(modifier = Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(modifier = Modifier.weight(1f)) {
                Text(text = "$episodeNumber. ${episode.name}", color = Color.White, fontSize = 15.sp, maxLines = 1)
                Text(text = episode.getDurationText(), color = AppColors.textGrey, fontSize = 12.sp)
            }
            // "Playing" marks the current episode next to its duration.
            if (isCurrentEpisode) {
                Text(text = "Playing", color = AppColors.accent, fontSize = 12.sp)
            }
        }
    }
}

/**
 * The subtitle or aspect-ratio choices, the current one marked; choosing one closes the popup, and
 * so does Back.
 */
@Composable
internal fun SettingsPopup(
    panel: SettingsPanel,
    subtitleOptions: List<String>,
    selectedSubtitle: String,
    selectedAspectRatio: AspectRatioOption,
    onSubtitleSelected: (String) -> Unit,
    onAspectRatioSelected: (AspectRatioOption) -> Unit,
    onDismiss: () -> Unit
) {
    // This handler is registered after the player's, so Back closes the popup before it can leave
    // the player.
    BackHandler(onBack = onDismiss)
    Column(
        modifier = Modifier
            .padding(bottom = 12.dp)
            .width(240.dp)
            .background(AppColors.bgCard, RoundedCornerShape(12.dp))
            .padding(12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // Any panel other than ASPECT_RATIO shows the subtitle choices.
        if (panel == SettingsPanel.ASPECT_RATIO) {
            Text(text = "Aspect ratio", color = AppColors.textGrey, fontSize = 13.sp)
            AspectRatioOption.entries.forEach { option ->
                SettingsPopupOption(option.displayName, option == selectedAspectRatio) {
                    // The choice is applied before the popup is dismissed.
                    onAspectRatioSelected(option)
                    onDismiss()
                }
            }
        } else {
            Text(text = "Subtitles", color = AppColors.textGrey, fontSize = 13.sp)
            subtitleOptions.forEach { option ->
                SettingsPopupOption(option, option == selectedSubtitle) {
                    onSubtitleSelected(option)
                    onDismiss()
                }
            }
        }
    }
}

@Composable
private fun SettingsPopupOption(label: String, isSelected: Boolean, onClick: () -> Unit) {
    // The focused scale is 1, so options only change colour on focus. The selected option gets a
    // check mark and the accent colour.
    Surface(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = Color.Transparent,
            focusedContainerColor = AppColors.bgHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1f)
    ) {
        Text(
            text = if (isSelected) "✓ $label" else label,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            color = if (isSelected) AppColors.accent else Color.White,
            fontSize = 14.sp
        )
    }
}

/**
 * Saves the position reached (pause, error, leaving), so Continue Watching can resume it. Nothing
 * is saved before the player knows the duration. Leaving cancels scope right after this call, so
 * the save runs apart from its cancellation.
 */
internal fun saveWatchProgress(
    contentId: Int,
    contentType: String,
    title: String,
    posterUrl: String,
    isSeriesMode: Boolean,
    seriesName: String?,
    seasonNumber: Int?,
    currentEpisode: SeriesEpisode?,
    streamUrl: String,
    scope: CoroutineScope,
    durationState: MutableLongState,
    currentPositionState: MutableLongState,
    context: Context
) {
    // The duration and position are read from the shared states at call time, so the values saved
    // are the last ones the listener and the poll loop wrote.
    val duration = durationState.longValue
    if (duration <= 0L) return
    // saveProgress works out the percentage, the completed flag and the time itself
    val progress = WatchProgress(
        contentId = contentId,
        contentType = contentType,
        position = readCurrentPosition(currentPositionState),
        duration = duration,
        percentage = 0,
        lastWatched = 0L,
        title = title,
        posterUrl = posterUrl,
        seriesId = currentEpisode?.seriesId,
        seriesName = if (isSeriesMode) seriesName else null,
        seasonNumber = seasonNumber,
        episodeNumber = currentEpisode?.episodeNumber,
        episodeTitle = currentEpisode?.name,
        streamUrl = streamUrl
    )
    scope.launch(NonCancellable) { WatchProgressManager.saveProgress(context, progress) }
}

/** Any input shows the controls and restarts their hide timer. */
internal fun onUserInteraction(lastInteractionTime: MutableLongState, showControls: MutableState<Boolean>) {
    // Setting the timestamp restarts the hide timer even when the controls are already shown,
    // because it is one of the effect's keys.
    lastInteractionTime.longValue = System.currentTimeMillis()
    showControls.value = true
}

/**
 * These accessors let the listener, disposal and key handler objects outside the composable read
 * and write the remembered holders, and each write recomposes whatever reads that holder.
 */
internal fun readShowControls(showControls: MutableState<Boolean>): Boolean = showControls.value

internal fun setShowControls(showControls: MutableState<Boolean>, value: Boolean) {
    showControls.value = value
}

internal fun readCurrentPosition(currentPosition: MutableLongState): Long = currentPosition.longValue

internal fun readIsBuffering(isBuffering: MutableState<Boolean>): Boolean = isBuffering.value

internal fun setIsBuffering(isBuffering: MutableState<Boolean>, value: Boolean) {
    isBuffering.value = value
}

internal fun readBufferingStartTime(bufferingStartTime: MutableLongState): Long = bufferingStartTime.longValue

internal fun setBufferingStartTime(bufferingStartTime: MutableLongState, value: Long) {
    bufferingStartTime.longValue = value
}

internal fun setIsPlaying(isPlaying: MutableState<Boolean>, value: Boolean) {
    isPlaying.value = value
}

internal fun setDuration(duration: MutableLongState, value: Long) {
    duration.longValue = value
}
