/*
 * Renders PinEntryDialog and ChannelOptionsDialog in a Compose test rule to check the parental PIN
 * flow and the callbacks the options dialog fires. Each test writes the PIN or the parental switch
 * through SettingsManager before the content is set, so the dialog reads the stored value. The
 * channel is parsed with Gson from JSON, and each test records callback values in local flags or
 * lists to assert on after the clicks.
 */
package com.example.ttnbox.ui.components

import android.content.Context
import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ApplicationProvider
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.SettingsManager
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ChannelDialogsTest {

    @get:Rule
    val composeRule = createComposeRule()

    private val context: Context = ApplicationProvider.getApplicationContext()

    /**
     * Empty and null fields are enough here; the assertions only rely on the name, which both
     * dialogs display.
     */
    private val channel = Gson().fromJson(
        """{"id": 7, "name": "News 24", "source_url": "", "logo": null, "language": "en",
            "created_at": "", "updated_at": "", "category_id": 2}""",
        ChannelResponse::class.java
    )

    /**
     * onNode requires exactly one node that accepts text input, so the dialog must show a single
     * PIN field; the PIN is typed there and Unlock is pressed.
     */
    private fun enterPin(pin: String) {
        composeRule.onNode(hasSetTextAction()).performTextInput(pin)
        composeRule.onNodeWithText("Unlock").performClick()
    }

    @Test
    fun pinDialogAcceptsTheSettingsPin() {
        // The stored PIN is what the dialog compares the input against.
        SettingsManager.setParentalPin(context, "4321")
        var verified = false
        composeRule.setContent {
            TTNBoxTheme { PinEntryDialog(channel.name, onPinVerified = { verified = true }, onDismiss = {}) }
        }

        enterPin("4321")
        assertTrue(verified)
    }

    @Test
    fun pinDialogRefusesAWrongPinAndLocksAfterThreeTries() {
        SettingsManager.setParentalPin(context, "4321")
        var verified = false
        composeRule.setContent {
            TTNBoxTheme { PinEntryDialog(channel.name, onPinVerified = { verified = true }, onDismiss = {}) }
        }

        enterPin("1111")
        // Three tries in all: after the first wrong PIN, 2 remain, and the third wrong PIN locks
        // the dialog.
        composeRule.onNodeWithText("Incorrect PIN. 2 attempts remaining.").assertExists()
        enterPin("2222")
        enterPin("3333")
        composeRule.onNodeWithText("Too many attempts. Try again later.").assertExists()

        // Locked: the right PIN no longer unlocks
        enterPin("4321")
        assertFalse(verified)
        composeRule.onNodeWithText("Too many attempts. Try again later.").assertExists()
    }

    @Test
    fun optionsDialogReportsNewFavouriteAndLockStateAndDismisses() {
        // Parental control is on, so the lock row is shown; because isLocked is true, it reads
        // Unlock Channel.
        SettingsManager.setParentalEnabled(context, true)
        val favourites = mutableListOf<Boolean>()
        val locks = mutableListOf<Boolean>()
        var dismissed = 0
        composeRule.setContent {
            TTNBoxTheme {
                ChannelOptionsDialog(
                    channel, isFavorite = false, isLocked = true,
                    onDismiss = { dismissed++ },
                    onToggleFavorite = { favourites += it },
                    onToggleLock = { locks += it }
                )
            }
        }

        composeRule.onNodeWithText("News 24").assertExists()
        composeRule.onNodeWithText("Add to Favorites").performClick()
        // Each toggle reports the opposite of the state passed in (false becomes true, true
        // becomes false) and closes the dialog. Two clicks therefore give two dismissals.
        composeRule.onNodeWithText("Unlock Channel").performClick()
        assertEquals(listOf(true), favourites)
        assertEquals(listOf(false), locks)
        assertEquals(2, dismissed)
    }

    @Test
    fun optionsDialogHidesTheLockOptionWithParentalControlOff() {
        var dismissed = false
        composeRule.setContent {
            TTNBoxTheme {
                ChannelOptionsDialog(
                    channel, isFavorite = true, isLocked = false,
                    onDismiss = { dismissed = true }, onToggleFavorite = {}, onToggleLock = {}
                )
            }
        }

        composeRule.onNodeWithText("Remove from Favorites").assertExists()
        // Parental control is never enabled in this test, so the lock row must be absent in a
        // fresh Robolectric context.
        composeRule.onAllNodesWithText("Lock Channel").assertCountEquals(0)
        composeRule.onNodeWithText("Cancel").performClick()
        // Cancel only dismisses the dialog; neither toggle callback is expected to fire.
        assertTrue(dismissed)
    }
}
