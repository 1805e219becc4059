/*
 * Stores a movies page response on the activity and rebuilds _moviesPageGrids from its grids.
 */
package com.example.ttnbox

private class MainActivityFetchMoviesPageAsync2(
    private val activity: com.example.ttnbox.MainActivity,
    private val moviesData: com.example.ttnbox.data.model.HomePageResponse
) {

    operator suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): Boolean? {
        activity._moviesPageData.value = moviesData
            activity._moviesPageGrids.clear()
            // Null grids leave the list cleared and return null; otherwise the true or false from
            // addAll is returned.
            return moviesData.grids?.let { activity._moviesPageGrids.addAll(it) }
    }
}
