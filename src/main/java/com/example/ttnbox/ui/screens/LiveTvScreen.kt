/*
 * Shows live channels either as a browsable list with a preview player and programme guide, or as
 * a fullscreen stream driven by the remote. LiveTvScreen only forwards its arguments to
 * LiveTvRouteContent. LiveTvScreenContent keeps the screen's state: chosen category, active
 * channel, focused channel, open dialogs, and one ExoPlayer that both layouts draw. Every channel
 * change goes through its local play function, which checks the PIN lock in SettingsManager,
 * records the last channel and then asks the caller for the stream. LiveTvFullscreenPlayer reads
 * the active channel through a shared State and turns key presses into previews and tune requests
 * via KeyEventHandler and the digit helpers at the end.
 */
package com.example.ttnbox.ui.screens

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.onKeyEvent
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.media3.exoplayer.ExoPlayer
import androidx.navigation.NavHostController
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import com.example.ttnbox.R
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ChannelProgram
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.navigation.LiveTvRouteContent
import com.example.ttnbox.ui.components.ChannelIndicators
import com.example.ttnbox.ui.components.ChannelOptionsDialog
import com.example.ttnbox.ui.components.PinEntryDialog
import com.example.ttnbox.ui.player.ImmersiveMode
import com.example.ttnbox.ui.player.LoadStreamIntoPlayer
import com.example.ttnbox.ui.player.PlayerState
import com.example.ttnbox.ui.player.SharedPlayerView
import com.example.ttnbox.ui.player.rememberExoPlayer
import com.example.ttnbox.utils.SettingsManager
import kotlinx.coroutines.delay

/**
 * Route `live_tv?directPlay=&categoryId=`. The route's logic (category fetch, stream request, back)
 * is LiveTvRouteContent, which draws LiveTvScreenContent.
 */
@Composable
fun LiveTvScreen(
    directPlay: Boolean,
    initialCategoryId: Int,
    categories: List<CategoryResponse>,
    channels: List<ChannelResponse>,
    currentStreamUrl: String?,
    currentChannel: ChannelResponse?,
    isFullscreen: Boolean,
    favoriteChannelIds: Set<Int>,
    onFetchChannelsByCategory: (Int) -> Unit,
    onSelectChannel: (ChannelResponse) -> Unit,
    onToggleFavorite: (Int, Boolean) -> Unit,
    onFullscreenChange: (Boolean) -> Unit,
    onStopPlayback: () -> Unit,
    navController: NavHostController
) {
    // Arguments go to LiveTvRouteContent by position, and the resulting object is then invoked
    // with directPlay and initialCategoryId, so both argument orders must match its declarations.
    LiveTvRouteContent(
        categories, channels, currentStreamUrl, currentChannel, isFullscreen, favoriteChannelIds,
        onFetchChannelsByCategory, onSelectChannel, onToggleFavorite, onFullscreenChange, onStopPlayback,
        navController
    )(directPlay, initialCategoryId)
}

/**
 * Category chips over the channel list, with the preview and the EPG of the focused channel beside
 * it; fullscreen playback with the remote's zapping keys; the channel options and PIN dialogs.
 */
