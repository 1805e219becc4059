/*
 * Builds the TV home screen and the small composables it is made of. HomeScreen passes every
 * argument to NavigationContentLambda and calls its screenContent, which supplies the click
 * callbacks that HomeScreenContent takes. HomeScreenContent owns one piece of state, the hero
 * index. A timer advances that index, and the state object itself is passed into the hero item, so
 * the banner follows each step. Every content card, whether category, poster or wide, is a sized
 * call of HomeImageCard, and the search and bell buttons share HomeRoundButton, so the focus
 * styling of each family is set in one place.
 */
package com.example.ttnbox.ui.screens

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.ttnbox.R
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.FeaturedContentResponse
import com.example.ttnbox.data.model.GridItem
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.navigation.NavigationContentLambda
import kotlinx.coroutines.delay

/**
 * The start destination. The click routing (select or fetch first, then navigate) lives in
 * NavigationContentLambda, which hands HomeScreenContent its callbacks.
 */
@Composable
fun HomeScreen(
    featuredContent: List<FeaturedContentResponse>,
    categories: List<CategoryResponse>,
    contentGrids: List<ContentGrid>,
    unreadNotificationCount: Int,
    onNotificationsClick: () -> Unit,
    watchProgress: List<WatchProgress>,
    onResumeWatching: (WatchProgress) -> Unit,
    movies: List<Movie>,
    onSelectMovie: (Movie) -> Unit,
    onFetchMovieDetails: (Int, (Movie) -> Unit) -> Unit,
    navController: NavHostController,
    onFetchSeriesDetails: (Int) -> Unit,
    onPlayContent: (Int, String) -> Unit,
    onFetchChannelsByCategory: (Int) -> Unit
) {
    // The fourteen arguments go in by position, so their order here must match the parameter order
    // of NavigationContentLambda. Swapping two values of the same type, such as the two (Int) ->
    // Unit callbacks, would still compile.
    NavigationContentLambda(
        featuredContent, categories, contentGrids, unreadNotificationCount, onNotificationsClick,
        watchProgress, onResumeWatching, movies, onSelectMovie, onFetchMovieDetails, navController,
        onFetchSeriesDetails, onPlayContent, onFetchChannelsByCategory
    ).screenContent()
}

/**
 * Top actions, then one column: hero carousel, shortcuts, Continue Watching, Live TV categories,
 * Trending Now and the API grid rows.
 */
@Composable
fun HomeScreenContent(
    featuredContent: List<FeaturedContentResponse>,
    categories: List<CategoryResponse>,
    contentGrids: List<ContentGrid>,
    onFeaturedClick: (FeaturedContentResponse) -> Unit,
    onViewAllChannels: () -> Unit,
    onCategoryClick: (Int, String) -> Unit,
    onMoviesClick: () -> Unit,
    onCatchupClick: () -> Unit,
    onGridItemClick: (Int, String) -> Unit,
    onSearchClick: () -> Unit,
    unreadCount: Int,
    onNotificationClick: () -> Unit,
    continueWatching: List<WatchProgress>,
    onContinueWatchingClick: (WatchProgress) -> Unit,
    modifier: Modifier = Modifier
) {
    // Keyed on the item count, so a list that shrinks never leaves the index past its end.
    val currentHeroIndex = remember(featuredContent.size) { mutableIntStateOf(0) }
    // Keyed on the same count as the index state, so a new count both resets the index to 0 and
    // cancels and restarts this loop. With zero or one item the effect body ends at once and the
    // banner never rotates.
    LaunchedEffect(featuredContent.size) {
        if (featuredContent.size > 1) {
            while (true) {
                delay(5000)
                // Wraps at the end of the list: with 3 items the index goes 0, 1, 2, 0, one step
                // every 5000 ms.
                currentHeroIndex.intValue = (currentHeroIndex.intValue + 1) % featuredContent.size
            }
        }
    }

    // Dark background behind both the top actions and the scrolling sections.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.bgDark)
    ) {
        // The Column measures this row first and gives the lazy list the height that remains, so
        // the search and bell buttons stay fixed while the sections scroll beneath them.
        HomeTopActionButtons(unreadCount, onSearchClick, onNotificationClick, Modifier.fillMaxWidth())
        TvLazyColumn(modifier = Modifier.fillMaxSize()) {
            // The MutableIntState is passed in rather than its current value, so the item can read
            // each new index the timer writes.
            item { HeroBannerItem(featuredContent, currentHeroIndex, onFeaturedClick)() }
            item {
                // HomeContentRow puts the whole Row of three shortcuts into a single lazy item, so
                // they scroll sideways together as one block.
                HomeContentRow("Quick Access") {
                    Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                        HomeShortcutCard(R.drawable.ic_live_tv, "Live TV", onViewAllChannels)
                        HomeShortcutCard(R.drawable.ic_movies, "Movies", onMoviesClick)
                        HomeShortcutCard(R.drawable.ic_catchup, "Catch-up", onCatchupClick)
                    }
                }
            }
            item { ContinueWatchingSection(continueWatching, onContinueWatchingClick)() }
            item { LiveTvCategoriesSection(categories, onCategoryClick)() }
            // Trending reuses the featured list and the same click handler as the hero, so both
            // draw from one data source.
            item { TrendingSection(featuredContent, onFeaturedClick)() }
            // One lazy item per API grid. No key is given, so items are tracked by position, and
            // the content type comes from ContentTypeLambda built from NullContentType and the
            // grid list.
            items(
                count = contentGrids.size,
                contentType = ContentTypeLambda(NullContentType, contentGrids)
            ) { index -> ApiGridSectionContent(contentGrids[index], onGridItemClick) }
        }
    }
}

