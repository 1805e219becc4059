/*
 * Draws the series browse screen for a TV layout: a hero banner at the top, then horizontally
 * scrolling rows of poster cards. The main composable picks its sources: a timed carousel or
 * single banner built from API hero items, or a static banner from the first mock series; rows
 * come from API content grids, or from four hard-coded mock lists when no grids were passed. API
 * data flows into shared `Series` values through `toSeries` and an inline mapping, so click
 * callbacks always receive a `Series` whatever the source. The hero index is the only state the
 * screen holds; the carousel timer and the banner both read it.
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
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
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
import androidx.tv.foundation.lazy.list.items
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ExperimentalTvMaterial3Api
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.ttnbox.R
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.GridItem
import com.example.ttnbox.data.model.HeroItem
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.navigation.SeriesPageComposable
import kotlinx.coroutines.delay

/**
 * Fallback data: only this first entry carries an episode list, and `mockSeriesList.first()` also
 * supplies the static hero whenever no API hero item is available. The positional entries follow
 * the same argument order as the named first entry.
 */
val mockSeriesList = listOf(
    Series(
        id = 1, name = "The Last of Us",
        description = "Joel and Ellie, a pair connected through the harshness of the world they live in, are forced to endure brutal circumstances.",
        poster = "https://images.unsplash.com/photo-1626814026160-2237a95fc5a0?w=400", year = 2023,
        rating = "TV-MA", totalSeasons = 2, genre = "Drama",
        episodes = listOf(
            Episode(1, 1, 1, "When You're Lost in the Darkness", "In 2003, an outbreak begins. Twenty years later, survivor Joel is hired to smuggle Ellie out of a quarantine zone.", "81m", "Jan 15, 2023", "https://images.unsplash.com/photo-1626814026160-2237a95fc5a0?w=400"),
            Episode(2, 1, 2, "Infected", "After escaping the QZ, Joel and Tess take Ellie into the ruined city, where she learns more about the infection.", "52m", "Jan 22, 2023", "https://images.unsplash.com/photo-1478720568477-152d9b164e63?w=400"),
            Episode(3, 1, 3, "Long Long Time", "While searching for Bill and Frank, Joel shares a story with Ellie.", "76m", "Jan 29, 2023", "https://images.unsplash.com/photo-1594909122845-11baa439b7bf?w=400"),
            Episode(4, 1, 4, "Please Hold to My Hand", "After making a deal, Joel and Ellie head to Kansas City.", "45m", "Feb 5, 2023", "https://images.unsplash.com/photo-1512149177596-f817c7ef5d4c?w=400")
        )
    ),
    Series(2, "Stranger Things", "When a young boy vanishes, a small town uncovers a mystery involving secret experiments and supernatural forces.", "https://images.unsplash.com/photo-1620509349842-8703a6703b48?w=400", 2016, "TV-14", 4, "Sci-Fi"),
    Series(3, "Breaking Bad", "A high school chemistry teacher diagnosed with lung cancer turns to manufacturing meth.", "https://images.unsplash.com/photo-1574375927938-d5a98e8efe85?w=400", 2008, "TV-MA", 5, "Crime"),
    Series(4, "Game of Thrones", "Nine noble families fight for control over the lands of Westeros.", "https://images.unsplash.com/photo-1536440136628-849c177e76a1?w=400", 2011, "TV-MA", 8, "Fantasy"),
    Series(5, "The Witcher", "Geralt of Rivia, a mutated monster-hunter for hire, journeys toward his destiny.", "https://images.unsplash.com/photo-1512149177596-f817c7ef5d4c?w=400", 2019, "TV-MA", 3, "Fantasy")
)

/**
 * Feeds the second fallback row; read only when `extraGrids` is empty.
 */
