/*
 * Draws the TV detail page for one movie and routes the detail screen's entry point to
 * MovieDetailComposable. MovieDetailScreenContent draws the full page once a Movie is available
 * and a bare background before that. The page reads two shared sets from MyListManager, myListIds
 * and loadingIds, to decide how the My List button looks and whether a click may toggle it. The
 * visible calls back out are onPlayClick, onBackClick and MyListManager.toggleMyList. On entry, a
 * one-time effect moves focus to the Play button so the remote starts there.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Icon
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.ttnbox.R
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.navigation.MovieDetailComposable
import com.example.ttnbox.utils.MyListManager
import kotlinx.coroutines.delay

/**
 * Entry of the movie detail route. The route's logic (fetch the details the movie lacks, play it
 * once its stream URL comes back, go back) is MovieDetailComposable.
 */
@Composable
fun MovieDetailScreen(
    movieId: Int,
    movie: Movie?,
    movies: List<Movie>,
    onFetchMovieDetails: (Int, (Movie) -> Unit) -> Unit,
    onSelectMovie: (Movie) -> Unit,
    onPlayMovie: (Movie, (String) -> Unit) -> Unit,
    navController: NavHostController
) {
    // Every argument is forwarded unchanged and in the same order, so this overload adds no logic
    // of its own.
    MovieDetailComposable(movieId, movie, movies, onFetchMovieDetails, onSelectMovie, onPlayMovie, navController)
}

/**
 * The detail page of the route. Until the movie is known (its details are still being fetched)
 * only the screen's background is drawn.
 */
@Composable
fun MovieDetailScreenContent(
    movie: Movie?,
    onPlayMovie: () -> Unit,
    onNavigateBack: () -> Unit
) {
    if (movie != null) {
        // The named arguments movie, onPlayClick and onBackClick select the page overload below
        // rather than the route overload above, which takes movieId and a NavHostController. The
        // smart cast from the null check lets movie be passed as a non-null Movie.
        MovieDetailScreen(movie = movie, onPlayClick = onPlayMovie, onBackClick = onNavigateBack)
    } else {
        // This uses the same AppColors.bgDark as the page's root Box, so the screen keeps its base
        // color when the fetched movie arrives and the page replaces this placeholder.
        Box(modifier = Modifier.fillMaxSize().background(AppColors.bgDark))
    }
}

/**
 * Renders the detail page for a movie that is already known. Play and Back only invoke the
 * caller's lambdas, while the My List button talks to MyListManager directly, and the supplied
 * modifier applies only to the root Box.
 */
