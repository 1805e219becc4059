package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.tv.foundation.lazy.list.TvLazyListItemScope
import com.example.ttnbox.data.model.Movie

internal class MovieCarouselItem(
    private val movieResults: List<SearchResultItem>,
    private val movies: List<Movie>,
    private val onMovieClick: (Movie) -> Unit,
    private val onNavigateToMovie: (Any?, Any?, Any?) -> Unit,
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
            title = "\uD83C\uDFAC Movies",
            items = movieResults,
            isChannel = false,
            onItemClick = { result ->
                movies
                    .find { it.id == result.id }
                    ?.let { onMovieClick(it) }
                    ?: onNavigateToMovie(result.id, result.title, result.imageUrl)
            },
            modifier = null,
            composer,
            0x01c6,
            0x10,
        )
    }
}