val mockNetflixSeries = listOf(
    Series(6, "Squid Game", "Hundreds of cash-strapped players accept a strange invitation to compete in children's games.", "https://images.unsplash.com/photo-1616530940355-351fabd9524b?w=400", 2021, "TV-MA", 2, "Thriller"),
    Series(7, "Wednesday", "Wednesday Addams investigates a murder spree at her new school.", "https://images.unsplash.com/photo-1594909122845-11baa439b7bf?w=400", 2022, "TV-14", 1, "Comedy"),
    Series(8, "Dark", "A family saga with a supernatural twist, set in a German town.", "https://images.unsplash.com/photo-1535016120720-40c6874c3b1c?w=400", 2017, "TV-MA", 3, "Thriller")
)

/**
 * Feeds the third fallback row; like the other mock lists, used only when no API grids are
 * supplied.
 */
val mockAmazonSeries = listOf(
    Series(9, "The Boys", "A group of vigilantes set out to take down corrupt superheroes.", "https://images.unsplash.com/photo-1440404653325-ab127d49abc1?w=400", 2019, "TV-MA", 4, "Action"),
    Series(10, "Reacher", "Jack Reacher, a veteran military police investigator, is arrested for a murder he did not commit.", "https://images.unsplash.com/photo-1594909122845-11baa439b7bf?w=400", 2022, "TV-MA", 2, "Action"),
    Series(11, "The Marvelous Mrs. Maisel", "A housewife discovers she has a talent for stand-up comedy.", "https://images.unsplash.com/photo-1478720568477-152d9b164e63?w=400", 2017, "TV-MA", 5, "Comedy")
)

/**
 * Feeds the last fallback row, drawn after the other three in the fallback branch.
 */
val mockTamilSeries = listOf(
    Series(12, "Suzhal: The Vortex", "A young girl goes missing in a small industrial town.", "https://images.unsplash.com/photo-1626814026160-2237a95fc5a0?w=400", 2022, "TV-MA", 1, "Thriller"),
    Series(13, "Tamil Rockerz", "A cyber crime officer tracks down a piracy website.", "https://images.unsplash.com/photo-1536440136628-849c177e76a1?w=400", 2022, "TV-16", 1, "Crime"),
    Series(14, "Vadhandhi", "A cop investigates the mysterious death of a beautiful girl.", "https://images.unsplash.com/photo-1574375927938-d5a98e8efe85?w=400", 2022, "TV-MA", 1, "Mystery")
)

/**
 * The `series` route: loads the page and routes its clicks (SeriesPageComposable), drawing the
 * page below.
 */
@Composable
fun SeriesScreen(
    onLoadPage: () -> Unit,
    pageData: HomePageResponse?,
    contentGrids: List<ContentGrid>,
    onPlayContent: (Int, String) -> Unit,
    onSelectSeries: (Series) -> Unit,
    navController: NavHostController
) = SeriesPageComposable(pageData, contentGrids, onLoadPage, onSelectSeries, onPlayContent, navController)