@Composable
fun LiveTvScreenContent(
    categories: List<CategoryResponse>,
    channels: List<ChannelResponse>,
    currentStreamUrl: String?,
    currentPlayingChannel: ChannelResponse?,
    currentCategoryId: Int?,
    isLiveTvFullscreen: Boolean,
    favoriteChannelIds: Set<Int>,
    onCategorySelected: (CategoryResponse?) -> Unit,
    onPlayChannel: (ChannelResponse) -> Unit,
    onGenerateStream: (ChannelResponse) -> Unit,
    onToggleFavorite: (Int, Boolean) -> Unit,
    onFullscreenChange: (Boolean) -> Unit,
    onBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val context = LocalContext.current
    // Remembered without keys, so it takes currentCategoryId only on the first composition. After
    // that, only chip clicks change it.
    var selectedCategoryId by remember { mutableStateOf(currentCategoryId) }
    // The channel shown as active. A channel the app starts playing from elsewhere replaces it.
    val selectedChannelState = remember(currentPlayingChannel) { mutableStateOf(currentPlayingChannel) }
    // Reads and writes go through the same state object that the fullscreen player receives, so a
    // channel tuned there is the active row when the list comes back.
    var selectedChannel by selectedChannelState
    // Set by whichever row has focus and read below to choose the channel whose guide is shown. It
    // stays null until a row gains focus.
    var focusedChannelId by remember { mutableStateOf<Int?>(null) }
    // A non-null value opens the matching dialog, and dismissing the dialog sets it back to null.
    var optionsChannel by remember { mutableStateOf<ChannelResponse?>(null) }
    var pinChannel by remember { mutableStateOf<ChannelResponse?>(null) }
    // One FocusRequester per channel id, rebuilt whenever the channel list changes. If two
    // channels shared an id, associate would keep only the last one's requester.
    val focusRequesters = remember(channels) { channels.associate { it.id to FocusRequester() } }
    val listState = rememberLazyListState()

    // One player for the preview and fullscreen, so going fullscreen keeps the stream playing.
    val player = rememberExoPlayer()
    // Written by LoadStreamIntoPlayer's callback, starts at Idle, and is handed to both the
    // preview view and the fullscreen view.
    var playerState by remember { mutableStateOf<PlayerState>(PlayerState.Idle) }
    LoadStreamIntoPlayer(player, currentStreamUrl, onStateChange = { playerState = it })
    ImmersiveMode(isLiveTvFullscreen)

    // Plays a channel and remembers it as the last one. A locked channel asks for the PIN first.
    fun play(channel: ChannelResponse) {
        // The lock check comes first. A channel that needs a PIN only opens the PIN dialog, and
        // nothing else changes until the dialog calls play again after verification.
        if (SettingsManager.channelRequiresPin(context, channel.id)) {
            pinChannel = channel
        } else {
            // Set before the callbacks, so the row shows as active right away. The stream is
            // requested through onGenerateStream before onPlayChannel is called.
            selectedChannel = channel
            SettingsManager.setLastChannelId(context, channel.id)
            onGenerateStream(channel)
            onPlayChannel(channel)
        }
    }

    // When the list shows, focus goes to the active channel, or to the first one.
    LaunchedEffect(isLiveTvFullscreen, channels) {
        // Runs when fullscreen ends and whenever the list changes, but does nothing in fullscreen
        // or when there are no channels.
        if (!isLiveTvFullscreen && channels.isNotEmpty()) {
            // indexOfFirst gives -1 when no channel is active or the active one is not in this
            // list, and coerceAtLeast turns that into 0. For example, an active id at position 3
            // gives 3, while no active channel gives the first row.
            val index = channels.indexOfFirst { it.id == selectedChannel?.id }.coerceAtLeast(0)
            // Scrolling first brings the row into the lazy list's composition, so its requester is
            // attached when focus is requested. The ?. skips a channel that has no requester.
            listState.scrollToItem(index)
            focusRequesters[channels[index].id]?.requestFocus()
        }
    }

    Box(modifier = modifier.fillMaxSize().background(AppColors.bgDark)) {
        if (isLiveTvFullscreen) {
            // The channel is passed as the State object rather than its value, so the player reads
            // whichever channel is current.
            LiveTvFullscreenPlayer(
                player = player,
                playerState = playerState,
                channels = channels,
                channel = selectedChannelState,
                onPlay = ::play,
                onBack = {
                    // Leaving fullscreen stops the stream, so no channel stays active.
                    selectedChannel = null
                    onFullscreenChange(false)
                    onBack()
                }
            )
        } else {
            Column(modifier = Modifier.fillMaxSize()) {
                // A null category stands for All Channels. The local id is updated before the
                // caller is told.
                LiveTopBar(categories, selectedCategoryId) { category ->
                    selectedCategoryId = category?.id
                    onCategorySelected(category)
                }

                // On a phone the player and the EPG take the room below the list.
                val panes = @Composable { listModifier: Modifier, panelModifier: Modifier ->
                    // Built on every composition, so the rows read the lock settings again after a
                    // dialog changes them.
                    val itemContent = ChannelListItemContent(
                        channels, selectedChannel, favoriteChannelIds, focusRequesters,
                        // The second select of the active channel goes fullscreen.
                        { channel ->
                            if (channel.id == selectedChannel?.id) onFullscreenChange(true) else play(channel)
                        },
                        { channel -> optionsChannel = channel },
                        { id -> focusedChannelId = id }
                    )
                    // With no channels, a message takes the list's place, while the player panel
                    // beside it is still drawn.
                    if (channels.isEmpty()) {
                        Text(
                            text = "No channels available",
                            color = TextGrey,
                            fontSize = 16.sp,
                            modifier = listModifier.padding(16.dp)
                        )
                    } else {
                        LazyColumn(
                            state = listState,
                            modifier = listModifier,
                            contentPadding = PaddingValues(vertical = 8.dp)
                        ) {
                            // Rows are keyed by channel id through ChannelListKeyLambda, so ids
                            // must be unique within the list because LazyColumn rejects duplicate
                            // keys. The key keeps each row's state with its channel when the list
                            // changes order.
                            items(
                                count = channels.size,
                                key = ChannelListKeyLambda({ (it as ChannelResponse).id }, channels),
                                contentType = ChannelListContentTypeLambda(ChannelListNullKey, channels)
                            ) { index -> itemContent(this, index) }
                        }
                    }

                    // SharedPlayerView draws the same player as the fullscreen view, so the
                    // preview and fullscreen show one stream.
                    Column(modifier = panelModifier) {
                        SharedPlayerView(
                            player = player,
                            playerState = playerState,
                            modifier = Modifier.fillMaxWidth().aspectRatio(16f / 9f)
                        )

                        // The EPG follows the focused channel, else the active one.
                        val epgChannel = channels.find { it.id == focusedChannelId } ?: selectedChannel
                        // When there is neither a focused nor an active channel, the name and the
                        // guide are left out.
                        if (epgChannel != null) {
                            Text(
                                text = epgChannel.name,
                                color = TextWhite,
                                fontSize = 20.sp,
                                fontWeight = FontWeight.Bold,
                                modifier = Modifier.padding(vertical = 12.dp)
                            )
                            // The current programme, when present, comes first, followed by the
                            // upcoming schedule. A current programme plus three upcoming ones
                            // gives four rows, while no current programme and a null schedule give
                            // none.
                            val programs = listOfNotNull(epgChannel.currentProgram) + epgChannel.upcomingSchedule.orEmpty()
                            LazyColumn(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                val itemContent = EpgItemContent(programs)
                                // Programmes are keyed by id, so ids must be unique within one
                                // channel's list.
                                items(
                                    count = programs.size,
                                    key = EpgKeyLambda({ (it as ChannelProgram).id }, programs),
                                    contentType = EpgContentTypeLambda(EpgNullKey, programs)
                                ) { index -> itemContent(this, index) }
                            }
                        }
                    }
                }
                // isCompactScreen chooses between a stacked layout and a side-by-side layout of
                // the same two panes.
                if (isCompactScreen()) {
                    Column(modifier = Modifier.weight(1f).padding(horizontal = 16.dp)) {
                        // In the column each pane gets weight 1f, so the list and the panel split
                        // the height evenly.
                        panes(Modifier.fillMaxWidth().weight(1f), Modifier.weight(1f).padding(top = 8.dp))
                    }
                } else {
                    Row(modifier = Modifier.weight(1f).padding(horizontal = 32.dp)) {
                        // In the row the list is a fixed 360 dp wide, and the panel takes the rest
                        // of the width.
                        panes(Modifier.width(360.dp), Modifier.weight(1f).padding(start = 24.dp, top = 8.dp))
                    }
                }
            }
        }

        // isLocked is read from SettingsManager on each composition. onToggleLock writes there
        // directly and keeps no state of its own here.
        optionsChannel?.let { channel ->
            ChannelOptionsDialog(
                channel = channel,
                isFavorite = channel.id in favoriteChannelIds,
                isLocked = SettingsManager.isChannelLocked(context, channel.id),
                onDismiss = { optionsChannel = null },
                onToggleFavorite = { isFavorite -> onToggleFavorite(channel.id, isFavorite) },
                onToggleLock = { isLocked ->
                    if (isLocked) {
                        SettingsManager.addLockedChannel(context, channel.id)
                    } else {
                        SettingsManager.removeLockedChannel(context, channel.id)
                    }
                }
            )
        }

        // After verification the channel is unlocked for the session, the dialog is cleared, and
        // play runs again for the same channel.
        pinChannel?.let { lockedChannel ->
            PinEntryDialog(
                channelName = lockedChannel.name,
                onPinVerified = {
                    SettingsManager.unlockChannelForSession(lockedChannel.id)
                    pinChannel = null
                    play(lockedChannel)
                },
                onDismiss = { pinChannel = null }
            )
        }
    }
}