@Composable
fun MovieDetailScreen(
    movie: Movie,
    onPlayClick: () -> Unit,
    onBackClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Focus requester for Play button so we can grab focus on entry
    val playButtonFocusRequester = remember { FocusRequester() }
    // collectAsState subscribes to the manager's flows, so any change to either set recomposes
    // this page. The button state is then derived by membership of movie.id. For example, if
    // movie.id is 42 and loadingIds holds 42, isMyListLoading is true, the icon is dimmed and
    // clicks are ignored until 42 leaves that set.
    val myListIds by MyListManager.myListIds.collectAsState()
    val loadingIds by MyListManager.loadingIds.collectAsState()
    val isInMyList = myListIds.contains(movie.id)
    val isMyListLoading = loadingIds.contains(movie.id)
    
    // Request focus to Play button after a short delay (allow composition to stabilize)
    LaunchedEffect(Unit) {
        // LaunchedEffect(Unit) runs once each time this page enters composition, not each time the
        // movie changes. A new movie shown while the page stays composed does not re-request
        // focus.
        delay(300)
        // requestFocus throws if the requester is not yet attached to a focusable node. Catching
        // the exception keeps the page from crashing, but there is no retry, so focus then stays
        // wherever the system placed it.
        try {
            playButtonFocusRequester.requestFocus()
        } catch (e: Exception) {
            // Focus may not be available yet
        }
    }
    
    // Children of this Box draw in order, each on top of the last. The banner at 35% alpha comes
    // first, then a left-to-right darkening gradient, then a top-to-bottom one, then the back
    // button and the text column, which stay fully opaque above the dimmed image. The gradient
    // extents 1200f and 1500f are in pixels, not dp. On a screen wider than 1200 px, the right
    // part of the banner gets no horizontal darkening.
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.bgDark)
    ) {
        // Hero Image as Background
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(movie.displayBanner)
                .crossfade(true)
                .build(),
            contentDescription = movie.name ?: "Movie",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alpha = 0.35f
        )

        // Complex Multi-Layered Gradient Overlay
        // Layer 1: Horizontal gradient (left side darker)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.horizontalGradient(
                        colors = listOf(
                            AppColors.bgDark,
                            AppColors.bgDark.copy(alpha = 0.9f),
                            AppColors.bgDark.copy(alpha = 0.6f),
                            Color.Transparent
                        ),
                        startX = 0f,
                        endX = 1200f
                    )
                )
        )

        // Layer 2: Vertical gradient (bottom darker)
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    brush = Brush.verticalGradient(
                        colors = listOf(
                            Color.Transparent,
                            AppColors.bgDark.copy(alpha = 0.5f),
                            AppColors.bgDark
                        ),
                        startY = 0f,
                        endY = 1500f
                    )
                )
        )

        // --- Back Button (top-end) ---
        Surface(
            onClick = onBackClick,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(30.dp)
                .size(50.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(50.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.1f),
                focusedContainerColor = AppColors.accent
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f)
        ) {
            // A 50dp corner radius on a 50dp-square surface gives a circular button. This inner
            // Box centers the arrow in it, and focus feedback comes from the surface turning
            // AppColors.accent and scaling to 1.1.
            Box(
                modifier = Modifier.padding(12.dp),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    painter = painterResource(id = R.drawable.ic_arrow_back),
                    contentDescription = "Back",
                    modifier = Modifier.size(28.dp),
                    tint = Color.White
                )
            }
        }

        // --- Left Side Content (Details & Actions) ---
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .widthIn(max = 700.dp)
                .padding(start = 50.dp, top = 80.dp, end = 50.dp, bottom = 60.dp),
            verticalArrangement = Arrangement.Center
        ) {
            // Brand / Category Label
            Text(
                text = "MOVIE DETAILS",
                modifier = Modifier.padding(bottom = 12.dp),
                color = AppColors.accent,
                fontSize = 14.sp,
                fontWeight = FontWeight.Bold,
                letterSpacing = 2.sp
            )

            // Movie Title (Large and Bold)
            Text(
                text = (movie.name ?: "Untitled").uppercase(),
                modifier = Modifier.padding(bottom = 20.dp),
                color = Color.White,
                fontSize = 48.sp,
                fontWeight = FontWeight.Black,
                lineHeight = 52.sp,
                maxLines = 2
            )

            // Meta Information Row
            Row(
                horizontalArrangement = Arrangement.spacedBy(15.dp),
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.padding(bottom = 30.dp)
            ) {
                // Release Year
                movie.year?.let { year ->
                    Text(
                        text = year.toString(),
                        color = Color(0xFFDDDDDD),
                        fontSize = 16.sp
                    )
                }

                // Rating Badge
                Box(
                    modifier = Modifier
                        .background(
                            Color.White.copy(alpha = 0.1f),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    // This badge shows a fixed label for every movie and does not read any field
                    // of the Movie.
                    Text(
                        text = "PG-13",
                        color = Color.White,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Duration
                movie.duration?.let { duration ->
                    val hours = duration / 60
                    // With whole minutes, integer division and remainder split the value into
                    // hours and minutes. For example, 135 gives 2 and 15, shown as "2h 15m", and
                    // 45 gives "0h 45m" because the hour part is always printed.
                    val mins = duration % 60
                    Text(
                        text = "${hours}h ${mins}m",
                        color = Color(0xFFDDDDDD),
                        fontSize = 16.sp
                    )
                }

                // Genre
                movie.genres?.firstOrNull()?.let { genre ->
                    Text(
                        text = genre.name,
                        color = Color(0xFFDDDDDD),
                        fontSize = 16.sp
                    )
                }

                // Quality Badge
                Box(
                    modifier = Modifier
                        .background(
                            AppColors.accent.copy(alpha = 0.2f),
                            RoundedCornerShape(4.dp)
                        )
                        .padding(horizontal = 10.dp, vertical = 4.dp)
                ) {
                    // Like the rating badge, this quality label is fixed text. It does not come
                    // from the movie, and it always appears in the meta row.
                    Text(
                        text = "4K HDR",
                        color = AppColors.accent,
                        fontSize = 12.sp,
                        fontWeight = FontWeight.Bold
                    )
                }

                // Rating
                movie.imdb_rating?.let { rating ->
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        // The star and its number appear only when imdb_rating is non-null. The
                        // same holds for year, duration and genre, so a movie with none of them
                        // shows just the two fixed badges in this row.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_star),
                            contentDescription = "Rating",
                            modifier = Modifier.size(16.dp),
                            tint = AppColors.accent
                        )
                        // The format rounds to one decimal, so 7.84 shows "7.8" and 7.0 shows
                        // "7.0". String.format without a Locale uses the device's default locale,
                        // so some locales print a comma, as in "7,8".
                        Text(
                            text = String.format("%.1f", rating),
                            color = AppColors.accent,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }

            // Description Text
            Text(
                text = movie.description ?: "No description available for this movie.",
                modifier = Modifier
                    .widthIn(max = 650.dp)
                    .padding(bottom = 40.dp),
                color = Color(0xFFCCCCCC),
                fontSize = 16.sp,
                lineHeight = 26.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 4
            )

            // Action Buttons Row
            Row(
                horizontalArrangement = Arrangement.spacedBy(15.dp)
            ) {
                // Play Button
                Surface(
                    onClick = { onPlayClick() },
                    modifier = Modifier.focusRequester(playButtonFocusRequester),
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.accent,
                        focusedContainerColor = Color(0xFFFFE44D)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
                ) {
                    // The Surface around this label is the only node wired to
                    // playButtonFocusRequester, so the entry effect's focus request lands here.
                    // Pressing it just calls onPlayClick, and whatever playing involves is left to
                    // the caller.
                    Text(
                        text = "▶ PLAY NOW",
                        fontWeight = FontWeight.Bold,
                        modifier = Modifier.padding(horizontal = 40.dp, vertical = 14.dp)
                    )
                }

                // Trailer Button
                Surface(
                    onClick = {},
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
                    // maxLines = 1 keeps this label on one line inside its fixed horizontal
                    // padding.
                    Text(
                        text = "🗨 TRAILER",
                        fontWeight = FontWeight.Bold,
                        maxLines = 1,
                        modifier = Modifier.padding(horizontal = 30.dp, vertical = 14.dp)
                    )
                }

                // Add to List Button
                Surface(
                    onClick = { if (!isMyListLoading) MyListManager.toggleMyList(movie.id) },
                    shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (isInMyList) AppColors.accent.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.15f),
                        focusedContainerColor = if (isInMyList) AppColors.accent.copy(alpha = 0.3f) else Color.White.copy(alpha = 0.25f)
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(1.dp, if (isInMyList) AppColors.accent.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.2f)),
                            shape = RoundedCornerShape(8.dp)
                        )
                    )
                ) {
                    // The container, focused container and border of this Surface all switch on
                    // isInMyList. The change comes from MyListManager publishing a new myListIds
                    // set, not from local state, so the button only updates after the manager
                    // does. Skipping the click while isMyListLoading holds blocks a second toggle
                    // for the same id while one is pending.
                    Row(
                        modifier = Modifier.padding(horizontal = 28.dp, vertical = 14.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(10.dp)
                    ) {
                        // While a toggle is pending, only the icon is dimmed to half alpha through
                        // graphicsLayer. The surface and label keep their full colors.
                        Icon(
                            painter = painterResource(
                                id = if (isInMyList) R.drawable.ic_favorite_filled
                                else R.drawable.ic_favorite_border
                            ),
                            contentDescription = if (isInMyList) "Remove from My List" else "Add to My List",
                            modifier = Modifier
                                .size(20.dp)
                                .then(if (isMyListLoading) Modifier.graphicsLayer { alpha = 0.5f } else Modifier),
                            tint = if (isInMyList) AppColors.accent else Color.White
                        )
                        // The label and its color follow isInMyList, switching between "In My
                        // List" in the accent color and "My List" in white.
                        Text(
                            text = if (isInMyList) "In My List" else "My List",
                            color = if (isInMyList) AppColors.accent else Color.White,
                            fontSize = 16.sp,
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}
