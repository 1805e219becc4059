/*
 * Applies a DVR EPG response to the activity. It first clears the loading flag, then stores parsed
 * data on success, or empty data on an error code or a missing body, and logs either outcome.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.DvrChannel
import com.example.ttnbox.data.model.DvrEpgData
import com.example.ttnbox.utils.ProductionLogger
import retrofit2.Response

class DvrEpgUpdate(
    private val activity: MainActivity,
    private val response: Response<Map<String, Map<String, DvrChannel>>>
) {
    fun run() {
        activity.isDvrEpgLoading.value = false
        if (response.isSuccessful && response.body() != null) {
            val rawData = response.body()!!
            // An empty map skips parsing and stores the same empty value that the error path uses.
            // The logged size is the number of outer map keys.
            activity.dvrEpgData.value = if (rawData.isEmpty()) DvrEpgData.empty() else DvrEpgData.fromRawResponse(rawData)
            ProductionLogger.d("MainActivity", "DVR EPG loaded: ${rawData.size} dates")
        } else {
            ProductionLogger.e("MainActivity", "DVR EPG error: ${response.code()}")
            activity.dvrEpgData.value = DvrEpgData.empty()
        }
    }
}
