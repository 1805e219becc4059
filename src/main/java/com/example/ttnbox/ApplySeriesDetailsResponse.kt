/*
 * Applies a series details response: the loading flag is cleared first, then seriesDetails gets
 * the payload or null.
 */
package com.example.ttnbox

internal class ApplySeriesDetailsResponse(
    private val activity: com.example.ttnbox.MainActivity,
    private val response: retrofit2.Response<com.example.ttnbox.data.model.SeriesDetailsResponse>
) {

    operator suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.isSeriesDetailsLoading.value = false
                // This needs both an HTTP success and a body flag of true, so a 200 whose body has
                // success false, or has no body, takes the error branch.
                if (response.isSuccessful && response.body()?.success == true) {
                    activity.seriesDetails.value = response.body()?.data
                    com.example.ttnbox.utils.ProductionLogger.d("MainActivity", "Series details loaded: ${response.body()?.data?.name}")
                } else {
                    com.example.ttnbox.utils.ProductionLogger.e("MainActivity", "Series details error: ${response.code()} - ${response.errorBody()?.string()}")
                    activity.seriesDetails.value = null
                }
    }
}
