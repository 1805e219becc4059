/*
 * Renders a TV category page: a header with a back button, the category title and a channel count,
 * then a six-column grid of focusable channel cards, or a pulsing icon while the channel list is
 * empty. The route entry reads the back stack entry and hands it, with the shared lists and
 * callbacks, to CategoryRouteContent. The stateless overload keeps one FocusRequester per channel
 * id and, after short delays, scrolls to and focuses the remembered channel or the first one.
 * Clicking a card first reports it through onChannelFocused and then plays it, unless
 * SettingsManager says it needs a PIN, in which case PinEntryDialog must succeed first. Cards also
 * report every focus gain, so the caller can restore the selection when the screen returns.
 */
package com.example.ttnbox.ui.screens

import androidx.annotation.DrawableRes
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Glow
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.ttnbox.R
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.navigation.CategoryRouteContent
import com.example.ttnbox.ui.components.PinEntryDialog
import com.example.ttnbox.utils.SettingsManager
import kotlinx.coroutines.delay

/**
 * BgDark fills the screen behind the header and grid. BgHover is the focused back button's
 * container and the top of a focused card's gradient.
 */
private val BgDark = Color(0xFF0B0E14)
// BgCard, Accent, TextWhite and TextGrey are the screens' shared colours (ScreenColors.kt).
private val BgHover = Color(0xFF222834)

/**
 * Entry of the category route. The route's logic (the category from its id, its channels in
 * order, the focused channel kept on the back stack entry) is CategoryRouteContent.
 */
@Composable
fun CategoryScreen(
    categoryId: Int,
    categoryName: String,
    categories: List<CategoryResponse>,
    channels: List<ChannelResponse>,
    favoriteChannelIds: Set<Int>,
    navController: NavHostController,
    onPlayChannel: (ChannelResponse) -> Unit
) {
    // Inside the NavHost a destination's view-model store owner is its back stack entry.
    val backStackEntry = LocalViewModelStoreOwner.current as NavBackStackEntry
    // CategoryRouteContent is built from the shared data and callbacks, and the result is then
    // invoked with this route's id, name and entry. The cast above throws ClassCastException if
    // the current owner is not a NavBackStackEntry.
    CategoryRouteContent(categories, channels, favoriteChannelIds, navController, onPlayChannel)(categoryId, categoryName, backStackEntry)
}

/**
 * Holds no channel data of its own: lists, favourites and the remembered selection all come from
 * the caller, and only the PIN dialog target is local. A null category shows the title "All
 * Channels".
 */
