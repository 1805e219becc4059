/*
 * Builds the TV movies screen as one vertical lazy list: a hero banner at the top, then horizontal
 * rows of poster cards, then bottom spacing. MoviesScreenFull chooses the sources. The hero comes
 * from the first hero item of the response, or else from the first built-in movie. The rows come
 * from the non-empty contentGrids list, or else from five built-in category lists. Two matching
 * sets of composables exist, one reading Movie and one reading HeroItem or GridItem. Grid clicks
 * pass through GridItem.toMovie, so callers always receive a Movie. My List state is read from
 * MyListManager's two id flows, and the list button calls its toggleMyList.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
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
import com.example.ttnbox.data.model.Language
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.MovieGenre
import com.example.ttnbox.navigation.MoviesRouteContent
import com.example.ttnbox.utils.MyListManager

// Sample data
private val mockMovies = listOf(
    MockMovie(
        id = 1,
        name = "LEO",
        poster = "https://images.unsplash.com/photo-1616530940355-351fabd9524b?w=400",
        year = 2023,
        description = "Parthiban is a mild-mannered cafe owner in Kashmir, who fends off a gang of murderous thugs.",
        language = "Tamil",
        genre = "Action Thriller",
        rating = 8.5
    ),
    MockMovie(
        id = 2,
        name = "Jailer",
        poster = "https://images.unsplash.com/photo-1536440136628-849c177e76a1?w=400",
        year = 2023,
        description = "A retired jailer goes on a manhunt to find his son's killers.",
        language = "Tamil",
        genre = "Action",
        rating = 8.2
    ),
    MockMovie(
        id = 3,
        name = "Vikram",
        poster = "https://images.unsplash.com/photo-1594909122845-11baa439b7bf?w=400",
        year = 2022,
        description = "A special agent investigates a case of serial killings.",
        language = "Tamil",
        genre = "Action Thriller",
        rating = 8.4
    ),
    MockMovie(
        id = 4,
        name = "KGF Chapter 2",
        poster = "https://images.unsplash.com/photo-1535016120720-40c6874c3b1c?w=400",
        year = 2022,
        description = "Rocky takes control of the gold mines and faces new challenges.",
        language = "Kannada",
        genre = "Action",
        rating = 8.3
    ),
    MockMovie(
        id = 5,
        name = "RRR",
        poster = "https://images.unsplash.com/photo-1626814026160-2237a95fc5a0?w=400",
        year = 2022,
        description = "Two legendary revolutionaries venture away from home.",
        language = "Telugu",
        genre = "Action Drama",
        rating = 8.6
    ),
    MockMovie(
        id = 6,
        name = "Ponniyin Selvan",
        poster = "https://images.unsplash.com/photo-1440404653325-ab127d49abc1?w=400",
        year = 2022,
        description = "An adaptation of the classic Tamil novel.",
        language = "Tamil",
        genre = "Historical",
        rating = 8.0
    ),
    MockMovie(
        id = 7,
        name = "Dune: Part Two",
        poster = "https://images.unsplash.com/photo-1512149177596-f817c7ef5d4c?w=400",
        year = 2024,
        description = "Paul Atreides unites with Chani and the Fremen.",
        language = "English",
        genre = "Sci-Fi",
        rating = 8.8
    ),
    MockMovie(
        id = 8,
        name = "Oppenheimer",
        poster = "https://images.unsplash.com/photo-1574375927938-d5a98e8efe85?w=400",
        year = 2023,
        description = "The story of the atomic bomb.",
        language = "English",
        genre = "Biography",
        rating = 8.9
    )
).map { it.toMovie() }

/**
 * Entries leave description unset, so cards and banners built from these movies show no
 * description text. Each rating goes into the same Movie constructor slot that GridItem.toMovie
 * fills from imdb_rating. Ids here run 10 to 16, apart from the other lists' ranges (1 to 8, 20 to
 * 25, 30 to 34, 40 to 45), so no two built-in movies share an id.
 */
