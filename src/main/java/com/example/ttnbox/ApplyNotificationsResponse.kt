/*
 * Writes a completed notifications response into the activity's state, and clears the loading flag
 * first so that it resets whatever the outcome.
 */
package com.example.ttnbox

internal class ApplyNotificationsResponse(
    private val activity: com.example.ttnbox.MainActivity,
    private val response: retrofit2.Response<List<com.example.ttnbox.data.model.NotificationItem>>
) {

    operator suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity.isNotificationsLoading.value = false
                if (response.isSuccessful && response.body() != null) {
                    // Clearing before addAll replaces the list instead of appending to it, so
                    // loading 5 items twice leaves 5, not 10. On failure the old list stays as it
                    // was.
                    activity.notifications.clear()
                    activity.notifications.addAll(response.body()!!)
                    com.example.ttnbox.utils.ProductionLogger.d("MainActivity", "Notifications loaded: ${activity.notifications.size}")
                } else {
                    com.example.ttnbox.utils.ProductionLogger.e("MainActivity", "Notifications error: ${response.code()} - ${response.errorBody()?.string()}")
                }
    }
}
