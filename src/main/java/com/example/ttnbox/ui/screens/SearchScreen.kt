/*
 * Runs an on-device search: an on-screen keyboard builds a query string, and the loaded channels,
 * movies and series, plus the items of the home page grids, are filtered by it into carousel rows.
 * The first SearchScreen overload passes all its arguments to SearchRouteContent and calls the
 * value that returns. The second overload owns the query as remembered state and recomputes the
 * three result lists whenever the query or their inputs change. It lays out the keyboard and the
 * results side by side, or stacked when isCompactScreen reports a narrow screen. The key, row and
 * card composables below only render what they are given and report clicks through their lambdas.
 */
package com.example.ttnbox.ui.screens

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
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.GridItem
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.navigation.SearchRouteContent

/**
 * Holds no state of its own: the lists and callbacks go to SearchRouteContent in the same order,
 * and the result is invoked at once with no arguments, so any click wiring happens there.
 */
@Composable
fun SearchScreen(
    channels: List<ChannelResponse>,
    movies: List<Movie>,
    seriesList: List<Series>,
    contentGrids: List<ContentGrid>,
    onPlayContent: (Int, String) -> Unit,
    navController: NavHostController,
    onSelectMovie: (Movie) -> Unit,
    onFetchSeriesDetails: (Int) -> Unit,
    onFetchMovieDetails: (Int, (Movie) -> Unit) -> Unit
) {
    // The route's click handling (play, select, fetch, navigate) lives in SearchRouteContent,
    // which calls the screen below.
    SearchRouteContent(
        channels,
        movies,
        seriesList,
        contentGrids,
        onPlayContent,
        navController,
        onSelectMovie,
        onFetchSeriesDetails,
        onFetchMovieDetails
    )()
}

/**
 * Stateful screen. The query is the only input it owns. Every other list and every click comes
 * from the caller, and each result row forwards its clicks to the matching callback unchanged.
 */
