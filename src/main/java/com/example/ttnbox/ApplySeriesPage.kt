/*
 * Stores a series page response and replaces the activity's seriesPageGrids with its grids.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.HomePageResponse
import kotlinx.coroutines.CoroutineScope

internal class ApplySeriesPage(
    private val activity: MainActivity,
    private val seriesData: HomePageResponse
) {

    operator suspend fun invoke(scope: CoroutineScope): Boolean? {
        activity.seriesPageData.value = seriesData
                activity.seriesPageGrids.clear()
                // Returns the result of addAll, or null when grids is null, which leaves the list
                // empty after the clear.
                return seriesData.grids?.let { activity.seriesPageGrids.addAll(it) }
    }
}