/** The index of the hero item shown now. */
internal fun getCurrentHeroIndex(currentHeroIndex: MutableIntState): Int = currentHeroIndex.intValue

/**
 * Layers three children in one Box. Later children draw over earlier ones, so the order image,
 * gradient, text keeps the text on top.
 */
@Composable
internal fun HeroBanner(
    feature: FeaturedContentResponse,
    onClick: () -> Unit,
    onSecondary: () -> Unit,
    modifier: Modifier = Modifier
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(300.dp)
    ) {
        // Crop fills the whole 300 dp band whatever the image's proportions, cutting off whatever
        // overflows.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(feature.displayBanner)
                .crossfade(true)
                .build(),
            contentDescription = feature.displayTitle,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The gradient runs from solid bgDark on the left, through 80 percent, to transparent on
        // the right. This darkens the side where the 520 dp text column sits and leaves the right
        // of the image clear.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(AppColors.bgDark, AppColors.bgDark.copy(alpha = 0.8f), Color.Transparent)
                    )
                )
        )
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .width(520.dp)
                .padding(start = 40.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Title and description are capped at 2 and 3 lines with an ellipsis, which keeps the
            // height of the bottom-anchored text block bounded.
            Text(
                text = feature.displayTitle,
                fontSize = 28.sp,
                fontWeight = FontWeight.Bold,
                color = TextWhite,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(8.dp))
            Text(
                text = feature.description,
                fontSize = 13.sp,
                color = TextGrey,
                maxLines = 3,
                overflow = TextOverflow.Ellipsis
            )
            Spacer(modifier = Modifier.height(12.dp))
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Primary action: calls onClick and draws watchButtonContent. When focused, it
                // swaps the accent fill for a fixed colour and scales by 1.08.
                Surface(
                    onClick = onClick,
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.accent,
                        focusedContainerColor = Color(0xFFFFE44D)
                    ),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
                    content = ComposableSingletonsHomeScreen.watchButtonContent
                )
                // Secondary action: calls onSecondary and draws myListButtonContent on a
                // translucent white fill, at 15 percent alpha unfocused and 25 percent focused.
                Surface(
                    onClick = onSecondary,
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.White.copy(alpha = 0.15f),
                        focusedContainerColor = Color.White.copy(alpha = 0.25f)
                    ),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
                    content = ComposableSingletonsHomeScreen.myListButtonContent
                )
            }
        }
    }
}

/** Stands in for the hero while no featured item has loaded. */
@Composable
internal fun HeroBannerPlaceholder(modifier: Modifier = Modifier) {
    // Uses HeroBanner's 300 dp height, so replacing the placeholder with the banner leaves the
    // sections below in place.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(300.dp)
            .background(BgCard)
    )
}

@Composable
internal fun SectionTitle(text: String, modifier: Modifier = Modifier) {
    // The 40 dp start padding equals the 40 dp horizontal content padding of the rows, so each
    // title lines up with the first card of its row.
    Text(
        text = text,
        fontSize = 20.sp,
        fontWeight = FontWeight.Bold,
        color = TextWhite,
        modifier = modifier.padding(start = 40.dp, top = 16.dp, bottom = 10.dp)
    )
}