@Composable
fun SearchScreen(
    channels: List<ChannelResponse>,
    movies: List<Movie>,
    series: List<Series>,
    homePageGrids: List<ContentGrid>,
    onBack: () -> Unit,
    onChannelClick: (ChannelResponse) -> Unit,
    onMovieClick: (Movie) -> Unit,
    onSeriesClick: (Series) -> Unit,
    onGridMovieClick: (Int, String, String?) -> Unit,
    onGridSeriesClick: (Int) -> Unit,
    modifier: Modifier = Modifier
) {
    // Only the keyboard's onKeyPress writes this. It is kept with remember, not rememberSaveable,
    // so the query starts empty again whenever this screen re-enters the composition.
    var searchQuery by remember { mutableStateOf("") }
    // It is attached to the first key of SearchKeyboard and requested once by the LaunchedEffect
    // below. The two must stay paired for the initial focus to land.
    val keyboardFocusRequester = remember { FocusRequester() }

    // Results are filtered on the device from what is already loaded. Matching ignores case, and
    // an empty query matches everything, which the header shows as "Recommended".
    val gridItems = remember(homePageGrids) { homePageGrids.flatMap { it.items.orEmpty() } }
    // Channels match on their name only. The logo is passed twice, as the image and as the named
    // logo field that ChannelCard checks. For example, the query "news" keeps a channel named
    // "City News".
    val channelResults = remember(searchQuery, channels) {
        channels
            .filter { it.name.contains(searchQuery, ignoreCase = true) }
            .map { SearchResultItem(it.id, it.name, "channel", it.logo, logo = it.logo) }
    }
    // Keyed on gridItems, not homePageGrids. gridItems is itself remembered against homePageGrids,
    // so it only changes when the grids do, and typing a key does not flatten the grids again.
    val movieResults = remember(searchQuery, movies, gridItems) {
        searchResults(
            searchQuery,
            movies.map { SearchResultItem(it.id, it.name, "movie", it.poster) },
            gridItems,
            "movie"
        )
    }
    // Built the same way as movieResults, but only grid items whose contentType is "series" are
    // merged in. Duplicates by id are dropped before the query filter runs.
    val seriesResults = remember(searchQuery, series, gridItems) {
        searchResults(
            searchQuery,
            series.map { SearchResultItem(it.id, it.name, "series", it.poster) },
            gridItems,
            "series"
        )
    }
    // This drives both the header text and whether the empty-state item is shown. It is true as
    // soon as any one of the three lists has a match.
    val hasResults =
        channelResults.isNotEmpty() || movieResults.isNotEmpty() || seriesResults.isNotEmpty()

    // The remote lands on the keyboard when the screen opens.
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once, after the first composition. By then the first key has
        // the requester attached, which requestFocus needs.
        keyboardFocusRequester.requestFocus()
    }

    // The keyboard is a composable lambda that takes its modifier. Both layouts below can then
    // reuse it, with a fixed 320 dp width on wide screens and the full width on phones.
    val keyboard = @Composable { keyboardModifier: Modifier ->
        // ===== QUERY AND KEYBOARD =====
        Column(modifier = keyboardModifier) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The circular back button calls onBack directly. On focus only the container
                // colour changes, to AppColors.bgHover.
                Surface(
                    onClick = onBack,
                    modifier = Modifier.size(36.dp),
                    shape = ClickableSurfaceDefaults.shape(CircleShape),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = BgCard,
                        focusedContainerColor = AppColors.bgHover
                    ),
                    content = ComposableSingletonsSearchScreen.backButtonContent
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = "Search",
                    fontSize = 24.sp,
                    fontWeight = FontWeight.Bold,
                    color = TextWhite
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // The query field shows what the keys typed; the remote has no text input of its own.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(BgCard, RoundedCornerShape(8.dp))
                    .padding(horizontal = 16.dp, vertical = 12.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = TextGrey
                )
                Spacer(modifier = Modifier.width(12.dp))
                // Shows a grey "Search..." placeholder while the query is empty and the typed text
                // in white once it is not. It stays on a single line with an ellipsis.
                Text(
                    text = searchQuery.ifEmpty { "Search..." },
                    fontSize = 16.sp,
                    color = if (searchQuery.isEmpty()) TextGrey else TextWhite,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }

            Spacer(modifier = Modifier.height(16.dp))

            // Maps the key text onto the query. "CLEAR" empties it, "BACK" removes the last
            // character, and anything else is appended. For example, "AB" then BACK gives "A".
            // BACK on an empty query stays empty, because dropLast(1) on "" returns "".
            SearchKeyboard(
                onKeyPress = { key ->
                    searchQuery = when (key) {
                        "CLEAR" -> ""
                        "BACK" -> searchQuery.dropLast(1)
                        else -> searchQuery + key
                    }
                },
                focusRequester = keyboardFocusRequester
            )
        }
    }
    // Items are added in a fixed order: header, optional empty state, then channels, movies and
    // series. A row is only added when its list is non-empty, so no empty carousel appears.
    val results = @Composable { resultsModifier: Modifier ->
        // ===== RESULTS =====
        TvLazyColumn(modifier = resultsModifier) {
            item { CarouselHeaderItem(searchQuery, hasResults) }
            if (!hasResults) {
                // Added only when all three result lists are empty. It receives the query, so it
                // can show the text that found nothing.
                item { EmptySearchItem(searchQuery) }
            }
            if (channelResults.isNotEmpty()) {
                // This row gets the filtered results together with the full channels list and the
                // click callback.
                item { LiveChannelsItem(channelResults, channels, onChannelClick) }
            }
            if (movieResults.isNotEmpty()) {
                item { MovieCarouselItem(movieResults, movies, onMovieClick, onGridMovieClick) }
            }
            if (seriesResults.isNotEmpty()) {
                item { SeriesCarouselItem(seriesResults, series, onSeriesClick, onGridSeriesClick) }
            }
        }
    }

    // On a phone the results take the room below the keyboard.
    if (isCompactScreen()) {
        // Phone layout: the keyboard sits on top at full width. weight(1f) gives the results
        // column all the height that is left below it.
        Column(modifier = modifier.fillMaxSize().background(AppColors.bgDark).padding(16.dp)) {
            keyboard(Modifier.fillMaxWidth())
            Spacer(modifier = Modifier.height(16.dp))
            results(Modifier.weight(1f).fillMaxWidth())
        }
    } else {
        // Wide layout with 48 dp side padding. The keyboard keeps 320 dp and the results take the
        // rest of the row's width at full height.
        Row(
            modifier = modifier
                .fillMaxSize()
                .background(AppColors.bgDark)
                .padding(horizontal = 48.dp, vertical = 32.dp)
        ) {
            keyboard(Modifier.width(320.dp))
            Spacer(modifier = Modifier.width(32.dp))
            results(Modifier.weight(1f).fillMaxHeight())
        }
    }
}

