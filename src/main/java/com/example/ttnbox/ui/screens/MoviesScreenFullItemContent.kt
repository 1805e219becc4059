package com.example.ttnbox.ui.screens

import androidx.compose.runtime.H0_2
import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.compose.runtime.g_2
import androidx.tv.foundation.lazy.list.o_2
import app.function.TernaryFunction
import app.function.UnaryFunction
import app.function.VoidAction
import com.example.ttnbox.data.model.HeroItem
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.utils.MyListManager
import kotlin.text.k

// Hero section of the movies list: the API hero when available, else the fallback movie.
internal class MoviesScreenFullItemContent(
    private val hasApiData: Boolean,
    private val featuredHero: HeroItem?,
    private val fallbackFeaturedMovie: Movie?,
    private val myListIdsDelegate: H0_2,
    private val loadingIdsDelegate: H0_2,
    private val movies: List<Movie>,
    private val onPlayMovie: UnaryFunction<Movie, Unit>,
) : TernaryFunction<o_2, h_2, Int, Unit> {
    override fun invoke(arg0: o_2, arg1: h_2, arg2: Int) {
        val composer = arg1 as l_2
        if ((arg2 and 0x51) == 0x10 && composer.C()) {
            composer.O()
            return
        }
        val h = this.featuredHero
        // Order matters: the API hero wins only with hasApiData true and a non-null hero.
        // Otherwise the fallback movie is shown; with neither, nothing is drawn.
        when {
            hasApiData && h != null -> {
                composer.T(875899648)
                val effectiveId = h.effectiveContentId
                val myListIds = moviesScreenFullMyListIds(myListIdsDelegate)
                // The API hero's My List state is keyed by effectiveContentId, but the fallback
                // branch is keyed by movie.id.
                val isInMyList = myListIds.contains(effectiveId)
                val loadingIds = moviesScreenFullLoadingIds(loadingIdsDelegate)
                val isMyListLoading = loadingIds.contains(effectiveId)
                val onPlayMovie: UnaryFunction<Movie, Unit> = onPlayMovie
                val onPlay = HeroSectionFactory(h, movies, onPlayMovie)
                // Remembered toggle action, recreated only when the content id changes.
                composer.T(-1357154108)
                val changed = composer.d(effectiveId)
                var vR = composer.K()
                // The action is also rebuilt when K() returns g_2.a.
                if (changed || vR == g_2.a) {
                    vR = VoidAction {
                        MyListManager.toggleMyList(effectiveId)
                    }
                    composer.f0(vR)
                }
                val vR2 = vR as VoidAction
                composer.r(false)
                ApiMoviesHeroBanner(h, isInMyList, isMyListLoading, onPlay, vR2, null, composer, 0x8, 0x20)
                composer.r(false)
            }
            fallbackFeaturedMovie != null -> {
                composer.T(878023985)
                val movie = fallbackFeaturedMovie
                val isInMyList = moviesScreenFullMyListIds(myListIdsDelegate).contains(movie.id)
                val isMyListLoading = moviesScreenFullLoadingIds(loadingIdsDelegate).contains(movie.id)
                val onPlayMovie: UnaryFunction<Movie, Unit> = onPlayMovie
                val onPlay = ClickActionLambda(1, onPlayMovie, movie)
                // This branch's toggle is built fresh on every run, unlike the remembered action
                // in the API branch.
                MoviesHeroBanner(movie, isInMyList, isMyListLoading, onPlay, ThunkLambda(0, movie), null, composer, 0x8, 0x20)
                composer.r(false)
            }
            else -> {
                // With no hero source the start and end calls stay paired, even though nothing is
                // drawn.
                composer.T(878596741)
                composer.r(false)
            }
        }
    }

    companion object {
        fun playMovie(onPlayMovie: UnaryFunction<Movie, Unit>, movie: Movie) {
            onPlayMovie.invoke(movie)
        }

        // Plays the matching movie, or a movie built from the hero item when none matches.
        fun playHero(item: HeroItem, movies: List<Movie>, onPlayMovie: UnaryFunction<Movie, Unit>) {
            val id = item.effectiveContentId
            // The first movie whose id equals the content id wins; later duplicates are ignored.
            val match = movies.firstOrNull { it.id == id }
            if (match != null) {
                onPlayMovie.invoke(match)
            } else {
                // Fields HeroItem lacks become empty strings or null. Language and rating stay
                // null when absent on the item.
                val placeholder = Movie(
                    id, item.displayTitle, item.description, item.year, item.displayImage, item.displayBanner,
                    "", "", null, null, item.language?.id, null, null, null, null,
                    item.imdb_rating?.let { k.y(it) }, null,
                )
                onPlayMovie.invoke(placeholder)
            }
        }

        /**
         * This toggles by movie.id, the same key the fallback branch checks for My List state.
         */
        fun toggleMovie(movie: Movie) {
            MyListManager.toggleMyList(movie.id)
        }
    }
}
