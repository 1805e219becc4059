/*
 * Clears the series details loading flag and resets _seriesDetails to null, so earlier details are
 * not kept.
 */
package com.example.ttnbox

private class MainActivityFetchSeriesDetails12(
    private val activity: com.example.ttnbox.MainActivity
) {

    operator suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity._isSeriesDetailsLoading.value = false
                activity._seriesDetails.value = null
    }
}