/**
 * The loaded items, then the grid items of [type] that are not among them, kept where the title
 * contains the query.
 */
private fun searchResults(
    searchQuery: String,
    loaded: List<SearchResultItem>,
    gridItems: List<GridItem>,
    type: String
): List<SearchResultItem> =
    (loaded + gridItems
        .filter { it.contentType == type }
        .map { SearchResultItem(it.id, it.displayName, type, it.displayImage) })
        .distinctBy { it.id }
        .filter { it.title.contains(searchQuery, ignoreCase = true) }

// ===== ON-SCREEN KEYBOARD =====
private val SearchKeyRows = listOf("ABCDEF", "GHIJKL", "MNOPQR", "STUVWX", "YZ1234", "567890")

/**
 * Each key passes its text to [onKeyPress]; space passes " ", backspace "BACK" and clear "CLEAR".
 * [focusRequester] is attached to the first key.
 */
@Composable
private fun SearchKeyboard(
    onKeyPress: (String) -> Unit,
    focusRequester: FocusRequester,
    modifier: Modifier = Modifier
) {
    // Six rows of six letter and digit keys sit above a final row of editing keys. All rows use
    // the same 6 dp gaps so the keys line up in columns.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(6.dp)
    ) {
        // rowIndex is only used to find the single key that gets the focus requester.
        SearchKeyRows.forEachIndexed { rowIndex, row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                // Each key has weight(1f), so the six keys in a row split its width equally after
                // the 6 dp gaps.
                row.forEachIndexed { index, char ->
                    val key = char.toString()
                    SearchKeyButton(
                        label = key,
                        onClick = { onKeyPress(key) },
                        modifier = Modifier
                            .weight(1f)
                            .then(
                                if (rowIndex == 0 && index == 0) {
                                    // Only the key at row 0, column 0 ("A") carries the requester.
                                    // That makes it the key focused when the screen opens.
                                    Modifier.focusRequester(focusRequester)
                                } else {
                                    // Every other key gets the empty Modifier, which leaves its
                                    // modifier chain unchanged.
                                    Modifier
                                }
                            )
                    )
                }
            }
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            // The weights 2, 1 and 2 add up to 5, so SPACE and CLEAR each get two fifths of the
            // row and backspace one fifth. The labels differ from what is sent: "⌫" sends "BACK"
            // and SPACE sends " ".
            SearchKeyButton("SPACE", { onKeyPress(" ") }, Modifier.weight(2f))
            SearchKeyButton("⌫", { onKeyPress("BACK") }, Modifier.weight(1f))
            SearchKeyButton("CLEAR", { onKeyPress("CLEAR") }, Modifier.weight(2f))
        }
    }
}

/**
 * A keyboard key that grows to 1.1x and turns Accent when focused.
 */
