/*
 * Shows series search results as a poster carousel row. A click opens the first loaded series with
 * the same id, or otherwise navigates using only the result's id.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable

@Composable
internal fun SeriesCarouselItem(
    seriesResults: List<SearchResultItem>,
    series: List<Series>,
    onSeriesClick: (Series) -> Unit,
    onNavigateToSeries: (Int) -> Unit,
) {
    ResultCarouselRow(
        title = "\uD83D\uDCFA Series",
        items = seriesResults,
        isChannel = false,
        onItemClick = { result ->
            series
                .find { it.id == result.id }
                ?.let(onSeriesClick)
                ?: onNavigateToSeries(result.id)
        },
    )
}
