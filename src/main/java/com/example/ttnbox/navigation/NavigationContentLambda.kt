/*
 * Builds the composable home screen and turns each of its click callbacks into selection, data
 * fetch, playback or navigation calls on the supplied callbacks and NavHostController. Movie
 * clicks first put a Movie into selection, built from an already loaded movie, a featured item or
 * a grid item, and then navigate to the movie detail route. Series clicks start a series fetch and
 * then navigate, and channel and other types go straight to playback. The companion helpers search
 * the home page grids and convert a grid item into a Movie.
 */
package com.example.ttnbox.navigation

/**
 * All lists, counts and callbacks are fixed at construction and captured by the screenContent
 * lambda, so new data needs a new instance.
 */
internal class NavigationContentLambda(
    private val featuredContent: List<com.example.ttnbox.data.model.FeaturedContentResponse>,
    private val categories: List<com.example.ttnbox.data.model.CategoryResponse>,
    private val homePageGrids: List<com.example.ttnbox.data.model.ContentGrid>,
    private val unreadNotificationCount: Int,
    private val onNotificationClick: () -> Unit,
    private val continueWatching: List<com.example.ttnbox.data.model.WatchProgress>,
    private val onContinueWatchingClick: (com.example.ttnbox.data.model.WatchProgress) -> Unit,
    private val movies: List<com.example.ttnbox.data.model.Movie>,
    private val onSelectMovie: (com.example.ttnbox.data.model.Movie) -> Unit,
    private val onFetchMovieDetails: (Int, (com.example.ttnbox.data.model.Movie?) -> Unit) -> Unit,
    private val navController: androidx.navigation.NavHostController,
    private val onFetchSeriesDetails: (Int) -> Unit,
    private val onPlayContent: (Int, String) -> Unit,
    private val onFetchChannelsByCategory: (Int) -> Unit
) {
    /**
     * Arguments go to HomeScreenContent by position, so their order must match its parameter list;
     * swapping two callbacks of the same type would still compile.
     */
    val screenContent: @androidx.compose.runtime.Composable () -> Unit = {
            com.example.ttnbox.ui.screens.HomeScreenContent(
                featuredContent,
                categories,
                homePageGrids,
                { content ->
                    when (content.content_type) {
                        "movie" -> {
                            // These values are read only in the branch that builds a temporary
                            // movie, or in the background fetch callback.
                            val movieId = content.content_id
                            // An empty banner_url falls back to image_url, so banner_url "" with
                            // image_url "a.jpg" gives "a.jpg".
                            val bannerUrl = content.banner_url.ifEmpty { content.image_url }
                            // An empty content_title falls back to title.
                            val movieName = content.content_title.ifEmpty { content.title }
                            
                            // Use the already loaded movie when available
                            val minimalMovie = movies.find { it.id == movieId }
                            // Takes the first loaded movie with a matching id, so no network call
                            // is made on this path.
                            if (minimalMovie != null) {
                                // Update with banner if needed
                                val updatedMovie = if (minimalMovie.poster.isEmpty()) {
                                    // With no poster, the featured image becomes the poster, and
                                    // an empty banner_url gives a null banner.
                                    minimalMovie.copy(
                                        poster = content.image_url,
                                        banner = content.banner_url.ifEmpty { null }
                                    )
                                } else {
                                    // With a poster present, the poster is kept and the banner
                                    // changes only when the featured banner_url is not empty.
                                    minimalMovie.copy(banner = content.banner_url.ifEmpty { minimalMovie.banner })
                                }
                                // Selection happens before the navigate call below, in both
                                // branches.
                                onSelectMovie(updatedMovie)
                            } else {
                                // Create minimal movie
                                val tempMovie = com.example.ttnbox.data.model.Movie(
                                    movieId,
                                    movieName,
                                    content.description.ifEmpty { null },
                                    null,
                                    content.image_url,
                                    content.banner_url.ifEmpty { null },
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
                                )
                                // The temporary movie is selected at once so the detail screen has
                                // a title and images. The fetch result may select a fuller movie
                                // later.
                                onSelectMovie(tempMovie)
                                // Fetch in background
                                onFetchMovieDetails(movieId) { loadedMovie ->
                                    loadedMovie?.let {
                                        // Stores the banner URL (or the image URL fallback) as the
                                        // banner of the loaded movie; a null result leaves the
                                        // minimal movie selected.
                                        onSelectMovie(it.copy(banner = bannerUrl))
                                    }
                                }
                            }
                            // Navigation does not wait for the background fetch to finish.
                            navController.navigate(Screen.MovieDetail.createRoute(movieId))
                        }
                        "series" -> {
                            // Series details are requested before navigating. No movie selection
                            // is involved.
                            onFetchSeriesDetails(content.content_id)
                            navController.navigate(Screen.SeriesDetail.createRoute(content.content_id))
                        }
                        "channel" -> {
                            // Channels are played without any navigation. The type is passed as
                            // the literal "channel".
                            onPlayContent(content.content_id, "channel")
                        }
                        else -> {
                            // Any other content_type is passed to playback unchanged.
                            onPlayContent(content.content_id, content.content_type)
                        }
                    }
                },
                {
                    // These argument slots are pure navigation callbacks to fixed routes.
                    navController.navigate(Screen.LiveTv.route)
                },
                { categoryId, categoryName ->
                    onFetchChannelsByCategory(categoryId)
                    // Channels for the category are requested before navigating. The route carries
                    // both the id and the name.
                    navController.navigate(Screen.Category.createRoute(categoryId, categoryName))
                },
                {
                    navController.navigate(Screen.Movies.route)
                },
                {
                    // Like the other fixed-route callbacks, this only navigates.
                    navController.navigate(Screen.Catchup.route)
                },
                { itemId, contentType ->
                    when (contentType) {
                        "movie" -> {
                            // Use grid item data immediately
                            val gridItem = findGridItemByIdAndType(homePageGrids, itemId, "movie")
                            
                            // Create minimal movie from grid item data first
                            val minimalMovie: com.example.ttnbox.data.model.Movie? = if (gridItem != null) {
                                // The grid lookup matches on both id and the "movie" type, so an
                                // item of another type with the same id is skipped. The loaded
                                // movies list is searched only when no grid item matches.
                                gridItemToMovie(gridItem)
                            } else {
                                // If grid item not found, try to find in movies list
                                movies.find { it.id == itemId }
                            }
                            
                            // When neither source has the id, nothing is selected but navigation
                            // still happens. This branch starts no details fetch.
                            minimalMovie?.let { movie ->
                                onSelectMovie(movie)
                            }
                            
                            // Navigate to details screen immediately
                            navController.navigate(Screen.MovieDetail.createRoute(itemId))
                        }
                        "series" -> {
                            // Fetch full series details
                            onFetchSeriesDetails(itemId)
                            // Series grid items are handled the same way as featured series.
                            navController.navigate(Screen.SeriesDetail.createRoute(itemId))
                        }
                        "channel" -> {
                            // Play channel directly
                            onPlayContent(itemId, "channel")
                        }
                        else -> {
                            // For other types, try to play the content
                            onPlayContent(itemId, contentType)
                        }
                    }
                },
                {
                    // Search also just navigates to a fixed route.
                    navController.navigate(Screen.Search.route)
                },
                unreadNotificationCount,
                onNotificationClick,
                continueWatching,
                { progress -> onContinueWatchingClick(progress) }
            )
    }
    
    /**
     * The helpers are private and stateless. They take the grids as parameters rather than reading
     * the instance fields.
     */
    companion object {
        /**
         * Converts GridItem to Movie object for details screen.
         */
        private fun gridItemToMovie(gridItem: com.example.ttnbox.data.model.GridItem): com.example.ttnbox.data.model.Movie {
            // The Movie constructor is positional. A null displayImage becomes "", null genres
            // stay null, and a genre's null id or name defaults to 0 or "".
            return com.example.ttnbox.data.model.Movie(
                gridItem.id,
                gridItem.displayName,
                gridItem.description,
                gridItem.year,
                gridItem.displayImage ?: "",
                gridItem.displayBanner,
                "",
                "",
                null,
                null,
                gridItem.language?.id,
                null,
                null,
                null,
                gridItem.genres?.map { genre ->
                    com.example.ttnbox.data.model.MovieGenre(
                        genre.id ?: 0,
                        genre.name ?: "",
                        null,
                        null,
                        null
                    )
                },
                gridItem.imdb_rating,
                gridItem.duration
            )
        }
        
        /**
         * Finds a GridItem by ID AND content_type from home page grids.
         * This ensures we get the correct item even if multiple items have the same ID.
         */
        private fun findGridItemByIdAndType(homePageGrids: List<com.example.ttnbox.data.model.ContentGrid>, id: Int, contentType: String): com.example.ttnbox.data.model.GridItem? {
            // Grids with null items count as empty, and items keep the order of their grids.
            val allGridItems = homePageGrids.flatMap { it.items ?: emptyList() }
            // The first item in grid order that matches both id and contentType wins.
            return allGridItems.find { it.id == id && it.contentType == contentType }
        }
        
        /**
         * Finds a GridItem by ID from home page grids.
         */
        private fun findGridItemById(homePageGrids: List<com.example.ttnbox.data.model.ContentGrid>, id: Int): com.example.ttnbox.data.model.GridItem? {
            // Items are flattened in the same way as in findGridItemByIdAndType.
            val allGridItems = homePageGrids.flatMap { it.items ?: emptyList() }
            // Only the id is compared, so the first item with that id is returned whatever its
            // type.
            return allGridItems.find { it.id == id }
        }
    }
}
