/*
 * Marks notification loading as finished by clearing _isNotificationsLoading, and leaves the
 * notifications themselves alone.
 */
package com.example.ttnbox

private class MainActivityFetchNotifications12(
    private val activity: com.example.ttnbox.MainActivity
) {

    operator suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        activity._isNotificationsLoading.value = false
    }
}
