package com.example.ttnbox.ui.screens

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertIsOff
import androidx.compose.ui.test.assertIsOn
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performKeyInput
import androidx.compose.ui.test.performTextClearance
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.pressKey
import androidx.compose.ui.test.requestFocus
import androidx.test.core.app.ApplicationProvider
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.SettingsManager
import java.io.File
import kotlinx.coroutines.test.StandardTestDispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

// A TV screen: 1280 x 720 dp.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp")
@OptIn(ExperimentalTestApi::class)
class SettingsScreenTest {

    // Effects run on the test (main) thread, as they do on the main thread on a device; the
    // default unconfined dispatcher would go on with them on the IO thread that resumed them.
    @get:Rule
    val rule = createComposeRule(StandardTestDispatcher())

    private val context: Context = ApplicationProvider.getApplicationContext()
    private var loggedOut = false
    private val server = MockWebServer()

    @After
    fun stop() = server.shutdown()

    // The Updates tab is left out here: it builds the app's Retrofit, whose base URL the first
    // caller in the JVM fixes (updateCheckShowsTheServersAnswer gives the panel its own).
    private fun showSettings(tab: String? = null) {
        rule.setContent { TTNBoxTheme { SettingsScreen(onLogout = { loggedOut = true }) } }
        tab?.let { rule.onNodeWithText(it).performClick() }
    }

    private fun clickInDialog(text: String) =
        rule.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()

