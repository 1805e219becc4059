package com.example.ttnbox.ui.screens

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavHostController
import androidx.tv.foundation.lazy.list.TvLazyColumn
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import androidx.tv.foundation.lazy.list.TvLazyRow
import androidx.tv.material3.Border
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.Surface
import androidx.tv.material3.Text
import coil.compose.AsyncImage
import coil.request.ImageRequest
import com.example.ttnbox.data.model.SeriesDetails
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.navigation.SeriesDetailComposable

/**
 * The `series_detail/{seriesId}` route: fetches the details and plays episodes through
 * SeriesDetailComposable, which draws the screen below.
 */
@Composable
fun SeriesDetailScreen(
    seriesId: Int,
    series: Series?,
    onFetchSeriesDetails: (Int) -> Unit,
    seriesDetails: SeriesDetails?,
    isLoading: Boolean,
    onPlayContent: (Int, String) -> Unit,
    onEpisodesChanged: (List<SeriesEpisode>, Int, String?) -> Unit,
    onPlayEpisode: (SeriesEpisode, (String) -> Unit) -> Unit,
    navController: NavHostController
) = SeriesDetailComposable(
    seriesId, series, seriesDetails, isLoading, onFetchSeriesDetails, onPlayContent,
    onEpisodesChanged, onPlayEpisode, navController
)

/**
 * Series header, season tabs, the episodes of the selected season and the cast. API episodes go
 * to onEpisodeClick; without API seasons the series' own (legacy) episodes go to onPlayEpisode.
 */
@Composable
fun SeriesDetailScreen(
    series: Series,
    seriesDetails: SeriesDetails?,
    isLoading: Boolean,
    onEpisodeClick: (SeriesEpisode) -> Unit = {},
    onPlayEpisode: (Episode) -> Unit = {},
    onNavigateBack: () -> Unit,
    modifier: Modifier = Modifier
) {
    val seasons = seriesDetails?.seasons ?: emptyList()
    val hasApiData = seasons.isNotEmpty()
    val selectedSeasonIndex = remember { mutableIntStateOf(0) }
    val currentSeason = seasons.getOrNull(selectedSeasonIndex.intValue)
    val apiEpisodes = currentSeason?.episodes ?: emptyList()

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(AppColors.bgDark)
    ) {
        AsyncImage(
            model = ImageRequest.Builder(LocalContext.current)
                .data(seriesDetails?.banner ?: seriesDetails?.poster ?: series.poster ?: "")
                .crossfade(true)
                .build(),
            contentDescription = series.name,
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop,
            alpha = 0.3f
        )

        if (isLoading) {
            Text(
                text = "Loading episodes...",
                color = AppColors.textGrey,
                fontSize = 16.sp,
                modifier = Modifier.align(Alignment.Center)
            )
        } else {
            TvLazyColumn(modifier = Modifier.fillMaxSize()) {
                item {
                    Column(
                        modifier = Modifier
                            .widthIn(max = 700.dp)
                            .padding(start = 50.dp, top = 60.dp, end = 50.dp, bottom = 20.dp)
                    ) {
                        Text(
                            text = (seriesDetails?.name ?: series.name).uppercase(),
                            color = Color.White,
                            fontSize = 36.sp,
                            fontWeight = FontWeight.Black,
                            maxLines = 2
                        )
                        seriesDetails?.let { details ->
                            Text(
                                text = listOf(details.getMetaInfo(), details.getRatingText(), details.getGenresText())
                                    .filter { it.isNotEmpty() }
                                    .joinToString("  •  "),
                                color = AppColors.accent,
                                fontSize = 14.sp,
                                modifier = Modifier.padding(top = 8.dp)
                            )
                        }
                        (seriesDetails?.description ?: series.description)?.let {
                            Text(
                                text = it,
                                color = Color(0xFFCCCCCC),
                                fontSize = 14.sp,
                                maxLines = 3,
                                overflow = TextOverflow.Ellipsis,
                                modifier = Modifier.padding(top = 12.dp)
                            )
                        }
                    }
                }

                if (hasApiData) {
                    item {
                        TvLazyRow(
                            modifier = Modifier.padding(bottom = 20.dp),
                            contentPadding = PaddingValues(horizontal = 50.dp),
                            horizontalArrangement = Arrangement.spacedBy(12.dp)
                        ) {
                            items(seasons.size) { index ->
                                val season = seasons[index]
                                SeriesSeasonTab(
                                    title = season.getDisplayName(),
                                    episodeCount = season.episodeCount,
                                    isSelected = index == selectedSeasonIndex.intValue,
                                    onClick = { selectedSeasonIndex.intValue = index }
                                )
                            }
                        }
                    }
                }

                item {
                    SeriesDetailEpisodesItem(hasApiData, apiEpisodes, series, onEpisodeClick, currentSeason, onPlayEpisode)(this)
                }

                // The cast item reads actors with !!, so it is only added when actors is set.
                if (seriesDetails?.actors != null) {
                    item { SeriesDetailCastItem(seriesDetails)(this) }
                }
            }
        }

        Surface(
            onClick = onNavigateBack,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(30.dp)
                .size(50.dp),
            shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(50.dp)),
            colors = ClickableSurfaceDefaults.colors(
                containerColor = Color.White.copy(alpha = 0.1f),
                focusedContainerColor = AppColors.accent
            ),
            scale = ClickableSurfaceDefaults.scale(focusedScale = 1.1f),
            content = ComposableSingletonsSeriesDetailScreen.closeButtonContent
        )
    }
}

