package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class SeriesCarouselItem(
    private val seriesResults: List<SearchResultItem>,
    private val series: List<Series>,
    private val onSeriesClick: (Series) -> Unit,
    private val onNavigateToSeries: (Any?) -> Unit,
) : (TvLazyListItemScope, Composer, Int) -> Unit {
    override fun invoke(
        item: TvLazyListItemScope,
        composer: Composer,
        changed: Int,
    ) {
        if ((changed and 0x51) == 0x10 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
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
            modifier = null,
            composer,
            0x01c6,
            0x10,
        )
    }
}