    private fun enterPin(label: String, pin: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(pin)

    @Test
    fun accountPanelShowsWhatSignInSaved() {
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
            .putString("subscriber_name", "Jane Doe")
            .putBoolean("is_active", true)
            .putString("subscription_end_date", "2026-12-31")
            .commit()
        showSettings()

        rule.onNodeWithText("Jane Doe").assertExists()
        rule.onNodeWithText("Active Subscription").assertExists()
        rule.onNodeWithText("2026-12-31").assertExists()
    }

    @Test
    fun playerControlsSaveAndShowTheirValues() {
        showSettings("Player")

        rule.onNodeWithText("Hardware Decoding").assertIsOn().performClick().assertIsOff()
        assertFalse(SettingsManager.getHardwareDecoding(context))

        // The remote's OK key on a focused row toggles it too.
        rule.onNodeWithText("Auto Frame Rate (AFR)").requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
        rule.onNodeWithText("Auto Frame Rate (AFR)").assertIsOn()
        assertTrue(SettingsManager.getAutoFrameRate(context))

        rule.onNodeWithText("Aspect Ratio").performClick()
        clickInDialog("16:9")
        rule.onNodeWithText("16:9").assertExists()
        assertEquals(SettingsManager.AspectRatio.SIXTEEN_NINE, SettingsManager.getAspectRatio(context))

        rule.onNodeWithText("Buffer Size").performClick()
        clickInDialog("Large (10s)")
        rule.onNodeWithText("Large (10s)").assertExists()
        assertEquals(SettingsManager.BufferSize.LARGE, SettingsManager.getBufferSize(context))
    }

    @Test
    fun pinChangeNeedsTheCurrentPin() {
        showSettings("Parental Control")
        rule.onNodeWithText("Enable Parental Control").performClick().assertIsOn()
        assertTrue(SettingsManager.getParentalEnabled(context))

        rule.onNodeWithText("Update").performClick()
        enterPin("Current PIN", "1111")
        enterPin("New PIN", "1234")
        enterPin("Confirm New PIN", "1234")
        clickInDialog("Save")
        rule.onNodeWithText("Current PIN is incorrect").assertExists()
        assertEquals("0000", SettingsManager.getParentalPin(context))

        rule.onNode(hasSetTextAction() and hasText("Current PIN")).performTextClearance()
        enterPin("Current PIN", "0000")
        clickInDialog("Save")
        assertEquals("1234", SettingsManager.getParentalPin(context))
        rule.onNodeWithText("Current PIN: ****").assertExists()
    }

    @Test
    fun resetClearsLocksAndRestoresTheDefaultPin() {
        SettingsManager.setParentalEnabled(context, true)
        SettingsManager.setLockedChannels(context, setOf(3, 7))
        SettingsManager.setParentalPin(context, "4321")
        showSettings("Parental Control")
        rule.onNodeWithText("2 channels").assertExists()

        rule.onNodeWithText("Reset").performClick()
        clickInDialog("Reset")

        rule.onNodeWithText("0 channels").assertExists()
        rule.onNodeWithText("Current PIN: 0000 (default)").assertExists()
        rule.onNodeWithText("Enable Parental Control").assertIsOff()
        assertEquals(emptySet<Int>(), SettingsManager.getLockedChannels(context))
        assertEquals("0000", SettingsManager.getParentalPin(context))
        assertFalse(SettingsManager.getParentalEnabled(context))
    }

    @Test
    fun generalTogglesAndClearCache() {
        File(context.cacheDir, "old.bin").writeBytes(ByteArray(4096))
        showSettings("General")

        rule.onNodeWithText("Auto-Start Live TV").assertIsOn().performClick().assertIsOff()
        assertFalse(SettingsManager.getAutoStartLiveTV(context))
        rule.onNodeWithText("24-Hour Time Format").performClick().assertIsOn()
        assertTrue(SettingsManager.getUse24HourFormat(context))

        rule.waitUntil(5_000) { rule.onAllNodesWithText("Free up space (4 KB)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Clear Now").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Free up space (0 B)").fetchSemanticsNodes().isNotEmpty() }
        assertEquals("Cache cleared successfully", ShadowToast.getTextOfLatestToast())
        assertFalse(File(context.cacheDir, "old.bin").exists())
    }

    // Running the test needs the backend stand-in (its hosts); here the panel shows the stored result.
    @Test
    fun speedTestPanelShowsTheLastResult() {
        SettingsManager.setLastSpeedResult(context, 30f)
        showSettings("Speed Test")

        rule.onNodeWithText("Run Speed Test").assertExists()
        rule.onNodeWithText("30.0 Mbps").assertExists()
        rule.onNodeWithText("Good for HD").assertExists()
    }

    private fun versionAnswer(latest: Int) = MockResponse().setBody(
        """{"success":true,"version_check":{"latest_version":"$latest.0","latest_version_code":$latest,""" +
            """"update_available":${latest > 7},"force_update":false,""" +
            """"download_url":"http://127.0.0.1/ttnbox-$latest.0.apk","formatted_file_size":"12.5 MB"}}"""
    )

    // The backend stand-in is not on this branch: a local server gives the version answers.
    @Test
    fun updateCheckShowsTheServersAnswer() {
        server.start()
        context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit().putString("auth_token", "tok").commit()
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
            .build().create(ApiService::class.java)
        rule.setContent { TTNBoxTheme { UpdateSectionContent(api) } }

        fun check(answer: MockResponse, toast: String) {
            server.enqueue(answer)
            rule.onNodeWithText("Check for Updates").performClick()
            // The answer is handled on the main looper (Dispatchers.Main), which the test runs by hand.
            rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == toast }
        }
        check(versionAnswer(7), "You're up to date!")
        val request = server.takeRequest()
        assertEquals("/api/v1/stb/version-check?current_version=7&platform=android", request.path)
        assertEquals("Bearer tok", request.getHeader("Authorization"))
        check(versionAnswer(8), "Update available: v8.0")
        rule.onNodeWithText("12.5 MB").assertExists()
        check(MockResponse().setResponseCode(403).setBody("{}"), "Failed: Version check failed: 403 - {}")
        rule.onNodeWithText("Failed: Version check failed: 403 - {}").assertExists()

        rule.onNodeWithText("Download & Install").performClick()
        val download = shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(0)
        assertEquals("http://127.0.0.1/ttnbox-8.0.apk", shadowOf(download).uri.toString())
    }

    @Test
    fun logoutTabCallsOnLogout() {
        showSettings("Logout")
        assertTrue(loggedOut)
    }
}