/**
 * "All Channels" and one chip per category.
 */
@Composable
private fun LiveTopBar(
    categories: List<CategoryResponse>,
    selectedCategoryId: Int?,
    onCategorySelected: (CategoryResponse?) -> Unit
) {
    // Horizontal chip strip with 12 dp gaps, placed above the list panes.
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(horizontal = 32.dp, vertical = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // The All Channels chip is always the first item, before any category.
        item { AllChannelsChipContent(selectedCategoryId, onCategorySelected)() }
        // items(categories) { FilterChip }: no key, and the default content type.
        val itemContent = LiveTopBarItemContent(categories, selectedCategoryId, onCategorySelected)
        // Categories follow it, so row position i + 1 holds categories[i]. The item content
        // receives the category index itself.
        items(categories.size) { index -> itemContent(this, index) }
    }
}

/**
 * The stream over the whole screen. Up/down (and channel up/down) preview the neighbouring channel
 * and tune to it on release; digits and OK tune to a channel number; OK, left and right show the
 * channel info; back leaves fullscreen.
 */
@Composable
private fun LiveTvFullscreenPlayer(
    player: ExoPlayer,
    playerState: PlayerState,
    channels: List<ChannelResponse>,
    channel: State<ChannelResponse?>,
    onPlay: (ChannelResponse) -> Unit,
    onBack: () -> Unit
) {
    // These three are state objects, read here for drawing and handed to KeyEventHandler together
    // with the callbacks below.
    val channelNumberBuffer = remember { mutableStateOf("") }
    val isPreviewMode = remember { mutableStateOf(false) }
    val showChannelInput = remember { mutableStateOf(false) }
    // Null means no preview, in which case the active channel's name is shown.
    var previewIndex by remember { mutableStateOf<Int?>(null) }
    // Starts true, so the channel info appears on entry and hides after 5000 ms.
    var showInfo by remember { mutableStateOf(true) }
    val focusRequester = remember { FocusRequester() }

    // Steps from the previewed (or playing) channel to its neighbour, round the list.
    fun preview(step: Int) {
        // Returns on an empty list, which also keeps mod from dividing by zero.
        if (channels.isEmpty()) return
        // Starts from the previewed index, else from the active channel's index. mod keeps the
        // result between 0 and size − 1: with 5 channels, 4 + 1 gives 0 and 0 − 1 gives 4. An
        // active channel that is not found (−1) steps to 0 going up and to 3 going down.
        val from = previewIndex ?: channels.indexOfFirst { it.id == channel.value?.id }
        previewIndex = (from + step).mod(channels.size)
    }

    // Number input tunes to the first channel whose orderNumber equals the number, and does
    // nothing if none does. Confirm plays the previewed channel if its index is still valid, then
    // clears the preview and shows the info.
    val keyHandler = KeyEventHandler(
        onChannelPreviewUp = { preview(1) },
        onChannelPreviewDown = { preview(-1) },
        onChannelNumberInput = { number -> channels.firstOrNull { it.orderNumber == number }?.let(onPlay) },
        onShowInfo = { showInfo = true },
        onChannelConfirm = {
            previewIndex?.let { channels.getOrNull(it) }?.let(onPlay)
            previewIndex = null
            showInfo = true
        },
        channelNumberBuffer = channelNumberBuffer,
        isPreviewMode = isPreviewMode,
        showChannelInput = showChannelInput
    )

    // A typed digit shows the number being entered.
    LaunchedEffect(channelNumberBuffer.value) {
        // This effect only ever sets the flag to true, and an empty buffer leaves the flag as it
        // is.
        if (channelNumberBuffer.value.isNotEmpty()) showChannelInput.value = true
    }
    // The channel info hides again after a few seconds.
    LaunchedEffect(showInfo) {
        // Keyed on the flag, so setting it to true while it is already true does not restart the
        // countdown. The info still hides 5000 ms after it first appeared.
        if (showInfo) {
            delay(5000)
            showInfo = false
        }
    }
    // Focus is requested once on entry, so key events reach this Box.
    LaunchedEffect(Unit) { focusRequester.requestFocus() }
    // Back calls the onBack from LiveTvScreenContent, which clears the active channel and leaves
    // fullscreen.
    BackHandler(onBack = onBack)

    // During a preview only the name changes, and the player keeps the current stream until onPlay
    // tunes to another channel.
    val shownChannel = previewIndex?.let { channels.getOrNull(it) } ?: channel.value
    // focusRequester comes before focusable, so the requester targets this Box's focus node, and
    // onKeyEvent sees the keys while the Box has focus.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .focusRequester(focusRequester)
            .onKeyEvent(keyHandler)
            .focusable()
    ) {
        // Controls show while the info is up or while preview mode is on.
        SharedPlayerView(
            player = player,
            playerState = playerState,
            showControls = showInfo || isPreviewMode.value,
            channelName = shownChannel?.name.orEmpty()
        )
        // The number being typed appears large at the top right, on a 70 percent black rounded
        // box.
        if (showChannelInput.value) {
            Text(
                text = channelNumberBuffer.value,
                color = Accent,
                fontSize = 40.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .padding(32.dp)
                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(8.dp))
                    .padding(horizontal = 20.dp, vertical = 8.dp)
            )
        }
    }
}

