/*
 * Replaces the notification with a matching id by a copy marked read. If no id matches, the list
 * is left unchanged but the read is still logged.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.NotificationItem
import com.example.ttnbox.utils.ProductionLogger

internal fun markNotificationRead(activity: MainActivity, notification: NotificationItem) {
    val index = activity.notifications.indexOfFirst { item -> item.id == notification.id }
    if (index >= 0) {
        activity.notifications[index] = with(activity) { notification.copyWithReadState(true) }
    }
    ProductionLogger.d("MainActivity", "Notification marked as read: ${notification.id}")
}
