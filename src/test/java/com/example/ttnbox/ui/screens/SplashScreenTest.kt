/*
 * Renders SplashScreen from a single snapshot state that the test switches between Authenticating,
 * AuthFailed and NoInternet. Each state's texts are checked, and each button is checked to call
 * its callback. Because state is read inside setContent, each assignment recomposes the screen
 * before the next assertion runs.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.example.ttnbox.ui.theme.TTNBoxTheme
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// A TV screen, so the failure screens fit
@Config(qualifiers = "w1280dp-h720dp")
@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {

    @get:Rule
    val composeRule = createComposeRule()

    @Test
    fun showsEachStateWithItsMacMessageAndActions() {
        // Declared with by mutableStateOf, so a later assignment recomposes SplashScreen with the
        // new state.
        var state by mutableStateOf<SplashState>(SplashState.Authenticating("Checking device..."))
        var retries = 0
        var networkSettings = 0
        composeRule.setContent {
            TTNBoxTheme { SplashScreen(state, onRetryClick = { retries++ }, onWifiSettingsClick = { networkSettings++ }) }
        }
        composeRule.onNodeWithText("Checking device...").assertExists()

        // AuthFailed shows its MAC and its reason, plus a retry button.
        state = SplashState.AuthFailed("AA:BB:CC:DD:EE:FF", "Subscription expired")
        composeRule.onNodeWithText("Device Not Authorized").assertExists()
        composeRule.onNodeWithText("AA:BB:CC:DD:EE:FF").assertExists()
        composeRule.onNodeWithText("Subscription expired").assertExists()
        composeRule.onNodeWithText("Retry Connection").performClick()
        assertEquals(1, retries)

        // NoInternet offers both retry and network settings. retries keeps counting from the
        // AuthFailed step, so one more click makes 2.
        state = SplashState.NoInternet("11:22:33:44:55:66")
        composeRule.onNodeWithText("No Internet Connection").assertExists()
        composeRule.onNodeWithText("11:22:33:44:55:66").assertExists()
        composeRule.onNodeWithText("Retry Connection").performClick()
        composeRule.onNodeWithText("Network Settings").performClick()
        assertEquals(2, retries)
        assertEquals(1, networkSettings)
    }
}