/** One season tab; a null episode count leaves the count line out. */
@Composable
private fun SeriesSeasonTab(
    title: String,
    episodeCount: Int?,
    isSelected: Boolean,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier,
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = if (isSelected) AppColors.accent else AppColors.bgCard,
            focusedContainerColor = if (isSelected) AppColors.accent else AppColors.bgHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f)
    ) {
        Column(modifier = Modifier.padding(horizontal = 18.dp, vertical = 8.dp)) {
            val textColor = if (isSelected) Color.Black else Color.White
            Text(text = title, color = textColor, fontSize = 14.sp, fontWeight = FontWeight.Bold)
            episodeCount?.let {
                Text(text = "$it Episodes", color = textColor, fontSize = 11.sp)
            }
        }
    }
}

/** The cast line of the series, as the API gives it. */
@Composable
internal fun CastSection(actors: String) {
    Column(modifier = Modifier.padding(start = 50.dp, end = 50.dp, bottom = 40.dp)) {
        Text(text = "Cast", color = Color.White, fontSize = 18.sp, fontWeight = FontWeight.Bold)
        Text(
            text = actors,
            color = AppColors.textGrey,
            fontSize = 14.sp,
            modifier = Modifier.padding(top = 6.dp)
        )
    }
}

/** Stand-in episodes for a season the series lists none for. */
internal fun generatePlaceholderEpisodes(seasonNumber: Int): List<Episode> =
    (1..8).map { number ->
        Episode(seasonNumber * 100 + number, seasonNumber, number, "Episode $number", "", "", "", "")
    }

/** The content type items() uses when none is given: none. */
internal object ApiEpisodeKey : (SeriesEpisode) -> Any? {
    override fun invoke(episode: SeriesEpisode): Any? = null
}

internal object LegacyEpisodeKey : (Episode) -> Any? {
    override fun invoke(episode: Episode): Any? = null
}

internal class ApiEpisodeContentType(
    private val key: (SeriesEpisode) -> Any?,
    private val episodes: List<SeriesEpisode>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(episodes[index])
}

internal class LegacyEpisodeContentType(
    private val key: (Episode) -> Any?,
    private val episodes: List<Episode>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = key(episodes[index])
}

internal class ApiEpisodeItemContent(
    private val episodes: List<SeriesEpisode>,
    private val onPlay: (SeriesEpisode) -> Unit
) {
    @Composable
    operator fun invoke(itemScope: TvLazyListItemScope, index: Int) {
        val episode = episodes[index]
        ApiEpisodeCard(episode, onClick = remember(onPlay, episode) { { onPlay(episode) } })
    }
}

/** Zero-argument click action that reports its bound episode to the callback. */
internal class LegacyEpisodeClick(
    private val onPlay: (Episode) -> Unit,
    private val episode: Episode
) : () -> Unit {
    override fun invoke() {
        onPlay(episode)
    }
}

@Composable
private fun ApiEpisodeCard(episode: SeriesEpisode, onClick: () -> Unit, modifier: Modifier = Modifier) =
    SeriesEpisodeCard(episode.thumbnail, episode.displayTitle, episode.getDurationText(), onClick, modifier)

@Composable
internal fun LegacyEpisodeCard(episode: Episode, onClick: () -> Unit, modifier: Modifier = Modifier) =
    SeriesEpisodeCard(episode.thumbnail, "E${episode.episodeNumber}. ${episode.title}", episode.duration, onClick, modifier)

/** The card both episode kinds draw: thumbnail, title and duration. */
@Composable
private fun SeriesEpisodeCard(
    thumbnail: String?,
    title: String,
    duration: String,
    onClick: () -> Unit,
    modifier: Modifier
) {
    Surface(
        onClick = onClick,
        modifier = modifier.width(240.dp),
        shape = ClickableSurfaceDefaults.shape(shape = RoundedCornerShape(8.dp)),
        colors = ClickableSurfaceDefaults.colors(
            containerColor = AppColors.bgCard,
            focusedContainerColor = AppColors.bgHover
        ),
        scale = ClickableSurfaceDefaults.scale(focusedScale = 1.08f),
        border = ClickableSurfaceDefaults.border(
            focusedBorder = Border(
                border = BorderStroke(2.dp, AppColors.accent),
                shape = RoundedCornerShape(8.dp)
            )
        )
    ) {
        Column {
            AsyncImage(
                model = ImageRequest.Builder(LocalContext.current)
                    .data(thumbnail ?: "")
                    .crossfade(true)
                    .build(),
                contentDescription = title,
                contentScale = ContentScale.Crop,
                modifier = Modifier
                    .fillMaxWidth()
                    .height(135.dp)
            )
            Row(
                modifier = Modifier.padding(10.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.weight(1f)
                )
                if (duration.isNotEmpty()) {
                    Text(
                        text = duration,
                        color = AppColors.textGrey,
                        fontSize = 11.sp,
                        modifier = Modifier.padding(start = 8.dp)
                    )
                }
            }
        }
    }
}