/**
 * Builds one vertical lazy list: a hero item first, then either one row per API grid or four mock
 * rows. Both click callbacks receive a `Series`, whether it was mapped from API data or taken from
 * the mock lists. The carousel index lives here and is passed down, so the banner only displays it
 * and never owns it.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
fun SeriesScreen(
    homePageResponse: HomePageResponse? = null,
    extraGrids: List<ContentGrid> = emptyList(),
    onSeriesClick: (Series) -> Unit,
    onPlaySeries: (Series) -> Unit,
    modifier: Modifier = Modifier
) {
    // Any non-empty grid list switches every row to API data; there is no mixing of API rows with
    // mock rows.
    val hasGrids = extraGrids.isNotEmpty()
    // `== true` turns the nullable chain into a plain Boolean, so a missing response, hero, or
    // item list all count as no hero.
    val hasHero = homePageResponse?.hero?.items?.isNotEmpty() == true

    // Hero carousel state
    // Starts again at the first item whenever the number of hero items changes.
    var currentHeroIndex by remember(homePageResponse?.hero?.items?.size) { mutableIntStateOf(0) }
    // An empty list stands in for a missing response, so the size checks and indexing below need
    // no null handling.
    val heroItems = homePageResponse?.hero?.items ?: emptyList()
    // The carousel runs only when the API marks the hero as "carousel" and there are at least two
    // items; a single carousel item is shown as a still banner with no counter or dots.
    val isCarousel = homePageResponse?.hero?.type == "carousel" && heroItems.size > 1

    // Keyed on the carousel flag and item count, so the timer is cancelled and restarted whenever
    // either changes; manual index changes do not restart it.
    LaunchedEffect(isCarousel, heroItems.size) {
        // The size check repeats the one in `isCarousel`, so the modulo below never divides by
        // zero.
        if (isCarousel && heroItems.size > 1) {
            // The loop ends only when the coroutine is cancelled, which happens at `delay` once
            // the keys change or the screen leaves composition.
            while (true) {
                // Advances the banner every 5000 ms.
                delay(5000)
                // Wraps to the start: with 3 items and index 2, (2 + 1) % 3 gives 0. The delegated
                // state is read fresh on each pass, so the step starts from whatever index is
                // current.
                currentHeroIndex = (currentHeroIndex + 1) % heroItems.size
            }
        }
    }

    // The stored index is reset whenever the item count changes, so it stays within the list.
    // getOrNull would yield null rather than throw, and the screen would then show the static
    // banner with the first mock series.
    val currentHeroItem = if (hasHero) heroItems.getOrNull(currentHeroIndex) else null
    // Maps the visible hero item to a `Series` for the callbacks: a missing season count becomes 1
    // and only the first genre's name is kept. With no item, the first mock series is used, so the
    // callbacks always receive a value.
    val heroSeries = currentHeroItem?.let { item ->
        Series(
            id = item.effectiveContentId,
            name = item.displayTitle,
            description = item.description,
            poster = item.displayBanner,
            year = item.year,
            rating = item.imdb_rating,
            totalSeasons = item.total_seasons ?: 1,
            genre = item.genres?.firstOrNull()?.name
        )
    } ?: mockSeriesList.first()

    // Fills the screen with the dark background so areas the banner and rows leave uncovered match
    // their gradients.
    TvLazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.bgDark)
    ) {
        // Hero section — first item
        item {
            // The null check guards against an index outside the list.
            if (hasHero && currentHeroItem != null) {
                // Play and details both pass `heroSeries`, which is rebuilt from the item at the
                // current index on each recomposition, so a click acts on the item on screen at
                // that moment.
                ApiSeriesHeroBanner(
                    heroItem = currentHeroItem,
                    heroItems = heroItems,
                    currentIndex = currentHeroIndex,
                    isCarousel = isCarousel,
                    onIndexChange = { currentHeroIndex = it },
                    onPlayClick = { onPlaySeries(heroSeries) },
                    onDetailsClick = { onSeriesClick(heroSeries) },
                    modifier = Modifier.fillMaxWidth()
                )
            } else {
                // Reached when there are no hero items or no item is found at the stored index.
                SeriesHeroBanner(
                    series = heroSeries,
                    onPlayClick = { onPlaySeries(heroSeries) },
                    onEpisodesClick = { onSeriesClick(heroSeries) },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }

        // Each grid becomes one lazy item; a grid with null or empty items still takes a slot but
        // draws nothing, because `ApiSeriesGridRow` returns early.
        if (hasGrids) {
            // Dynamic grids from API as continuous rows
            items(extraGrids) { grid ->
                ApiSeriesGridRow(
                    title = grid.title ?: "Series",
                    items = grid.items ?: emptyList(),
                    onSeriesClick = { gridItem ->
                        onSeriesClick(gridItem.toSeries())
                    },
                    modifier = Modifier.fillMaxWidth()
                )
            }
        } else {
            // Fallback Mock Data
            item {
                // The four fallback rows are separate lazy items in a fixed order: trending first,
                // then three rows from the smaller mock lists.
                SeriesCategoryRow(
                    title = "Trending Series",
                    seriesList = mockSeriesList,
                    onSeriesClick = onSeriesClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Same row layout as above, filled from `mockNetflixSeries`.
            item {
                SeriesCategoryRow(
                    title = "Netflix Series",
                    seriesList = mockNetflixSeries,
                    onSeriesClick = onSeriesClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Same row layout, filled from `mockAmazonSeries`.
            item {
                SeriesCategoryRow(
                    title = "Amazon Prime Series",
                    seriesList = mockAmazonSeries,
                    onSeriesClick = onSeriesClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }

            // Last fallback row, filled from `mockTamilSeries`.
            item {
                SeriesCategoryRow(
                    title = "Tamil Series",
                    seriesList = mockTamilSeries,
                    onSeriesClick = onSeriesClick,
                    modifier = Modifier.fillMaxWidth()
                )
            }
        }
    }
}

/** Convert a GridItem to a Series */
private fun GridItem.toSeries(): Series {
    // Grid items are mapped like hero items: no seasons becomes 1 and only the first genre name is
    // kept. The rating passes through `toString`, so a null rating stays null and any other value
    // becomes text.
    return Series(
        id = this.id,
        name = this.displayName,
        description = this.description,
        poster = this.displayImage,
        year = this.year,
        rating = this.imdb_rating?.toString(),
        totalSeasons = this.total_seasons ?: 1,
        genre = this.genres?.firstOrNull()?.name
    )
}

