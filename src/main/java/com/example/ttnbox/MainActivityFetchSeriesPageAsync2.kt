/*
 * Puts a series page response into _seriesPageData and refills _seriesPageGrids from its grids.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.HomePageResponse
import kotlinx.coroutines.CoroutineScope

private class MainActivityFetchSeriesPageAsync2(
    private val activity: MainActivity,
    private val seriesData: HomePageResponse
) {

    operator suspend fun invoke(scope: CoroutineScope): Boolean? {
        activity._seriesPageData.value = seriesData
            activity._seriesPageGrids.clear()
            // When grids is null, the list stays empty after the clear, and null is returned
            // instead of the result of addAll.
            return seriesData.grids?.let { activity._seriesPageGrids.addAll(it) }
    }
}