@Composable
private fun SearchKeyButton(
    label: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The Surface colours its own background on focus, but the label colour is set here. This flag
    // tracks focus so the text can turn black on the Accent background.
    var isFocused by remember { mutableStateOf(false) }
    Surface(
        onClick = onClick,
        modifier = modifier
            .height(40.dp)
            .onFocusChanged { isFocused = it.isFocused },
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = BgCard,
            focusedContainerColor = Accent
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f)
    ) {
        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
            Text(
                text = label,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                color = if (isFocused) Color.Black else TextWhite
            )
        }
    }
}

// ===== RESULT ROWS =====
@Composable
internal fun ResultCarouselRow(
    title: String,
    items: List<SearchResultItem>,
    isChannel: Boolean,
    onItemClick: (SearchResultItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // A titled row of result cards, with 24 dp below each row to separate consecutive carousels.
    // Each cell is rendered by ResultItemContent with its index, and isChannel is passed through
    // to it.
    Column(modifier = modifier.padding(bottom = 24.dp)) {
        Text(
            text = title,
            fontSize = 18.sp,
            fontWeight = FontWeight.SemiBold,
            color = TextWhite
        )
        Spacer(modifier = Modifier.height(12.dp))
        TvLazyRow(
            contentPadding = PaddingValues(horizontal = 8.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            // Keyed by id: the results of one row never repeat an id.
            items(
                count = items.size,
                key = ResultItemKey({ it.id }, items),
                contentType = ResultItemContentType({ null }, items)
            ) { index ->
                ResultItemContent(items, isChannel, onItemClick, index)
            }
        }
    }
}

/**
 * A fixed 160 by 100 dp card. Focus is shown by the 2 dp Accent border and the 1.1x scale, because
 * the focused container colour is the same BgCard as the unfocused one.
 */
@Composable
internal fun ChannelCard(
    item: SearchResultItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .width(160.dp)
            .height(100.dp),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(12.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = BgCard,
            focusedContainerColor = BgCard
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Accent),
                shape = RoundedCornerShape(12.dp)
            )
        )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(8.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // A channel without a logo shows the live TV icon, and no image request is made.
            if (!item.logo.isNullOrEmpty()) {
                // The logo is fitted inside a 48 dp square, so the whole logo is shown however its
                // proportions differ from the square.
                AsyncImage(
                    model = ImageRequest.Builder(LocalContext.current)
                        .data(item.logo)
                        .crossfade(true)
                        .build(),
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    contentScale = ContentScale.Fit
                )
            } else {
                // The fallback icon is smaller, at 32 dp, and tinted Accent so it stands out on
                // the dark card.
                Icon(
                    painter = painterResource(R.drawable.ic_live_tv),
                    contentDescription = null,
                    modifier = Modifier.size(32.dp),
                    tint = Accent
                )
            }
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = item.title,
                fontSize = 12.sp,
                color = TextWhite,
                maxLines = 1,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}

/**
 * A fixed 110 by 160 dp poster card. Like ChannelCard, focus only changes the border and the
 * scale, not the colour.
 */
@Composable
internal fun PosterCard(
    item: SearchResultItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier
            .width(110.dp)
            .height(160.dp),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = BgCard,
            focusedContainerColor = BgCard
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, Accent),
                shape = RoundedCornerShape(8.dp)
            )
        )
    ) {
        // The children of the Box are drawn in order: the cropped image first, the gradient over
        // it, then the title on top.
        Box {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.imageUrl)
                    .crossfade(true)
                    .build(),
                contentDescription = null,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
            )
            // The title sits on a darkening gradient at the bottom of the poster.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(Color.Transparent, Color.Black.copy(alpha = 0.8f)),
                            startY = 80f
                        )
                    )
            )
            // Pinned to the bottom-left corner over the darkest part of the gradient. The title
            // allows two lines before it is cut with an ellipsis.
            Text(
                text = item.title,
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp),
                fontSize = 11.sp,
                fontWeight = FontWeight.SemiBold,
                color = Color.White,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
