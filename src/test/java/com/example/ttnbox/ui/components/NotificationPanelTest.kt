/*
 * Shows NotificationPanel with a fixed list to check the unread count, the read callback, and the
 * empty and loading states. The list is parsed by Gson from JSON in the server's shape: items 1
 * and 3 are unread and item 2 is read. The show helper sets the content once per test, with only
 * the list, the loading flag and the read callback varying.
 */
package com.example.ttnbox.ui.components

import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.ttnbox.data.model.NotificationItem
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class NotificationPanelTest {

    @get:Rule
    val composeRule = createComposeRule()

    // As GET notifications sends them
    private val notifications = Gson().fromJson(
        """[{"id": 1, "subscriber_id": 5, "title": "Plan expires soon", "message": "Renew before Friday",
             "type": "subscription", "priority": "high", "is_read": false, "created_at": null, "updated_at": null},
            {"id": 2, "subscriber_id": 5, "title": "New movies", "message": "Ten new titles",
             "type": "content", "priority": "normal", "is_read": true, "created_at": null, "updated_at": null},
            {"id": 3, "subscriber_id": 5, "title": "Maintenance", "message": "Sunday 2 am",
             "type": "announcement", "priority": "normal", "is_read": false, "created_at": null, "updated_at": null}]""",
        Array<NotificationItem>::class.java
    ).toList()

    /**
     * The panel is shown with true as its first argument and two no-op callbacks; only the read
     * callback is ever recorded.
     */
    private fun show(list: List<NotificationItem>, isLoading: Boolean = false, onRead: (NotificationItem) -> Unit = {}) {
        composeRule.setContent {
            TTNBoxTheme { NotificationPanel(true, list, isLoading, {}, {}, onRead) }
        }
    }

    @Test
    fun showsUnreadCountAndMarksAnUnreadCardReadOnClick() {
        val read = mutableListOf<Int>()
        show(notifications, onRead = { read += it.id })

        // Items 1 and 3 have is_read false, hence 2.
        composeRule.onNodeWithText("2 unread").assertExists()
        // The read item is clicked first and must not be reported; only the unread item 1 reaches
        // onRead.
        composeRule.onNodeWithText("New movies").performClick()
        composeRule.onNodeWithText("Plan expires soon").performClick()
        assertEquals(listOf(1), read)
    }

    @Test
    fun showsTheEmptyState() {
        show(emptyList())
        composeRule.onNodeWithText("No notifications").assertExists()
    }

    @Test
    fun showsTheLoadingState() {
        // While loading, the placeholder replaces the list even though items are supplied.
        show(notifications, isLoading = true)
        composeRule.onNodeWithText("Loading notifications...").assertExists()
        composeRule.onNodeWithText("Plan expires soon").assertDoesNotExist()
    }
}