/**
 * A category chip; the selected one is filled with the accent colour.
 */
@Composable
internal fun FilterChip(
    label: String,
    selected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A selected chip stays accent-filled when focused, so focus on it shows only through the
    // white border and the 1.05 scale.
    Surface(
        onClick = onClick,
        modifier = modifier,
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (selected) Accent else BgCard,
            focusedContainerColor = if (selected) Accent else AppColors.bgHover
        ),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(20.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, TextWhite), RoundedCornerShape(20.dp))
        )
    ) {
        // On the accent fill the label turns black and bold.
        Text(
            text = label,
            color = if (selected) Color.Black else TextWhite,
            fontSize = 14.sp,
            fontWeight = if (selected) FontWeight.Bold else FontWeight.Normal,
            modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp)
        )
    }
}

/**
 * One row of the channel list: number, name, and the active, favourite and locked marks.
 */
@Composable
internal fun ChannelListItem(
    channel: ChannelResponse,
    isActive: Boolean,
    isFavorite: Boolean,
    isLocked: Boolean,
    onSelect: () -> Unit,
    onLongPress: () -> Unit,
    focusRequester: FocusRequester?,
    onFocused: () -> Unit,
    modifier: Modifier = Modifier
) {
    // A long press opens the channel options. The requester is attached only when one is given,
    // and gaining focus calls onFocused so the guide can follow the row.
    Surface(
        onClick = onSelect,
        onLongClick = onLongPress,
        modifier = modifier
            .fillMaxWidth()
            .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier)
            .onFocusChanged { if (it.isFocused) onFocused() },
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isActive) Accent.copy(alpha = 0.15f) else Color.Transparent,
            focusedContainerColor = BgCard
        ),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.02f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, Accent), RoundedCornerShape(8.dp))
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // The order number, in grey, comes before the name.
            Text(text = channel.orderNumber.toString(), color = TextGrey, fontSize = 14.sp)
            Text(
                text = channel.name,
                color = if (isActive) Accent else TextWhite,
                fontSize = 16.sp,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.weight(1f)
            )
            // The play mark appears only on the active row, which also has its name in the accent
            // colour.
            if (isActive) {
                Icon(
                    painter = painterResource(R.drawable.ic_play),
                    contentDescription = "Playing",
                    modifier = Modifier.size(16.dp),
                    tint = Accent
                )
            }
            // ChannelIndicators draws the favourite and lock marks at the end of the row.
            ChannelIndicators(isFavorite = isFavorite, isLocked = isLocked)
        }
    }
}

