/*
 * Chooses the hero banner each time it composes. The API branch needs hasApiData and a non-null
 * featuredHero and keys everything on the hero's effectiveContentId; the fallback branch keys on
 * the fallback movie's id. Both branches read the My List and loading id sets from their State
 * holders during composition, so a change to either set recomposes the banner with new flags. Play
 * and toggle actions forward to onPlayMovie or MyListManager.toggleMyList.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.example.ttnbox.data.model.HeroItem
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.utils.MyListManager

// Hero section of the movies list: the API hero when available, else the fallback movie.
internal class MoviesScreenFullItemContent(
    private val hasApiData: Boolean,
    private val featuredHero: HeroItem?,
    private val fallbackFeaturedMovie: Movie?,
    private val myListIdsDelegate: State<Set<Int>>,
    private val loadingIdsDelegate: State<Set<Int>>,
    private val movies: List<Movie>,
    private val onPlayMovie: (Movie) -> Unit,
) {
    @Composable
    operator fun invoke() {
        val h = this.featuredHero
        // Example: hasApiData false with a hero present still takes the fallback branch; the hero
        // is shown only when both conditions hold.
        when {
            hasApiData && h != null -> {
                val effectiveId = h.effectiveContentId
                val myListIds = myListIdsDelegate.value
                val isInMyList = myListIds.contains(effectiveId)
                val loadingIds = loadingIdsDelegate.value
                val isMyListLoading = loadingIds.contains(effectiveId)
                val onPlayMovie: (Movie) -> Unit = onPlayMovie
                // Remembered toggle action, recreated only when the content id changes.
                val onToggle = remember(effectiveId) {
                    { MyListManager.toggleMyList(effectiveId) }
                }
                ApiMoviesHeroBanner(h, isInMyList, isMyListLoading, { playHero(h, movies, onPlayMovie) }, onToggle)
            }
            fallbackFeaturedMovie != null -> {
                val movie = fallbackFeaturedMovie
                val isInMyList = myListIdsDelegate.value.contains(movie.id)
                val isMyListLoading = loadingIdsDelegate.value.contains(movie.id)
                val onPlayMovie: (Movie) -> Unit = onPlayMovie
                MoviesHeroBanner(movie, isInMyList, isMyListLoading, { playMovie(onPlayMovie, movie) }, { toggleMovie(movie) })
            }
            else -> {
                // With no hero source nothing is drawn.
            }
        }
    }

    companion object {
        fun playMovie(onPlayMovie: (Movie) -> Unit, movie: Movie) {
            onPlayMovie.invoke(movie)
        }

        // Plays the matching movie, or a movie built from the hero item when none matches.
        fun playHero(item: HeroItem, movies: List<Movie>, onPlayMovie: (Movie) -> Unit) {
            val id = item.effectiveContentId
            // firstOrNull takes the first movie with that id, so with movie ids 3, 7, 7 and a hero
            // id of 7 the earlier 7 is played.
            val match = movies.firstOrNull { it.id == id }
            if (match != null) {
                onPlayMovie.invoke(match)
            } else {
                val placeholder = Movie(
                    id, item.displayTitle, item.description, item.year, item.displayImage, item.displayBanner,
                    "", "", null, null, item.language?.id, null, null, null, null,
                    item.imdb_rating?.toDoubleOrNull(), null,
                )
                onPlayMovie.invoke(placeholder)
            }
        }

        /**
         * Toggles by the movie's own id, whereas the API branch toggles by the hero's
         * effectiveContentId.
         */
        fun toggleMovie(movie: Movie) {
            MyListManager.toggleMyList(movie.id)
        }
    }
}