private val mockTamilMovies = listOf(
    MockMovie(id = 10, name = "Leo", poster = "https://images.unsplash.com/photo-1616530940355-351fabd9524b?w=400", year = 2023, language = "Tamil", genre = "Action", rating = 8.5),
    MockMovie(id = 11, name = "Jailer", poster = "https://images.unsplash.com/photo-1536440136628-849c177e76a1?w=400", year = 2023, language = "Tamil", genre = "Action", rating = 8.2),
    MockMovie(id = 12, name = "Vikram", poster = "https://images.unsplash.com/photo-1594909122845-11baa439b7bf?w=400", year = 2022, language = "Tamil", genre = "Thriller", rating = 8.4),
    MockMovie(id = 13, name = "Ponniyin Selvan I", poster = "https://images.unsplash.com/photo-1626814026160-2237a95fc5a0?w=400", year = 2022, language = "Tamil", genre = "Historical", rating = 8.0),
    MockMovie(id = 14, name = "Master", poster = "https://images.unsplash.com/photo-1440404653325-ab127d49abc1?w=400", year = 2021, language = "Tamil", genre = "Action", rating = 7.8),
    MockMovie(id = 15, name = "Kaithi", poster = "https://images.unsplash.com/photo-1598899134739-24c46f58b8c0?w=400", year = 2019, language = "Tamil", genre = "Action", rating = 8.5),
    MockMovie(id = 16, name = "Beast", poster = "https://images.unsplash.com/photo-1535016120720-40c6874c3b1c?w=400", year = 2022, language = "Tamil", genre = "Action", rating = 6.5)
).map { it.toMovie() }

/**
 * Same shape as the list above, with ids 20 to 25. It is converted through MockMovie.toMovie when
 * the file's top-level properties are first initialised.
 */
private val mockTeluguMovies = listOf(
    MockMovie(id = 20, name = "RRR", poster = "https://images.unsplash.com/photo-1594909122845-11baa439b7bf?w=400", year = 2022, language = "Telugu", genre = "Action", rating = 8.6),
    MockMovie(id = 21, name = "Pushpa", poster = "https://images.unsplash.com/photo-1535016120720-40c6874c3b1c?w=400", year = 2021, language = "Telugu", genre = "Action", rating = 8.0),
    MockMovie(id = 22, name = "Baahubali 2", poster = "https://images.unsplash.com/photo-1626814026160-2237a95fc5a0?w=400", year = 2017, language = "Telugu", genre = "Action", rating = 8.2),
    MockMovie(id = 23, name = "Salaar", poster = "https://images.unsplash.com/photo-1616530940355-351fabd9524b?w=400", year = 2023, language = "Telugu", genre = "Action", rating = 7.8),
    MockMovie(id = 24, name = "Arjun Reddy", poster = "https://images.unsplash.com/photo-1574375927938-d5a98e8efe85?w=400", year = 2017, language = "Telugu", genre = "Romance", rating = 8.1),
    MockMovie(id = 25, name = "Jersey", poster = "https://images.unsplash.com/photo-1536440136628-849c177e76a1?w=400", year = 2019, language = "Telugu", genre = "Sports", rating = 8.4)
).map { it.toMovie() }

/**
 * Ids 30 to 34. Every entry has a year and rating but no description, so its card shows both the
 * year and the star rating.
 */
private val mockHindiMovies = listOf(
    MockMovie(id = 30, name = "Pathaan", poster = "https://images.unsplash.com/photo-1536440136628-849c177e76a1?w=400", year = 2023, language = "Hindi", genre = "Action", rating = 7.5),
    MockMovie(id = 31, name = "Jawan", poster = "https://images.unsplash.com/photo-1594909122845-11baa439b7bf?w=400", year = 2023, language = "Hindi", genre = "Action", rating = 7.8),
    MockMovie(id = 32, name = "Animal", poster = "https://images.unsplash.com/photo-1616530940355-351fabd9524b?w=400", year = 2023, language = "Hindi", genre = "Action", rating = 7.2),
    MockMovie(id = 33, name = "Dunki", poster = "https://images.unsplash.com/photo-1626814026160-2237a95fc5a0?w=400", year = 2023, language = "Hindi", genre = "Comedy Drama", rating = 7.0),
    MockMovie(id = 34, name = "Tiger 3", poster = "https://images.unsplash.com/photo-1535016120720-40c6874c3b1c?w=400", year = 2023, language = "Hindi", genre = "Action", rating = 6.8)
).map { it.toMovie() }

/**
 * Ids 40 to 45, the last block of built-in movies. It feeds the final category row when no content
 * grids are supplied.
 */