/**
 * One programme of the EPG: time range, title, and a LIVE badge while it is on air.
 */
@Composable
internal fun EPGItem(
    timeRange: String,
    title: String,
    isLive: Boolean,
    modifier: Modifier = Modifier
) {
    // A programme that is on air gets a BgCard background, setting it apart from the transparent
    // rows.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(if (isLive) BgCard else Color.Transparent, RoundedCornerShape(6.dp))
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // A fixed 120 dp time column lines the titles up across rows.
        Text(text = timeRange, color = TextGrey, fontSize = 13.sp, modifier = Modifier.width(120.dp))
        Text(
            text = title,
            color = TextWhite,
            fontSize = 15.sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
            modifier = Modifier.weight(1f)
        )
        // The red LIVE badge appears only on the programme that is on air.
        if (isLive) {
            Text(
                text = "LIVE",
                color = Color.White,
                fontSize = 11.sp,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .background(ErrorRed, RoundedCornerShape(4.dp))
                    .padding(horizontal = 6.dp, vertical = 2.dp)
            )
        }
    }
}

/**
 * List position equals the digit, from index 0 for Key.Zero to index 9 for Key.Nine, and
 * keyToDigit depends on that order.
 */
private val DigitKeys = listOf(
    Key.Zero, Key.One, Key.Two, Key.Three, Key.Four, Key.Five, Key.Six, Key.Seven, Key.Eight, Key.Nine
)
/**
 * Same position-equals-digit order for the numeric keypad keys.
 */
private val NumPadDigitKeys = listOf(
    Key.NumPad0, Key.NumPad1, Key.NumPad2, Key.NumPad3, Key.NumPad4,
    Key.NumPad5, Key.NumPad6, Key.NumPad7, Key.NumPad8, Key.NumPad9
)

/** The digit a number key types, or null for any other key. */
internal fun keyToDigit(key: Key): Int? {
    // indexOf gives −1 for a key that is not in the list, and takeIf turns that into null so the
    // elvis tries the keypad list. For example, Key.Seven gives 7, and Key.NumPad3 gives −1, then
    // 3.
    val digit = DigitKeys.indexOf(key).takeIf { it >= 0 } ?: NumPadDigitKeys.indexOf(key)
    // A key found in neither list is still −1 here and becomes null.
    return digit.takeIf { it >= 0 }
}

/** Whether the key zaps: up/down or channel up/down. */
internal fun isChannelNavKey(key: Key): Boolean =
    key == Key.DirectionUp || key == Key.DirectionDown || key == Key.ChannelUp || key == Key.ChannelDown
