/*
 * Loads the home sections. Channels, movies and series start as concurrent children of the scope,
 * and favorites and continue watching run on the main thread while they load. Only after all three
 * fetches finish are the counts logged and the heartbeat scheduled. If a fetch throws, the
 * exception propagates out of awaitAll, so the heartbeat is not scheduled.
 */
package com.example.ttnbox

import com.example.ttnbox.utils.ProductionLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.withContext

private suspend fun MainActivity.channelsJob() {
    fetchChannelsAsync()
}

private suspend fun MainActivity.moviesJob() {
    fetchMoviesPageAsync()
}

private suspend fun MainActivity.seriesJob() {
    fetchSeriesPageAsync()
}

private suspend fun MainActivity.favoritesAndLoadContinueWatchingJob() {
    withContext(Dispatchers.Main) {
        // Load favorites first
        fetchFavorites()
        
        // Load continue watching
        loadContinueWatching()
    }
}

private suspend fun MainActivity.scheduleHeartbeatJob() {
    withContext(Dispatchers.Main) { scheduleHeartbeat() }
}

internal suspend fun CoroutineScope.loadHomeSections(activity: MainActivity) {
    val ch = async { activity.channelsJob() }
    val movies = async { activity.moviesJob() }
    val series = async { activity.seriesJob() }
    
    // Load favorites and continue watching on the main thread while the sections load
    activity.favoritesAndLoadContinueWatchingJob()

    // Suspends until all three fetches finish, so the sizes logged below reflect completed loads.
    awaitAll(ch, movies, series)
    ProductionLogger.d(
        "MainActivity",
        "Background data loaded: Channels=${activity._channels.size}, Movies grids=${activity._moviesPageGrids.size}, Series grids=${activity._seriesPageGrids.size}"
    )
    
    // Schedule heartbeat after all data loading
    activity.scheduleHeartbeatJob()
}