@Composable
fun CategoryScreen(
    category: CategoryResponse?,
    channels: List<ChannelResponse>,
    onBackClick: () -> Unit,
    onChannelClick: (ChannelResponse) -> Unit,
    favoriteChannelIds: Set<Int> = emptySet(),
    lastSelectedChannelId: Int? = null,
    onChannelFocused: (Int) -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Read here during composition because the click lambdas below are not composable and cannot
    // read LocalContext themselves.
    val context = LocalContext.current
    // The channel whose PIN dialog is open, or null when no dialog is shown. It is cleared on both
    // dismiss and successful verification.
    var showPinDialogForChannel by remember { mutableStateOf<ChannelResponse?>(null) }
    // Request focus on last selected channel after grid is ready, or first channel if no last selected
    val focusRequesters = remember(channels) {
        // Rebuilt whenever channels changes. With duplicate ids, associate keeps only the last
        // requester, so each distinct id maps to exactly one requester.
        channels.associate { it.id to FocusRequester() }
    }
    // Shared by the focus effect, which scrolls it, and the LazyVerticalGrid, which renders from
    // it.
    val gridState = rememberLazyGridState()

    // Restarts when either key changes, which cancels any pending delay from the previous run. It
    // does nothing while the list is empty, so the loading state never takes focus.
    LaunchedEffect(lastSelectedChannelId, channels) {
        if (channels.isNotEmpty()) {
            // Gives the grid time to compose before scrolling. A requester whose card has not
            // composed is not attached to any node yet.
            delay(300)
            // Falls back to the first channel when nothing is remembered. A remembered id that is
            // not in this list gives index -1, so there is no scroll, and the map lookup below
            // returns null, so focus is left alone.
            val targetId = lastSelectedChannelId ?: channels.first().id
            val index = channels.indexOfFirst { it.id == targetId }
            // With six columns, a target at index 13 is in row 2 (13 / 6), column 1 (13 % 6), and
            // scrolling brings that row into view.
            if (index >= 0) gridState.scrollToItem(index)
            // Lets the scrolled-to card compose so its modifier attaches the requester before
            // focus is requested.
            delay(150)
            try {
                // requestFocus throws IllegalStateException when the requester is not attached to
                // a composed node. The exception is swallowed, so the effect simply leaves focus
                // where it was.
                focusRequesters[targetId]?.requestFocus()
            } catch (_: IllegalStateException) { }
        }
    }

    // The outer Box layers the PIN dialog over the header and grid column.
    Box(
        modifier = modifier.fillMaxSize()
    ) {
        Column(
            modifier = modifier
                .fillMaxSize()
                .background(BgDark)
        ) {
            // ===== HEADER =====
            CategoryHeader(
                categoryName = category?.name ?: "All Channels",
                channelCount = channels.size,
                onBackClick = onBackClick
            )

            // ===== CHANNEL GRID =====
            if (channels.isEmpty()) {
                // Loading state
                Box(
                    modifier = Modifier.fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    // Shown whenever channels is empty. The header above still renders with a
                    // count of 0.
                    Column(
                        horizontalAlignment = Alignment.CenterHorizontally
                    ) {
                        val infiniteTransition = rememberInfiniteTransition(label = "loading")
                        // Alpha runs 0.3 → 1 → 0.3, 800 ms per leg, so one full pulse takes 1.6 s.
                        val alpha by infiniteTransition.animateFloat(
                            initialValue = 0.3f,
                            targetValue = 1f,
                            animationSpec = infiniteRepeatable(
                                animation = tween(durationMillis = 800),
                                repeatMode = RepeatMode.Reverse
                            ),
                            label = "alpha"
                        )
                        Icon(
                            painter = painterResource(id = R.drawable.ic_live_tv),
                            contentDescription = "Loading",
                            modifier = Modifier.size(48.dp),
                            tint = Accent.copy(alpha = alpha)
                        )
                        Spacer(modifier = Modifier.height(16.dp))
                        Text(
                            "Loading channels...",
                            color = TextGrey,
                            fontSize = 16.sp
                        )
                    }
                }
            } else {
                // A fixed six columns: item n sits in row n / 6 and column n % 6, which is what
                // the scroll in the effect relies on.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(6),
                    state = gridState,
                    contentPadding = PaddingValues(horizontal = 60.dp, vertical = 20.dp),
                    horizontalArrangement = Arrangement.spacedBy(20.dp),
                    verticalArrangement = Arrangement.spacedBy(20.dp),
                    modifier = Modifier.fillMaxSize()
                ) {
                    // Keying by channel id lets a card keep its identity and focus when the list
                    // is reordered. Ids must be unique within channels, because lazy layouts
                    // reject duplicate keys.
                    items(
                        count = channels.size,
                        key = { index -> channels[index].id }
                    ) { index ->
                        val channel = channels[index]
                        // Set membership only decides whether the favourite badge is drawn; the
                        // card does not change favourites.
                        val isFavorite = channel.id in favoriteChannelIds
                        // isLocked is read during composition and only controls the lock badge.
                        // The click handler asks SettingsManager again, so playback follows the
                        // lock state at the moment of the click.
                        ChannelGridCard(
                            channel = channel,
                            isFavorite = isFavorite,
                            isLocked = SettingsManager.channelRequiresPin(context, channel.id),
                            onClick = {
                                onChannelFocused(channel.id)
                                if (SettingsManager.channelRequiresPin(context, channel.id)) {
                                    // Setting this state opens the dialog on the next
                                    // recomposition. onChannelFocused has already recorded this
                                    // channel, so the selection points at it either way.
                                    showPinDialogForChannel = channel
                                } else {
                                    // Unlocked channels go straight to the caller's play callback
                                    // with no dialog.
                                    onChannelClick(channel)
                                }
                            },
                            focusRequester = focusRequesters[channel.id],
                            onFocus = { onChannelFocused(channel.id) }
                        )
                    }
                }
            }
        }

        // PIN Dialog for locked channel
        showPinDialogForChannel?.let { lockedChannel ->
            PinEntryDialog(
                channelName = lockedChannel.name,
                onDismiss = { showPinDialogForChannel = null },
                onPinVerified = {
                    com.example.ttnbox.utils.SettingsManager.unlockChannelForSession(lockedChannel.id)
                    showPinDialogForChannel = null
                    onChannelClick(lockedChannel)
                }
            )
        }
    }
}