/** Shown when no categories were loaded. */
internal val liveTvCategories = listOf(
    LiveTvCategory(1, "News", "https://images.unsplash.com/photo-1495020689067-958852a7765e?w=400"),
    LiveTvCategory(2, "Sports", "https://images.unsplash.com/photo-1461896836934-ffe607ba8211?w=400"),
    LiveTvCategory(3, "Movies", "https://images.unsplash.com/photo-1536440136628-849c177e76a1?w=400"),
    LiveTvCategory(4, "Kids", "https://images.unsplash.com/photo-1503454537195-1dcabb73ffb9?w=400"),
    LiveTvCategory(5, "Music", "https://images.unsplash.com/photo-1511379938547-c1f69419868d?w=400"),
    LiveTvCategory(6, "Entertainment", "https://images.unsplash.com/photo-1478720568477-152d9b164e63?w=400")
)

/** The built-in image of the category of that name, else the Entertainment one. */
internal fun getCategoryImage(name: String): String =
    (liveTvCategories.find { it.name.equals(name, ignoreCase = true) } ?: liveTvCategories.last()).imageUrl

@Composable
internal fun CategoryCard(title: String, imageUrl: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // 200 by 112 dp, close to 16:9 (200 × 9 / 16 = 112.5). Category cards have no subtitle.
    HomeImageCard(title, null, imageUrl, onClick, modifier.width(200.dp).height(112.dp))
}

@Composable
internal fun PosterCard(title: String, imageUrl: String?, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // 130 by 195 dp, a 2:3 poster shape (130 × 1.5 = 195).
    HomeImageCard(title, null, imageUrl, onClick, modifier.width(130.dp).height(195.dp))
}

@Composable
internal fun WideCard(title: String, subtitle: String, imageUrl: String?, onClick: () -> Unit) {
    // 240 by 135 dp, exactly 16:9. This is the only card size that passes a subtitle.
    HomeImageCard(title, subtitle, imageUrl, onClick, Modifier.width(240.dp).height(135.dp))
}

/** Image card with its title (and subtitle) over a dark fade at the bottom. */
@Composable
private fun HomeImageCard(title: String, subtitle: String?, imageUrl: String?, onClick: () -> Unit, modifier: Modifier) {
    // Both the unfocused and focused containers are BgCard, so focus shows only through the 1.1
    // scale and the 2 dp accent border.
    Surface(
        onClick = onClick,
        modifier = modifier,
        colors = ClickableSurfaceDefaults.colors(containerColor = BgCard, focusedContainerColor = BgCard),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, Accent), RoundedCornerShape(8.dp))
        )
    ) {
        Box {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = title,
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )
            // Fades from transparent at the top to 80 percent black at the bottom, behind the
            // text, so white titles stay readable on light images.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f))))
            )
            Column(modifier = Modifier.align(Alignment.BottomStart).padding(8.dp)) {
                Text(
                    text = title,
                    fontSize = 12.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = TextWhite,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis
                )
                // The subtitle line is added only when it is non-null, so callers that pass null
                // get the title alone.
                subtitle?.let { Text(text = it, fontSize = 10.sp, color = TextGrey, maxLines = 1) }
            }
        }
    }
}