private val mockHollywoodMovies = listOf(
    MockMovie(id = 40, name = "Dune: Part Two", poster = "https://images.unsplash.com/photo-1626814026160-2237a95fc5a0?w=400", year = 2024, language = "English", genre = "Sci-Fi", rating = 8.8),
    MockMovie(id = 41, name = "Oppenheimer", poster = "https://images.unsplash.com/photo-1535016120720-40c6874c3b1c?w=400", year = 2023, language = "English", genre = "Biography", rating = 8.9),
    MockMovie(id = 42, name = "John Wick 4", poster = "https://images.unsplash.com/photo-1536440136628-849c177e76a1?w=400", year = 2023, language = "English", genre = "Action", rating = 8.2),
    MockMovie(id = 43, name = "Mission Impossible", poster = "https://images.unsplash.com/photo-1478720568477-152d9b164e63?w=400", year = 2023, language = "English", genre = "Action", rating = 8.0),
    MockMovie(id = 44, name = "Fast X", poster = "https://images.unsplash.com/photo-1568605117036-5fe5e7bab0b7?w=400", year = 2023, language = "English", genre = "Action", rating = 6.5),
    MockMovie(id = 45, name = "Barbie", poster = "https://images.unsplash.com/photo-1574375927938-d5a98e8efe85?w=400", year = 2023, language = "English", genre = "Comedy", rating = 7.5)
).map { it.toMovie() }