/**
 * Banner for API hero items: a cropped backdrop, two gradient layers for legible text, a left
 * column of badge, title, genres, description and buttons, and carousel dots at the bottom right.
 * It reads `currentIndex` only to draw the counter and dots; the caller holds and advances the
 * index.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun ApiSeriesHeroBanner(
    heroItem: HeroItem,
    heroItems: List<HeroItem>,
    currentIndex: Int,
    isCarousel: Boolean,
    onIndexChange: (Int) -> Unit,
    onPlayClick: () -> Unit,
    onDetailsClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed 280 dp height; the backdrop and both overlays fill this box, so gradient offsets are
    // measured against it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(280.dp)
    ) {
        // Crop fills the whole banner whatever the image's aspect ratio; crossfade blends the
        // image in as it loads.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(heroItem.displayBanner)
                .crossfade(true)
                .build(),
            contentDescription = heroItem.displayTitle,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Gradient overlays
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            AppColors.bgDark,
                            AppColors.bgDark.copy(alpha = 0.8f),
                            Color.Transparent
                        )
                    )
                )
        )
        // The vertical fade begins 150 px from the top, measured in pixels rather than dp, and
        // reaches full background color at the bottom edge, so the banner blends into the rows
        // beneath.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppColors.bgDark
                        ),
                        startY = 150f
                    )
                )
        )

        // Width capped at 600 dp and content pushed to the bottom, so text stays on the darker
        // left side above the fade.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 40.dp, end = 40.dp, bottom = 24.dp)
                .widthIn(max = 600.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Holds the type badge and carousel counter; the row is empty when neither applies.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                modifier = Modifier.padding(bottom = 6.dp)
            ) {
                // Content type badge
                heroItem.content_type?.let { contentType ->
                    Box(
                        modifier = Modifier
                            .background(AppColors.accent, RoundedCornerShape(4.dp))
                            .padding(horizontal = 8.dp, vertical = 2.dp)
                    ) {
                        // The type value is shown uppercased in black on the accent fill, for
                        // example "series" becomes "SERIES".
                        Text(
                            text = contentType.uppercase(),
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.Black,
                            letterSpacing = 1.sp
                        )
                    }
                }

                // Carousel indicator
                if (isCarousel) {
                    // Shows a one-based position: index 1 of 5 items reads "2/5".
                    Text(
                        text = "${currentIndex + 1}/${heroItems.size}",
                        fontSize = 11.sp,
                        color = AppColors.textGrey
                    )
                }
            }

            // Title
            Text(
                text = heroItem.displayTitle.uppercase(),
                fontSize = 32.sp,
                fontWeight = FontWeight.ExtraBold,
                color = Color.White,
                maxLines = 2,
                lineHeight = 36.sp
            )

            // Small fixed gaps keep the title, genres, description and buttons in a tight stack
            // against the bottom edge.
            Spacer(modifier = Modifier.height(6.dp))

            // Genre tags
            if (!heroItem.genres.isNullOrEmpty()) {
                // The check looks only at the list; if every genre name is null, this row is laid
                // out with no chips inside.
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp), modifier = Modifier.padding(bottom = 8.dp)) {
                    // Shows at most the first three genres, and genres with a null name are
                    // skipped without taking a slot.
                    heroItem.genres?.take(3)?.forEach { genre ->
                        genre.name?.let {
                            // Translucent white fill so each chip stays readable over any
                            // backdrop.
                            Box(
                                modifier = Modifier
                                    .background(Color.White.copy(alpha = 0.15f), RoundedCornerShape(4.dp))
                                    .padding(horizontal = 10.dp, vertical = 4.dp)
                            ) {
                                // Each chip shows the genre name exactly as received.
                                Text(
                                    text = it,
                                    fontSize = 11.sp,
                                    fontWeight = FontWeight.Medium,
                                    color = Color.White
                                )
                            }
                        }
                    }
                }
            }

            // Description
            heroItem.description?.let { desc ->
                Text(
                    text = desc,
                    color = Color(0xFFCCCCCC),
                    fontSize = 14.sp,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 20.sp,
                    modifier = Modifier.widthIn(max = 500.dp)
                )
            }

            // Separates the text block from the buttons.
            Spacer(modifier = Modifier.height(14.dp))

            // Buttons
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Default focus target of the row. Focus brightens the accent fill and scales the
                // button by 8%, which is the main cue on a remote-driven screen.
                Surface(
                    onClick = onPlayClick,
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.accent,
                        focusedContainerColor = Color(0xFFFFE44D)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
                ) {
                    // Icon and label sit side by side with an 8 dp gap, centered vertically.
                    Row(
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp)
                    ) {
                        // Tinted black to match the label on the accent fill.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_play),
                            contentDescription = "Play",
                            modifier = Modifier.size(16.dp),
                            tint = Color.Black
                        )
                        // Falls back to "Now" when the item has no `watch` text, giving "Watch
                        // Now".
                        Text(
                            text = "Watch ${heroItem.watch ?: "Now"}",
                            fontWeight = FontWeight.Bold,
                            fontSize = 14.sp,
                            color = Color.Black
                        )
                    }
                }

                // Secondary button: translucent fill with a faint border that gets brighter on
                // focus, so it reads as less prominent than Play.
                Surface(
                    onClick = onDetailsClick,
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.White.copy(alpha = 0.15f),
                        focusedContainerColor = Color.White.copy(alpha = 0.25f)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.2f)),
                            shape = RoundedCornerShape(8.dp)
                        )
                    )
                ) {
                    // Padding sits on the text itself, so it sets the button's size.
                    Text(
                        text = "Details",
                        fontWeight = FontWeight.Medium,
                        fontSize = 14.sp,
                        color = Color.White,
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
                    )
                }
            }
        }

        // Carousel dots
        if (isCarousel && heroItems.size > 1) {
            // Repeats the carousel condition so dots appear only with two or more items in
            // carousel mode.
            Row(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(end = 40.dp, bottom = 30.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // One dot per item; the current one is 24 dp wide and accent-colored, the others 8
                // dp and dim, so the active position reads as a pill.
                heroItems.forEachIndexed { index, _ ->
                    Box(
                        modifier = Modifier
                            .size(width = if (index == currentIndex) 24.dp else 8.dp, height = 8.dp)
                            .clip(RoundedCornerShape(4.dp))
                            .background(
                                if (index == currentIndex) AppColors.accent
                                else Color.White.copy(alpha = 0.3f)
                            )
                    )
                }
            }
        }
    }
}

/**
 * Static banner used when no API hero item is shown, drawn from a `Series`. It is shorter (240 dp)
 * and more compact than the API banner, and it always shows a fixed label, a genre tag, rating and
 * season count.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun SeriesHeroBanner(
    series: Series,
    onPlayClick: () -> Unit,
    onEpisodesClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed 240 dp height, 40 dp less than the API banner, so the rows below start higher in this
    // mode.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(240.dp)
    ) {
        // `poster` is nullable on `Series`, hence the elvis fallback before the request is built.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(series.poster ?: "")
                .crossfade(true)
                .build(),
            contentDescription = series.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )

        // Dark-to-clear gradient from the left keeps the text column readable over the image.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.horizontalGradient(
                        colors = listOf(
                            AppColors.bgDark,
                            AppColors.bgDark.copy(alpha = 0.8f),
                            Color.Transparent
                        )
                    )
                )
        )
        // The vertical fade starts at 100 px here, earlier than the API banner's 150, to suit the
        // shorter box.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppColors.bgDark
                        ),
                        startY = 100f
                    )
                )
        )

        // Narrower cap (550 dp) and smaller bottom padding than the API banner.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 40.dp, end = 40.dp, bottom = 20.dp)
                .widthIn(max = 550.dp),
            verticalArrangement = Arrangement.Bottom
        ) {
            // Fixed label shown for every series, including the mock fallback; it is not derived
            // from the data.
            Text(
                text = "NEW SEASON",
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.accent,
                letterSpacing = 1.sp,
                modifier = Modifier.padding(bottom = 4.dp)
            )

            // Uppercased and limited to one line, unlike the two-line title of the API banner.
            Text(
                text = series.name.uppercase(),
                fontSize = 28.sp,
                fontWeight = FontWeight.ExtraBold,
                color = Color.White,
                maxLines = 1,
                lineHeight = 32.sp
            )

            // Spacing between the title and the metadata row.
            Spacer(modifier = Modifier.height(6.dp))

            // Metadata row: genre chip, rating and season count, each spaced 8 dp apart.
            Row(
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(8.dp)
            ) {
                // No chip is drawn when `genre` is null, which happens when the source had no
                // genres.
                series.genre?.let {
                    // Chip fill is fainter than the API banner's genre chips.
                    Box(
                        modifier = Modifier
                            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        // The single genre string is shown as is.
                        Text(
                            text = it,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White
                        )
                    }
                }
                // The rating text is shown only when present.
                series.rating?.let {
                    // Plain text, no chip, in light grey.
                    Text(
                        text = it,
                        fontSize = 11.sp,
                        color = Color(0xFFDDDDDD)
                    )
                }
                // Plural only above one: 1 gives "1 Season", 4 gives "4 Seasons".
                Text(
                    text = "${series.totalSeasons} ${if (series.totalSeasons > 1) "Seasons" else "Season"}",
                    fontSize = 11.sp,
                    color = Color(0xFFDDDDDD)
                )
            }

            // Gap before the one-line description.
            Spacer(modifier = Modifier.height(8.dp))

            // Skipped entirely when the description is null.
            series.description?.let {
                // Held to one line with an ellipsis, so long descriptions do not push the buttons
                // down.
                Text(
                    text = it,
                    color = Color(0xFFCCCCCC),
                    fontSize = 12.sp,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 16.sp,
                    modifier = Modifier.widthIn(max = 450.dp)
                )
            }

            // Gap before the button row.
            Spacer(modifier = Modifier.height(10.dp))

            // Both buttons share the 10 dp spacing and 6 dp corners, smaller than the API
            // banner's.
            Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
                // Play button; focus lightens the accent fill and scales it by 8%.
                Surface(
                    onClick = onPlayClick,
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.accent,
                        focusedContainerColor = Color(0xFFFFE44D)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
                ) {
                    // Padding lives on this inner row, so it sets the button size.
                    Row(
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The play symbol is part of the text rather than a drawable icon.
                        Text(
                            text = "▶ Play Now",
                            fontWeight = FontWeight.Bold,
                            fontSize = 12.sp,
                            color = Color.White
                        )
                    }
                }

                // Triggers the same `onSeriesClick` path as the API banner's Details button.
                Surface(
                    onClick = onEpisodesClick,
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(6.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = Color.White.copy(alpha = 0.15f),
                        focusedContainerColor = Color.White.copy(alpha = 0.25f)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(1.dp, Color.White.copy(alpha = 0.1f)),
                            shape = RoundedCornerShape(6.dp)
                        )
                    )
                ) {
                    // Padding on the label sets the button size.
                    Text(
                        text = "Episodes",
                        fontWeight = FontWeight.Bold,
                        fontSize = 12.sp,
                        color = Color.White,
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp)
                    )
                }
            }
        }
    }
}

/**
 * Row for the mock fallback lists: a titled header and a horizontal lazy row of
 * `SeriesPosterCard`s, each reporting its own `Series` on click.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun SeriesCategoryRow(
    title: String,
    seriesList: List<Series>,
    onSeriesClick: (Series) -> Unit,
    modifier: Modifier = Modifier
) {
    // Header and cards stack vertically inside the caller's full-width modifier.
    Column(modifier = modifier) {
        // Start padding of 40 dp lines the header up with the banner text and the first card.
        Row(
            modifier = Modifier.padding(start = 40.dp, top = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Thin accent bar that marks the start of each section title.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(18.dp)
                    .background(AppColors.accent)
            )
            // Fixed gap between the bar and the title.
            Spacer(modifier = Modifier.width(10.dp))
            // Title text as passed by the caller.
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }

        // Content padding, not outer padding, so cards can scroll to the screen edge while the
        // first and last still rest 40 dp in.
        TvLazyRow(
            modifier = Modifier.padding(bottom = 6.dp),
            contentPadding = PaddingValues(horizontal = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each card's click closure captures its own list element.
            items(seriesList) { series ->
                SeriesPosterCard(
                    series = series,
                    onClick = { onSeriesClick(series) }
                )
            }
        }
    }
}

/**
 * API counterpart of `SeriesCategoryRow`: same header and spacing, but it takes `GridItem`s and
 * hands the clicked item back raw; `SeriesScreen` converts it to a `Series`.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun ApiSeriesGridRow(
    title: String,
    items: List<GridItem>,
    onSeriesClick: (GridItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // An empty list draws nothing at all, header included, so empty API grids leave no bare
    // titles.
    if (items.isEmpty()) return
    // Column under the caller's full-width modifier, as in the mock row.
    Column(modifier = modifier) {
        // Same 40 dp start inset as the mock row header.
        Row(
            modifier = Modifier.padding(start = 40.dp, top = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Accent bar matching the mock rows so both row kinds look alike.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(18.dp)
                    .background(AppColors.accent)
            )
            // Gap between the bar and the title.
            Spacer(modifier = Modifier.width(10.dp))
            // The title arrives already defaulted to "Series" by the caller.
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }

        // Same padding and 12 dp spacing as the mock row, so mixing data sources does not change
        // the layout.
        TvLazyRow(
            modifier = Modifier.padding(bottom = 6.dp),
            contentPadding = PaddingValues(horizontal = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Each card reports the item it was built from.
            items(items) { item ->
                ApiSeriesPosterCard(
                    item = item,
                    onClick = { onSeriesClick(item) }
                )
            }
        }
    }
}

/**
 * Poster card for a `GridItem`, the same size and focus styling as `SeriesPosterCard`, but with a
 * subtitle that can show seasons, episodes or nothing.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun ApiSeriesPosterCard(
    item: GridItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Container colors are the same focused or not, so focus shows only through the 10% scale and
    // the border turning from a clear 1 dp to a 2 dp accent line.
    Surface(
        onClick = onClick,
        modifier = modifier
            .width(110.dp)
            .height(160.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.bgCard,
            focusedContainerColor = AppColors.bgCard
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(1.dp, Color.Transparent),
                shape = RoundedCornerShape(8.dp)
            ),
            focusedBorder = Border(
                border = BorderStroke(2.dp, AppColors.accent),
                shape = RoundedCornerShape(8.dp)
            )
        )
    ) {
        // Layers image, shade and text in one box.
        Box {
            // Clipped to the card's 8 dp corners so the cropped image does not spill past the
            // rounded shape.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.displayImage)
                    .crossfade(true)
                    .build(),
                contentDescription = item.displayName,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
            )
            // The dark fade starts 80 px down, behind the bottom text, so white titles stay
            // readable on light posters.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.8f)
                            ),
                            startY = 80f
                        )
                    )
            )
            // Text is pinned to the bottom-left corner over the darkened part.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp)
            ) {
                // Up to two lines, then an ellipsis, so long names fit the 110 dp card.
                Text(
                    text = item.displayName,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    maxLines = 2,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis
                )
                // Seasons win over episodes: 3 seasons gives "3S"; no seasons and 12 episodes
                // gives "12 Eps"; neither gives no subtitle.
                val subtitle = when {
                    // Season count with an "S" suffix.
                    item.total_seasons != null -> "${item.total_seasons}S"
                    // Used only when the season count is missing.
                    item.total_episodes != null -> "${item.total_episodes} Eps"
                    else -> ""
                }
                // Skips the subtitle line when neither count is present.
                if (subtitle.isNotEmpty()) {
                    // Subtitle in accent color at 9 sp.
                    Text(
                        text = subtitle,
                        fontSize = 9.sp,
                        color = AppColors.accent
                    )
                }
            }
        }
    }
}

/**
 * Poster card for the mock `Series` rows; its layout and focus styling match
 * `ApiSeriesPosterCard`.
 */
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun SeriesPosterCard(
    series: Series,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // As in the API card, focus shows through scale and border only, since both container colors
    // are the same.
    Surface(
        onClick = onClick,
        modifier = modifier
            .width(110.dp)
            .height(160.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.bgCard,
            focusedContainerColor = AppColors.bgCard
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
        border = ClickableSurfaceDefaults.border(
            border = Border(
                border = BorderStroke(1.dp, Color.Transparent),
                shape = RoundedCornerShape(8.dp)
            ),
            focusedBorder = Border(
                border = BorderStroke(2.dp, AppColors.accent),
                shape = RoundedCornerShape(8.dp)
            )
        )
    ) {
        // Stacks the poster, fade and text layers.
        Box {
            // `poster` is nullable, hence the elvis fallback; the image is clipped to the card
            // corners.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(series.poster ?: "")
                    .crossfade(true)
                    .build(),
                contentDescription = series.name,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp))
            )
            // Same 80 px bottom fade as the API card.
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(
                        Brush.verticalGradient(
                            colors = listOf(
                                Color.Transparent,
                                Color.Black.copy(alpha = 0.8f)
                            ),
                            startY = 80f
                        )
                    )
            )
            // Text pinned bottom-left over the shade.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp)
            ) {
                // Two lines at most, ellipsized.
                Text(
                    text = series.name,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    maxLines = 2,
                    lineHeight = 14.sp,
                    overflow = TextOverflow.Ellipsis
                )
                // Always shown, because `totalSeasons` is always set on `Series`, unlike the API
                // card's optional subtitle.
                Text(
                    text = "${series.totalSeasons}S",
                    fontSize = 9.sp,
                    color = AppColors.accent
                )
            }
        }
    }
}