/** "Continue Watching" with one card per entry; nothing at all when the list is empty. */
@Composable
internal fun ContinueWatchingRow(items: List<WatchProgress>, onClick: (WatchProgress) -> Unit, modifier: Modifier = Modifier) {
    // Returning early also skips the section title, so an empty list leaves no heading behind.
    if (items.isEmpty()) return
    Column(modifier = modifier) {
        SectionTitle("Continue Watching")
        TvLazyRow(
            modifier = Modifier.padding(bottom = 10.dp),
            contentPadding = PaddingValues(horizontal = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Rows are created by count and index. ContinueWatchingItemContent holds the list and
            // the click handler and draws the card for each index. No key is given, so items are
            // tracked by position.
            val itemContent = ContinueWatchingItemContent(items, onClick)
            items(
                count = items.size,
                contentType = ContinueWatchingContentTypeLambda(ContinueWatchingNullKey, items)
            ) { index -> itemContent(index) }
        }
    }
}

/** A wide card with the time left, above a bar of the part watched. */
@Composable
internal fun ContinueWatchingCard(progress: WatchProgress, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Column(modifier = modifier) {
        // The subtitle is the remaining time from getRemainingTime. The image falls back to
        // posterUrl only when backdropUrl is an empty string.
        WideCard(progress.displayTitle, progress.getRemainingTime(), progress.backdropUrl.ifEmpty { progress.posterUrl }, onClick)
        // The 240 dp track matches WideCard's width, so the bar sits exactly under the card. It is
        // 3 dp tall in 20 percent white.
        Box(
            modifier = Modifier
                .padding(top = 4.dp)
                .width(240.dp)
                .height(3.dp)
                .background(Color.White.copy(alpha = 0.2f))
        ) {
            // The fill fraction is the percentage clamped to 0–100, then divided by 100. For
            // example, 45 gives 0.45, about 108 dp of the 240 dp track, and 150 clamps to a full
            // bar.
            Box(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth(progress.percentage.coerceIn(0, 100) / 100f)
                    .background(Accent)
            )
        }
    }
}

@Composable
internal fun ApiGridItemCard(item: GridItem, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier comes first, and PosterCard adds its 130 by 195 dp size after it.
    PosterCard(item.displayName, item.displayImage, onClick, modifier)
}

/** One API grid as a titled row; a grid without items draws nothing. */
@Composable
internal fun ApiGridSection(grid: ContentGrid, onItemClick: (GridItem) -> Unit) {
    // A null item list is treated like an empty one, and either way the function returns before
    // drawing the title.
    val items = grid.items ?: emptyList()
    if (items.isEmpty()) return
    // A grid that has items but a null title still gets a title line, with empty text.
    SectionTitle(grid.title ?: "")
    TvLazyRow(
        modifier = Modifier.padding(bottom = 10.dp),
        contentPadding = PaddingValues(horizontal = 40.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        val itemContent = ApiGridItemContent(items, onItemClick)
        items(
            count = items.size,
            contentType = ApiGridContentTypeLambda(ApiGridNullKey, items)
        ) { index -> itemContent(index) }
    }
}

/** A titled row whose one item is content. */
@Composable
private fun HomeContentRow(title: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier) {
        SectionTitle(title)
        // The content sits inside a lazy row, so content wider than the screen can scroll
        // sideways, with the same 40 dp side padding as the other rows.
        TvLazyRow(contentPadding = PaddingValues(horizontal = 40.dp)) {
            val rowItem = ContentRowItem(content)
            item { rowItem() }
        }
    }
}

/**
 * Focus switches the fill from BgCard to bgHover, scales by 1.05 and adds the accent border. The
 * icon has no content description because the label beside it already names the shortcut.
 */
@Composable
private fun HomeShortcutCard(@DrawableRes icon: Int, label: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        colors = ClickableSurfaceDefaults.colors(containerColor = BgCard, focusedContainerColor = AppColors.bgHover),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.05f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(BorderStroke(2.dp, Accent), RoundedCornerShape(8.dp))
        )
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 20.dp, vertical = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(painterResource(icon), null, Modifier.size(20.dp), TextWhite)
            Text(text = label, fontSize = 14.sp, fontWeight = FontWeight.SemiBold, color = TextWhite)
        }
    }
}

/** Search and the notification bell, at the top right. */
@Composable
private fun HomeTopActionButtons(unreadCount: Int, onSearchClick: () -> Unit, onNotificationClick: () -> Unit, modifier: Modifier = Modifier) {
    // spacedBy with Alignment.End packs both buttons against the right edge, 12 dp apart, instead
    // of spreading them across the row.
    Row(
        modifier = modifier.padding(horizontal = 40.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp, Alignment.End),
        verticalAlignment = Alignment.CenterVertically
    ) {
        HomeSearchButton(onSearchClick)
        HomeNotificationButton(unreadCount, onNotificationClick)
    }
}

@Composable
private fun HomeSearchButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    HomeRoundButton(onClick, modifier) {
        Icon(Icons.Filled.Search, "Search", Modifier.size(22.dp), TextWhite)
    }
}

/** The bell; a badge shows the unread count when there is any. */
@Composable
private fun HomeNotificationButton(unreadCount: Int, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The Box lets the badge overlap the button's top-right corner instead of sitting beside it.
    Box(modifier = modifier) {
        HomeRoundButton(onClick) {
            Icon(Icons.Filled.Notifications, "Notifications", Modifier.size(22.dp), TextWhite)
        }
        // Only a positive count shows the badge, so zero or a negative value draws the bare bell.
        // The count is printed as given inside the fixed 18 dp circle.
        if (unreadCount > 0) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .size(18.dp)
                    .background(ErrorRed, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Text(text = unreadCount.toString(), fontSize = 9.sp, color = TextWhite)
            }
        }
    }
}

@Composable
private fun HomeRoundButton(onClick: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    // A fixed 44 dp circle whose fill turns bgHover and scales by 1.1 on focus.
    Surface(
        onClick = onClick,
        modifier = modifier.size(44.dp),
        colors = ClickableSurfaceDefaults.colors(containerColor = BgCard, focusedContainerColor = AppColors.bgHover),
        shape = ClickableSurfaceDefaults.shape(CircleShape),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f)
    ) {
        // Fills the circle and centres the icon passed in by the caller.
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) { content() }
    }
}