// ==================== Hero Banner ====================
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
internal fun MoviesHeroBanner(
    movie: Movie,
    inMyList: Boolean = false,
    isLoading: Boolean = false,
    onPlayClick: () -> Unit,
    onAddToListClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Children of this fixed 240dp box are drawn in order, so the later gradients and the text
    // column paint over the image. Changing the order would hide the text or the fades.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(240.dp)
    ) {
        // Crop scales the banner image to cover the whole box and cuts off what overflows.
        // Crossfade fades the image in once it loads. A null name gives the accessibility label
        // "Movie".
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(movie.displayBanner)
                .crossfade(true)
                .build(),
            contentDescription = movie.name ?: "Movie",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        
        // Horizontal fade from solid bgDark at the left edge, through 80% opacity, to transparent
        // at the right. The left side, where the text column sits, stays darkest and readable over
        // any image.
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
        
        // startY is in pixels, not dp. Above 100px the image is untouched, and from there down it
        // fades into bgDark, so the banner's bottom edge merges with the list background below.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, AppColors.bgDark),
                        startY = 100f
                    )
                )
        )
        
        // fillMaxHeight plus Arrangement.Bottom stacks the text at the bottom of the 240dp banner,
        // above 20dp of padding. Because width follows padding, the content itself is 550dp wide
        // inside 40dp of padding on each side.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 40.dp, end = 40.dp, bottom = 20.dp)
                .width(550.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // This label is the same for every movie and does not depend on any movie field.
            Text(
                text = "FEATURED PREMIERE",
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.accent,
                letterSpacing = 1.sp,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            
            // A null name becomes "UNTITLED" after uppercasing. With maxLines 1 and no overflow
            // setting, a long title is simply cut at the column edge.
            Text(
                text = (movie.name ?: "Untitled").uppercase(),
                fontSize = 28.sp,
                fontWeight = FontWeight.Black,
                color = Color.White,
                maxLines = 1,
                lineHeight = 32.sp
            )
            
            Spacer(modifier = Modifier.height(6.dp))
            
            // Every item in this row is optional except the quality badge. spacedBy puts 8dp only
            // between children that are actually emitted, so missing fields leave no gaps.
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Only the first genre is shown. Both a null genres list and an empty one give
                // null here, and then no chip is drawn.
                val genre = movie.genres?.firstOrNull()
                if (genre != null) {
                    Box(
                        modifier = Modifier
                            .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                            .padding(horizontal = 6.dp, vertical = 2.dp)
                    ) {
                        Text(
                            text = genre.name,
                            fontSize = 10.sp,
                            fontWeight = FontWeight.Bold,
                            color = Color.White
                        )
                    }
                }
                
                // Drawn only when the movie has a Language object; the text is that language's
                // name.
                movie.language?.let { lang ->
                    Text(
                        text = lang.name,
                        fontSize = 11.sp,
                        color = Color(0xFFDDDDDD)
                    )
                }
                
                // A null year emits nothing. Otherwise the number is shown as plain text with no
                // formatting.
                movie.year?.let { year ->
                    Text(
                        text = year.toString(),
                        fontSize = 11.sp,
                        color = Color(0xFFDDDDDD)
                    )
                }
                
                // This badge is drawn unconditionally, whatever the movie's data.
                Box(
                    modifier = Modifier
                        .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = "4K",
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // A null description drops the text entirely. It is limited to one line, ending in an
            // ellipsis, and capped at 450dp, which is narrower than the 550dp column.
            movie.description?.let { desc ->
                Text(
                    text = desc,
                    fontSize = 12.sp,
                    color = Color(0xFFCCCCCC),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 16.sp,
                    modifier = Modifier.width(450.dp)
                )
            }
            
            Spacer(modifier = Modifier.height(10.dp))
            
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // The focused container colour is a separate fixed colour from the accent. Focus
                // also enlarges the button to 1.08 times its size, which is how D-pad focus
                // becomes visible.
                Surface(
                    onClick = onPlayClick,
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.accent,
                        focusedContainerColor = Color(0xFFFFE44D)
                    ),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
                    ) {
                        // The icon has no content description because the "Play Movie" text beside
                        // it already labels the button.
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        Text(text = "Play Movie", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    }
                }
                
                // My List Button
                Surface(
                    onClick = { 
                        if (!isLoading) {
                            // While isLoading is true the click is swallowed, so repeated presses
                            // during a pending list operation do not call onAddToListClick again.
                            onAddToListClick()
                        }
                    },
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (inMyList) AppColors.accent.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.15f),
                        focusedContainerColor = if (inMyList) AppColors.accent.copy(alpha = 0.3f) else Color.White.copy(alpha = 0.25f)
                    ),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(
                                1.dp, 
                                if (inMyList) AppColors.accent.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.1f)
                            ),
                            shape = RoundedCornerShape(6.dp)
                        )
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
                ) {
                    // inMyList drives every visual of this button together. True gives the Check
                    // icon with accent tint and "Saved", over an accent-tinted container and
                    // border. False gives the Add icon, white tint and "My List".
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp)
                    ) {
                        Icon(
                            imageVector = if (inMyList) Icons.Filled.Check else Icons.Filled.Add,
                            contentDescription = null,
                            tint = if (inMyList) AppColors.accent else Color.White,
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = if (inMyList) "Saved" else "My List", 
                            fontSize = 14.sp, 
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

// ==================== Poster Card ====================
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun MoviePosterCard(
    movie: Movie,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Fixed 110 by 160dp card. The container colour is the same whether focused or not, so focus
    // is shown only by the 1.1 scale and by the border changing from a 1dp transparent stroke to a
    // 2dp accent stroke.
    Surface(
        onClick = onClick,
        modifier = modifier
            .width(110.dp)
            .height(160.dp),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.bgCard,
            focusedContainerColor = AppColors.bgCard
        ),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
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
        // A plain Box stacks the image, the darkening gradient and the text so that each later
        // child is drawn on top.
        Box {
            // The poster is clipped to the same 8dp corners as the surface shape, so the cropped
            // image does not poke out past the rounded card.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(movie.poster)
                    .crossfade(true)
                    .build(),
                contentDescription = movie.name ?: "Movie",
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            
            // The gradient starts at 80px from the top and reaches 80% black at the bottom. This
            // keeps the white title and grey year legible over bright posters.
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
            
            // Aligned to the bottom-left corner of the card, inside 8dp padding, so the text sits
            // over the darkest part of the gradient.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp)
            ) {
                // A null name shows "Untitled". Titles may wrap to two lines and then end with an
                // ellipsis.
                Text(
                    text = movie.name ?: "Untitled",
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 14.sp
                )
                
                // Both the year and the rating are optional. When both are null this row is empty
                // but still adds its 2dp top padding.
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    movie.year?.let {
                        Text(text = it.toString(), fontSize = 9.sp, color = Color(0xFFAAAAAA))
                    }
                    
                    // The star and the number appear only when a rating exists; a null rating
                    // leaves just the year.
                    movie.imdb_rating?.let { rating ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_star),
                                contentDescription = "Rating",
                                modifier = Modifier.size(8.dp),
                                tint = AppColors.accent
                            )
                            // One decimal place: 8.5 gives "8.5" and 8.0 gives "8.0".
                            // String.format uses the device's default locale, so the decimal
                            // separator follows that locale.
                            Text(
                                text = String.format("%.1f", rating),
                                fontSize = 9.sp,
                                color = AppColors.accent
                            )
                        }
                    }
                }
            }
        }
    }
}

