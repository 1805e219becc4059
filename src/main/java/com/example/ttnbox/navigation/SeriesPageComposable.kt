/*
 * Shows the series page and requests its data when the page enters composition. Clicking a series
 * selects it before navigating to its detail route. Playing a series starts its first episode, and
 * does nothing if the series has none.
 */
package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.ui.screens.Series

@Composable
fun SeriesPageComposable(
    seriesPageData: HomePageResponse?,
    seriesPageGrids: List<ContentGrid>,
    onFetchSeriesPage: () -> Unit,
    onSelectSeries: (Series) -> Unit,
    onPlayContent: (Int, String) -> Unit,
    navController: NavHostController
) {
    // Keyed on Unit, so the fetch reruns only if this composable leaves and re-enters composition.
    LaunchedEffect(Unit) {
        onFetchSeriesPage()
    }

    com.example.ttnbox.ui.screens.SeriesScreen(
        homePageResponse = seriesPageData,
        extraGrids = seriesPageGrids,
        onSeriesClick = { series ->
            onSelectSeries(series)
            navController.navigate(Screen.SeriesDetail.createRoute(series.id))
        },
        onPlaySeries = { series ->
            series.episodes.firstOrNull()?.let { firstEpisode ->
                onPlayContent(firstEpisode.id, "episode")
            }
        }
    )
}
