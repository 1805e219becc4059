/*
 * Connects search results to navigation. Each result type stores or fetches its data through the
 * callbacks and then opens its destination. The lambdas are passed by position in the order
 * SearchScreen expects them. Back goes up one level. Channels are played directly through
 * onPlayContent, and movies and series open detail routes keyed by id.
 */
package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.ui.screens.SearchScreen
import com.example.ttnbox.ui.screens.Series

/**
 * 渲染搜索页面内容，处理搜索结果点击事件的路由逻辑。
 */
class SearchRouteContent(
    private val channels: List<ChannelResponse>,
    private val movies: List<Movie>,
    private val series: List<Series>,
    private val homePageGrids: List<ContentGrid>,
    private val onPlayContent: (Int, String) -> Unit,
    private val navController: NavController,
    private val onSelectMovie: (Movie) -> Unit,
    private val onFetchSeriesDetails: (Int) -> Unit,
    private val onFetchMovieDetails: (Int, (Movie?) -> Unit) -> Unit,
) {
    @Composable
    operator fun invoke() {
        SearchScreen(
            channels,
            movies,
            series,
            homePageGrids,
            {
                navController.navigateUp()
            },
            { response ->
                onPlayContent(response.id, "channel")
            },
            { movie ->
                onSelectMovie(movie)
                // The movie is stored before navigating, so the detail destination can read it
                // when it opens.
                navController.navigate(Screen.MovieDetail.createRoute(movie.id))
            },
            { item ->
                onFetchSeriesDetails(item.id)
                // The series fetch starts before navigating. Its details arrive asynchronously
                // while the detail route is already showing.
                navController.navigate(Screen.SeriesDetail.createRoute(item.id))
            },
            { id, title, posterUrl ->
                // 先用已知信息占位，详情加载完成后再替换
                onSelectMovie(Movie(
                    id,
                    title,
                    null,
                    null,
                    posterUrl ?: "",
                    null,
                    "",
                    "",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null
                ))
                // The route opens right away with the placeholder movie. If the fetch returns
                // null, the placeholder stays selected.
                navController.navigate(Screen.MovieDetail.createRoute(id))
                onFetchMovieDetails(id) { movie ->
                    if (movie != null) {
                        onSelectMovie(movie)
                    }
                }
            },
            { id ->
                onFetchSeriesDetails(id)
                // Same fetch-then-navigate order as the series result above, but driven by a bare
                // id.
                navController.navigate(Screen.SeriesDetail.createRoute(id))
            },
        )
    }
}