// ==================== Category Row with TvLazyRow ====================
@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun MovieCategoryRow(
    title: String,
    movies: List<Movie>,
    onMovieClick: (Movie) -> Unit,
    modifier: Modifier = Modifier
) {
    // Header and row are stacked vertically. The modifier argument is applied only to this outer
    // column.
    Column(modifier = modifier) {
        // Header
        Row(
            modifier = Modifier
                .padding(start = 40.dp, top = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // A 3 by 18dp accent bar marks the start of the section header.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(18.dp)
                    .background(AppColors.accent)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }
        
        // The 40dp horizontal content padding matches the header's 40dp start padding, so the
        // first poster lines up under the title. Cards are 12dp apart.
        TvLazyRow(
            modifier = Modifier
                .padding(bottom = 6.dp),
            contentPadding = PaddingValues(horizontal = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // One poster per movie, identified by position because no key is given. Each card's
            // click passes its own movie to onMovieClick.
            items(movies) { movie ->
                MoviePosterCard(movie = movie, onClick = { onMovieClick(movie) })
            }
        }
    }
}

// ==================== ContentGrid Components ====================

@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
internal fun ApiMoviesHeroBanner(
    heroItem: HeroItem,
    inMyList: Boolean = false,
    isLoading: Boolean = false,
    onPlayClick: () -> Unit,
    onAddToListClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same layered layout as MoviesHeroBanner, but it reads a HeroItem. It shows a content-type
    // badge and an "HD" badge instead of genre, language and year, and it allows two description
    // lines instead of one.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .height(240.dp)
    ) {
        // displayTitle is uppercased without a null check below, so it is always a non-null
        // string. It serves as both the image description and the headline.
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(heroItem.displayBanner)
                .crossfade(true)
                .build(),
            contentDescription = heroItem.displayTitle,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        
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
        
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        colors = listOf(Color.Transparent, AppColors.bgDark),
                        startY = 100f
                    )
                )
        )
        
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 40.dp, end = 40.dp, bottom = 20.dp)
                .width(550.dp),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "FEATURED PREMIERE",
                fontSize = 10.sp,
                fontWeight = FontWeight.Bold,
                color = AppColors.accent,
                letterSpacing = 1.sp,
                modifier = Modifier.padding(bottom = 4.dp)
            )
            
            // Unlike the Movie banner there is no "Untitled" fallback, because displayTitle cannot
            // be null.
            Text(
                text = heroItem.displayTitle.uppercase(),
                fontSize = 28.sp,
                fontWeight = FontWeight.Black,
                color = Color.White,
                maxLines = 1,
                lineHeight = 32.sp
            )
            
            Spacer(modifier = Modifier.height(6.dp))
            
            Row(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Box(
                    modifier = Modifier
                        .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    // The type is uppercased as given, so "series" shows "SERIES". A null
                    // content_type shows "MOVIE".
                    Text(
                        text = heroItem.content_type?.uppercase() ?: "MOVIE",
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
                }
                
                // This badge is drawn unconditionally for every hero item.
                Box(
                    modifier = Modifier
                        .background(Color.White.copy(alpha = 0.1f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 6.dp, vertical = 2.dp)
                ) {
                    Text(
                        text = "HD",
                        fontSize = 10.sp,
                        fontWeight = FontWeight.Bold,
                        color = Color.White
                    )
                }
            }
            
            Spacer(modifier = Modifier.height(8.dp))
            
            // Up to two lines before the ellipsis. A null description removes the text but keeps
            // the spacers around it.
            heroItem.description?.let { desc ->
                Text(
                    text = desc,
                    fontSize = 12.sp,
                    color = Color(0xFFCCCCCC),
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 16.sp,
                    modifier = Modifier.width(450.dp)
                )
            }
            
            Spacer(modifier = Modifier.height(10.dp))
            
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp)
            ) {
                // Play button identical to the Movie banner's. It calls onPlayClick directly,
                // without any loading check.
                Surface(
                    onClick = onPlayClick,
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = AppColors.accent,
                        focusedContainerColor = Color(0xFFFFE44D)
                    ),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
                ) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.padding(horizontal = 20.dp, vertical = 10.dp)
                    ) {
                        Icon(
                            imageVector = Icons.Filled.PlayArrow,
                            contentDescription = null,
                            modifier = Modifier.size(18.dp)
                        )
                        Text(text = "Play Movie", fontSize = 14.sp, fontWeight = FontWeight.Bold)
                    }
                }
                
                // My List Button
                Surface(
                    onClick = { 
                        if (!isLoading) {
                            // Ignores presses while isLoading is true, exactly like the Movie
                            // banner.
                            onAddToListClick()
                        }
                    },
                    colors = ClickableSurfaceDefaults.colors(
                        containerColor = if (inMyList) AppColors.accent.copy(alpha = 0.2f) else Color.White.copy(alpha = 0.15f),
                        focusedContainerColor = if (inMyList) AppColors.accent.copy(alpha = 0.3f) else Color.White.copy(alpha = 0.25f)
                    ),
                    shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(6.dp)),
                    border = ClickableSurfaceDefaults.border(
                        border = Border(
                            border = BorderStroke(
                                1.dp, 
                                if (inMyList) AppColors.accent.copy(alpha = 0.5f) else Color.White.copy(alpha = 0.1f)
                            ),
                            shape = RoundedCornerShape(6.dp)
                        )
                    ),
                    scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
                ) {
                    // Same two-state rendering as the Movie banner: inMyList switches icon, tint,
                    // label, container and border together.
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        modifier = Modifier.padding(horizontal = 18.dp, vertical = 10.dp)
                    ) {
                        Icon(
                            imageVector = if (inMyList) Icons.Filled.Check else Icons.Filled.Add,
                            contentDescription = null,
                            tint = if (inMyList) AppColors.accent else Color.White,
                            modifier = Modifier.size(16.dp)
                        )
                        Text(
                            text = if (inMyList) "Saved" else "My List", 
                            fontSize = 14.sp, 
                            fontWeight = FontWeight.Bold
                        )
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
private fun ApiMoviePosterCard(
    item: GridItem,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // Same 110 by 160dp card and focus treatment as MoviePosterCard, but it reads GridItem fields.
    // displayName is used with no fallback, so it is always non-null.
    Surface(
        onClick = onClick,
        modifier = modifier
            .width(110.dp)
            .height(160.dp),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.bgCard,
            focusedContainerColor = AppColors.bgCard
        ),
        shape = ClickableSurfaceDefaults.shape(RoundedCornerShape(8.dp)),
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
        Box {
            // displayImage is passed as given. GridItem.toMovie replaces a null displayImage with
            // an empty string, but here the value goes straight to the image request.
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(item.displayImage)
                    .crossfade(true)
                    .build(),
                contentDescription = item.displayName,
                modifier = Modifier
                    .fillMaxSize()
                    .clip(RoundedCornerShape(8.dp)),
                contentScale = ContentScale.Crop
            )
            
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
            
            // Bottom-left text block over the gradient, laid out as in MoviePosterCard.
            Column(
                modifier = Modifier
                    .align(Alignment.BottomStart)
                    .padding(8.dp)
            ) {
                // No "Untitled" fallback is needed, because displayName is non-null. It wraps to
                // at most two lines.
                Text(
                    text = item.displayName,
                    fontSize = 11.sp,
                    fontWeight = FontWeight.SemiBold,
                    color = Color.White,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    lineHeight = 14.sp
                )
                
                // An empty row, when both year and rating are null, still keeps the 2dp top
                // padding.
                Row(
                    modifier = Modifier.padding(top = 2.dp),
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // A year is drawn only when the item has one.
                    item.year?.let {
                        Text(text = it.toString(), fontSize = 9.sp, color = Color(0xFFAAAAAA))
                    }
                    
                    // The star and formatted rating appear only when imdb_rating is non-null.
                    item.imdb_rating?.let { rating ->
                        Row(
                            verticalAlignment = Alignment.CenterVertically,
                            horizontalArrangement = Arrangement.spacedBy(2.dp)
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.ic_star),
                                contentDescription = "Rating",
                                modifier = Modifier.size(8.dp),
                                tint = AppColors.accent
                            )
                            // Formatted to one decimal in the default locale, as in the Movie
                            // card: 7.25 becomes "7.3" or "7.2" depending on how the value is
                            // stored as a double.
                            Text(
                                text = String.format("%.1f", rating),
                                fontSize = 9.sp,
                                color = AppColors.accent
                            )
                        }
                    }
                }
            }
        }
    }
}