// ===== HEADER =====
@Composable
private fun CategoryHeader(
    categoryName: String,
    channelCount: Int,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The header fades from 80% black at the top to transparent at the bottom, over the screen
    // background.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                Brush.verticalGradient(
                    colors = listOf(Color.Black.copy(alpha = 0.8f), Color.Transparent)
                )
            )
            .padding(horizontal = 48.dp, vertical = 24.dp)
    ) {
        Column {
            // Back button
            Surface(
                onClick = onBackClick,
                shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
                colors = ClickableSurfaceDefaults.colors(
                    containerColor = Color.Transparent,
                    focusedContainerColor = BgHover
                ),
                scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
                border = ClickableSurfaceDefaults.border(
                    focusedBorder = Border(
                        border = BorderStroke(2.dp, Accent),
                        shape = RoundedCornerShape(8.dp)
                    )
                )
            ) {
                // The only focusable element in the header. It scales to 1.05 and gains an Accent
                // border when focused.
                Text(
                    text = "Back",
                    color = TextWhite,
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            // Uppercases the name and appends a fixed suffix, so "Sports" becomes "SPORTS
            // CHANNELS".
            Text(
                text = "${categoryName.uppercase()} CHANNELS",
                fontSize = 32.sp,
                fontWeight = FontWeight.Bold,
                color = Accent,
                letterSpacing = 1.sp
            )

            Spacer(modifier = Modifier.height(8.dp))

            // channelCount is the size of the list passed in, so it reads 0 during the loading
            // state.
            Text(
                text = "$channelCount Live Broadcasts & Streaming Channels",
                fontSize = 16.sp,
                color = Color(0xFFDDDDDD)
            )
        }
    }
}

// ===== CHANNEL GRID CARD =====
@Composable
private fun ChannelGridCard(
    channel: ChannelResponse,
    isFavorite: Boolean = false,
    isLocked: Boolean = false,
    onClick: () -> Unit,
    focusRequester: FocusRequester? = null,
    onFocus: () -> Unit = {},
    modifier: Modifier = Modifier
) {
    // Tracked locally because the Surface uses the same container colour focused and unfocused.
    // This flag is what switches the inner gradient.
    var isFocused by remember { mutableStateOf(false) }

    // A square aspect ratio makes each card as tall as its grid column is wide.
    val baseModifier = modifier
        .aspectRatio(1f)
    // Both branches install the same focus handler. The first also attaches the requester so the
    // screen's effect can move focus to this card.
    val finalModifier = if (focusRequester != null) {
        baseModifier
            .focusRequester(focusRequester)
            .onFocusChanged {
                isFocused = it.isFocused
                // Fires on every focus gain, so the caller's remembered channel follows D-pad
                // movement and not only clicks.
                if (it.isFocused) onFocus()
            }
    } else {
        baseModifier.onFocusChanged { isFocused = it.isFocused; if (it.isFocused) onFocus() }
    }

    // Focus shows through the Accent border, a 1.08 scale, a soft Accent glow and the inner
    // gradient, not through the container colour.
    Surface(
        onClick = onClick,
        modifier = finalModifier,
        colors = ClickableSurfaceDefaults.colors(
            containerColor = BgCard,
            focusedContainerColor = BgCard
        ),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(2.dp, Color.Transparent),
                shape = RoundedCornerShape(12.dp)
            ),
            focusedBorder = Border(
                border = BorderStroke(2.dp, Accent),
                shape = RoundedCornerShape(12.dp)
            )
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
        glow = ClickableSurfaceDefaults.glow(
            focusedGlow = Glow(Accent.copy(alpha = 0.4f), 15.dp)
        )
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    if (isFocused) {
                        // A focused card shades from BgHover at the top down to BgCard.
                        Brush.verticalGradient(
                            colors = listOf(BgHover, BgCard)
                        )
                    } else {
                        // An unfocused card uses a two-stop gradient of one colour, which draws as
                        // flat BgCard while keeping the background a Brush in both branches.
                        Brush.verticalGradient(
                            colors = listOf(BgCard, BgCard)
                        )
                    }
                )
                .padding(12.dp)
        ) {
            // The badge row is composed only when at least one badge applies. The favourite badge
            // sits before the lock badge in the top-right corner.
            if (isFavorite || isLocked) {
                Row(
                    modifier = Modifier
                        .align(Alignment.TopEnd)
                        .padding(4.dp),
                    horizontalArrangement = Arrangement.spacedBy(4.dp)
                ) {
                    if (isFavorite) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_favorite_filled),
                            contentDescription = "Favorite",
                            modifier = Modifier.size(16.dp),
                            tint = Accent
                        )
                    }
                    if (isLocked) {
                        Icon(
                            painter = painterResource(id = R.drawable.ic_lock),
                            contentDescription = "Locked",
                            modifier = Modifier.size(16.dp),
                            tint = Color(0xFFE50914)
                        )
                    }
                }
            }

            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // Channel logo, or a category icon when no logo is set
                Box(
                    modifier = Modifier
                        .size(55.dp)
                        .background(Color.Black, CircleShape),
                    contentAlignment = Alignment.Center
                ) {
                    // A null or empty logo falls back to the icon from getChannelIcon. Otherwise
                    // Coil loads the logo with a crossfade, clipped to a circle inside the 55 dp
                    // black disc.
                    if (!channel.logo.isNullOrEmpty()) {
                        AsyncImage(
                            model = ImageRequest.Builder(LocalContext.current)
                                .data(channel.logo)
                                .crossfade(true)
                                .build(),
                            contentDescription = channel.name,
                            modifier = Modifier
                                .size(40.dp)
                                .clip(CircleShape),
                            contentScale = ContentScale.Fit
                        )
                    } else {
                        // The fallback icon is smaller (28 dp) than a loaded logo (40 dp) and is
                        // tinted Accent.
                        Icon(
                            painter = painterResource(
                                id = getChannelIcon(channel.category_id)
                            ),
                            contentDescription = channel.name,
                            modifier = Modifier.size(28.dp),
                            tint = Accent
                        )
                    }
                }

                // Separates the logo disc from the channel name.
                Spacer(modifier = Modifier.height(10.dp))

                // A null name shows "Unknown Channel". Longer names wrap to at most two lines and
                // end with an ellipsis.
                Text(
                    text = channel.name ?: "Unknown Channel",
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Bold,
                    color = TextWhite,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 14.sp
                )
            }
        }
    }
}

// ===== ICON MAPPING (category-based icons) =====
@DrawableRes
private fun getChannelIcon(categoryId: Int?): Int {
    // Every category currently uses the live TV icon
    return R.drawable.ic_live_tv
}