@OptIn(ExperimentalTvMaterial3Api::class)
@Composable
internal fun ApiMovieGridRow(
    title: String,
    items: List<GridItem>,
    onItemClick: (GridItem) -> Unit,
    modifier: Modifier = Modifier
) {
    // Header with accent bar and title above a horizontal row, matching MovieCategoryRow so API
    // rows and local rows look the same.
    Column(modifier = modifier) {
        // Header
        Row(
            modifier = Modifier
                .padding(start = 40.dp, top = 16.dp, bottom = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The same 3 by 18dp accent marker as the local category rows.
            Box(
                modifier = Modifier
                    .width(3.dp)
                    .height(18.dp)
                    .background(AppColors.accent)
            )
            Spacer(modifier = Modifier.width(10.dp))
            Text(
                text = title,
                fontSize = 16.sp,
                fontWeight = FontWeight.Bold,
                color = Color.White
            )
        }
        
        // The 40dp content padding aligns the first card with the header; cards are spaced 12dp
        // apart.
        TvLazyRow(
            modifier = Modifier
                .padding(bottom = 6.dp),
            contentPadding = PaddingValues(horizontal = 40.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Builds one card per index of the list. No key is given, so items are identified by
            // position.
            items(items.size) { index ->
                val item = items[index]
                // Each card captures its own GridItem, which is passed unchanged to onItemClick.
                ApiMoviePosterCard(item = item, onClick = { onItemClick(item) })
            }
        }
    }
}

// Main screen composable
@Composable
fun MoviesScreenFull(
    movies: List<Movie>,
    response: HomePageResponse? = null,
    contentGrids: List<ContentGrid> = emptyList(),
    onMovieClick: (Movie) -> Unit,
    onPlayMovie: (Movie) -> Unit,
    modifier: Modifier = Modifier
) {
    // This checks only whether the list is non-empty. A list whose grids all have zero items still
    // counts as true, so the local rows are skipped and the screen shows only the hero and the
    // bottom spacer.
    val hasContentGrids = contentGrids.isNotEmpty()
    
    // Get hero item from API or fallback
    val heroItem = response?.hero?.items?.firstOrNull()
    // The first built-in movie, with id 1. The built-in list is never empty, but firstOrNull keeps
    // the type nullable, so the later uses go through let.
    val heroMovie = mockMovies.firstOrNull()
    
    // MyList state from MyListManager
    val myListIds = MyListManager.myListIds.collectAsState()
    // Both flows are collected without an initial value, which Compose allows only for StateFlow.
    // The hero item reads them, so a change to either id set updates its banner buttons.
    val loadingIds = MyListManager.loadingIds.collectAsState()
    
    // The whole screen is one vertical lazy list filling the space on a bgDark background. The
    // hero, the rows and the spacer are its items, in that order.
    TvLazyColumn(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.bgDark)
    ) {
        // Hero Banner
        item {
            // An API hero item takes precedence. The built-in movie is used only when no response
            // came or its hero, its item list or the first item is missing.
            MoviesScreenFullItemContent(
                hasApiData = response != null,
                featuredHero = heroItem,
                fallbackFeaturedMovie = heroMovie,
                myListIdsDelegate = myListIds,
                loadingIdsDelegate = loadingIds,
                movies = movies,
                onPlayMovie = onPlayMovie
            )()
        }
        
        // Content Grids from API OR Fallback to mock data
        if (hasContentGrids) {
            // Use ContentGrid data
            items(contentGrids.size) { index ->
                // Grid clicks are converted with GridItem.toMovie, so onMovieClick receives a
                // Movie built from the grid item's fields.
                MovieGridItemContent(contentGrids, onMovieClick)(index)
            }
        } else {
            // Fallback to mock data
            // Trending Now
            item {
                // The first local row reuses the same list as the fallback hero, so the hero's
                // movie also appears here as the first card.
                MovieCategoryRow(
                    title = "Trending Now",
                    movies = mockMovies,
                    onMovieClick = onMovieClick
                )
            }
        
            // Tamil Blockbusters
            item {
                // The local rows are fixed items in a fixed order, each passing onMovieClick
                // straight through.
                MovieCategoryRow(
                    title = "Tamil Blockbusters",
                    movies = mockTamilMovies,
                    onMovieClick = onMovieClick
                )
            }
            
            // Telugu Delights
            item {
                // Third local row, built from the list with ids 20 to 25.
                MovieCategoryRow(
                    title = "Telugu Delights",
                    movies = mockTeluguMovies,
                    onMovieClick = onMovieClick
                )
            }
            
            // Hindi Cinema
            item {
                // The header text differs from the comment above this item. The row shows the list
                // with ids 30 to 34.
                MovieCategoryRow(
                    title = "Bollywood Buzz",
                    movies = mockHindiMovies,
                    onMovieClick = onMovieClick
                )
            }
            
            // Hollywood
            item {
                // Last local row, built from the list with ids 40 to 45.
                MovieCategoryRow(
                    title = "Hollywood Premieres",
                    movies = mockHollywoodMovies,
                    onMovieClick = onMovieClick
                )
            }
        }
        
        // Always added after the rows, whichever source filled them.
        item {
            // Leaves 64dp of empty space below the last row at the end of the list.
            Spacer(modifier = Modifier.height(64.dp))
        }
    }
}

// Entry of the movies route. The route's logic (select and open a movie's detail, play a movie
// once its stream URL comes back) is MoviesRouteContent.
@Composable
fun MoviesScreen(
    movies: List<Movie>,
    pageData: HomePageResponse?,
    contentGrids: List<ContentGrid>,
    onFetchMovies: (Int) -> Unit,
    onLoadPage: () -> Unit,
    onSelectMovie: (Movie) -> Unit,
    navController: NavHostController,
    onPlayMovie: (Movie, (String) -> Unit) -> Unit
) {
    MoviesRouteContent(movies, pageData, contentGrids, onFetchMovies, onLoadPage, onSelectMovie, navController, onPlayMovie)()
}

// The movies page of the route: asks for its data once on entry and draws it with
// MoviesScreenFull. onSelectMovie opens a movie's detail; onOpenMovieDetail plays it.
@Composable
fun MoviesScreenContent(
    moviesPageItems: List<Movie>,
    moviesPageData: HomePageResponse?,
    moviesPageGrids: List<ContentGrid>,
    onSelectMovie: (Movie) -> Unit,
    onFetchMoviesPage: (Int) -> Unit,
    onRequestMoviesPage: () -> Unit,
    onOpenMovieDetail: (Movie) -> Unit,
    modifier: Modifier = Modifier
) {
    LaunchedEffect(Unit) {
        // The page request is skipped by its receiver when the page is already loaded; the
        // movie list is fetched from its first page only while it is empty.
        onRequestMoviesPage()
        if (moviesPageItems.isEmpty()) onFetchMoviesPage(1)
    }
    MoviesScreenFull(
        movies = moviesPageItems,
        response = moviesPageData,
        contentGrids = moviesPageGrids,
        onMovieClick = onSelectMovie,
        onPlayMovie = onOpenMovieDetail,
        modifier = modifier
    )
}

// Maps an API grid item onto the Movie model
internal fun GridItem.toMovie(): Movie = Movie(
    this.id,
    this.displayName,
    this.description,
    this.year,
    this.displayImage ?: "",
    this.displayBanner,
    "",
    "",
    null,
    null,
    this.language?.id,
    null,
    null,
    this.language?.let { 
        // Missing fields get defaults: a null id becomes 0 and a null name becomes an empty
        // string. For example, a language with id null and name "Tamil" becomes Language(0,
        // "Tamil", null, null). The language id also goes separately into an earlier slot, where
        // it can stay null.
        Language(it.id ?: 0, it.name ?: "", null, null)
    },
    this.genres?.map { 
        // A null genres list stays null and an empty one stays empty. Each genre's null id becomes
        // 0 and its null name becomes an empty string.
        MovieGenre(it.id ?: 0, it.name ?: "", null, null, null)
    },
    this.imdb_rating,
    this.duration
)

// Helper functions for mock movies
private data class MockMovie(
    val id: Int,
    val name: String,
    val poster: String,
    val year: Int?,
    val description: String? = null,
    val language: String? = null,
    val genre: String? = null,
    val rating: Double? = null
)

/**
 * Puts the poster in the same slot that GridItem.toMovie fills from displayImage, and leaves the
 * banner slot null. Every built-in language and genre gets id 1, so they are told apart only by
 * name. The last slot gets 120, where GridItem.toMovie passes duration. A null language or genre
 * on the MockMovie leaves those slots null.
 */
private fun MockMovie.toMovie(): Movie = Movie(
    this.id,
    this.name,
    this.description,
    this.year,
    this.poster,
    null,
    "",
    "",
    null,
    null,
    null,
    null,
    null,
    this.language?.let { Language(1, it, null, null) },
    this.genre?.let { listOf(MovieGenre(1, it, null, null, null)) },
    this.rating,
    120
)
