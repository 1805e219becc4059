/*
 * Drives SettingsScreen tab by tab on a TV-sized Robolectric window and checks both what the
 * screen shows and what SettingsManager or AppPrefs hold afterwards. Most tests use showSettings
 * to set the content and pick a tab, then clickInDialog and enterPin to reach options inside
 * dialogs and the PIN fields. The speed-test and update tests start a local Backend and keep it in
 * the backend field so the @After method stops it. The update test also clears the app's Retrofit
 * and signs in partway through. Where the screen's results come back through the main looper, the
 * test idles that looper by hand.
 */
package com.example.ttnbox.ui.screens

import android.app.DownloadManager
import android.content.Context
import android.os.Looper
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.assertCountEquals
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
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.SettingsManager
import com.example.ttnbox.utils.SpeedTestManager
import com.example.ttnbox.utils.forgetTheAppsRetrofit
import com.example.ttnbox.utils.signInAsTheApp
import com.google.gson.JsonParser
import java.io.File
import java.time.Duration
import kotlinx.coroutines.test.StandardTestDispatcher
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
    /**
     * Set by the onLogout lambda that showSettings passes in; only the logout test reads it.
     */
    private var loggedOut = false
    /**
     * Stays null unless a test starts a backend; the ?. in stop() then makes cleanup do nothing
     * for tests that never start one.
     */
    private var backend: Backend? = null

    @After
    fun stop() {
        backend?.stop()
    }

    /**
     * With a null tab, no tab is clicked and the screen keeps its default panel; the account test
     * relies on that panel showing the subscriber details.
     */
    private fun showSettings(tab: String? = null) {
        rule.setContent { TTNBoxTheme { SettingsScreen(onLogout = { loggedOut = true }) } }
        tab?.let { rule.onNodeWithText(it).performClick() }
    }

    /**
     * Matching only nodes under a dialog picks the option inside the picker, not a row behind it
     * that shows the same text.
     */
    private fun clickInDialog(text: String) =
        rule.onNode(hasText(text) and hasAnyAncestor(isDialog())).performClick()

    /**
     * Finds the editable field whose text includes the given label, so each of the three PIN
     * fields can be addressed by its label alone.
     */
    private fun enterPin(label: String, pin: String) =
        rule.onNode(hasSetTextAction() and hasText(label)).performTextInput(pin)

    @Test
    fun accountPanelShowsWhatSignInSaved() {
        // commit writes synchronously, so these values are already in AppPrefs when the screen
        // first composes and reads them.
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

        // Hardware decoding starts on; one click turns it off and the new value is saved to
        // SettingsManager at once.
        rule.onNodeWithText("Hardware Decoding").assertIsOn().performClick().assertIsOff()
        assertFalse(SettingsManager.getHardwareDecoding(context))

        // The remote's OK key on a focused row toggles it too.
        rule.onNodeWithText("Auto Frame Rate (AFR)").requestFocus().performKeyInput { pressKey(Key.DirectionCenter) }
        // AFR starts off, so finding it on after one OK press shows that the key toggled it
        // exactly once.
        rule.onNodeWithText("Auto Frame Rate (AFR)").assertIsOn()
        assertTrue(SettingsManager.getAutoFrameRate(context))

        // A picker row opens a dialog. Choosing an option closes the dialog, saves the value, and
        // the row then shows the choice.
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

        // The PIN starts as 0000, so a current PIN of 1111 must be rejected even though the new
        // PIN and its confirmation match.
        rule.onNodeWithText("Update").performClick()
        enterPin("Current PIN", "1111")
        enterPin("New PIN", "1234")
        enterPin("Confirm New PIN", "1234")
        clickInDialog("Save")
        // The error appears, and the stored PIN is still the default.
        rule.onNodeWithText("Current PIN is incorrect").assertExists()
        assertEquals("0000", SettingsManager.getParentalPin(context))

        // Only the Current PIN field is cleared. New and Confirm keep 1234, so the second Save
        // differs from the first only in the current PIN.
        rule.onNode(hasSetTextAction() and hasText("Current PIN")).performTextClearance()
        enterPin("Current PIN", "0000")
        clickInDialog("Save")
        assertEquals("1234", SettingsManager.getParentalPin(context))
        // Once changed, the PIN is masked; compare the "0000 (default)" text shown after a reset.
        rule.onNodeWithText("Current PIN: ****").assertExists()
    }

    @Test
    fun resetClearsLocksAndRestoresTheDefaultPin() {
        // This state is written before the screen is shown, so the panel reads it on first
        // composition; two locked ids appear as "2 channels".
        SettingsManager.setParentalEnabled(context, true)
        SettingsManager.setLockedChannels(context, setOf(3, 7))
        SettingsManager.setParentalPin(context, "4321")
        showSettings("Parental Control")
        rule.onNodeWithText("2 channels").assertExists()

        // The confirm button in the dialog has the same "Reset" label as the row's button, so it
        // is clicked through clickInDialog.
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
        // 4096 bytes in the cache directory should appear as "4 KB" in the Clear Cache row.
        File(context.cacheDir, "old.bin").writeBytes(ByteArray(4096))
        showSettings("General")

        rule.onNodeWithText("Auto-Start Live TV").assertIsOn().performClick().assertIsOff()
        assertFalse(SettingsManager.getAutoStartLiveTV(context))
        rule.onNodeWithText("24-Hour Time Format").performClick().assertIsOn()
        assertTrue(SettingsManager.getUse24HourFormat(context))

        // The cache size arrives after the first frame, so the test polls for up to 5 s until the
        // label with the size appears.
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Free up space (4 KB)").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Clear Now").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Free up space (0 B)").fetchSemanticsNodes().isNotEmpty() }
        // Clearing both resets the label to 0 B and shows a toast, which Robolectric records.
        assertEquals("Cache cleared successfully", ShadowToast.getTextOfLatestToast())
        assertFalse(File(context.cacheDir, "old.bin").exists())
    }

    @Test
    fun speedTestRunsAgainstTheStandIn() {
        // The backend is also stored in the field so that stop() shuts it down after the test.
        val backend = Backend.start(Backend()).also { this.backend = it }
        showSettings("Speed Test")
        // No result has been stored yet, so the last-result card must be absent before the first
        // run.
        rule.onNodeWithText("Last Test Result").assertDoesNotExist()
        rule.onNodeWithText("Run Speed Test").performClick()

        // SpeedTestManager times its pings and downloads (and caps each download at 15 s) by the system
        // time, which Robolectric serves from its clock: each poll moves it 100 ms. The stand-in serves
        // the full 100 MB, in well under a second of real time.
        rule.waitUntil(10_000) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            // idleFor advances Robolectric's clock by 100 ms per poll and runs any main-looper
            // tasks that fall due, so 15 s of timed downloading passes in about 150 polls.
            rule.onAllNodesWithText("Ping:", substring = true).fetchSemanticsNodes().isNotEmpty()
        }
        // The single download asks the speed host for 100000000 bytes.
        assertEquals("GET speed.cloudflare.com/__down?bytes=100000000", backend.requests.first { it.startsWith("GET speed.") })
        val speed = SettingsManager.getLastSpeedResult(context)
        // The measured speed is saved in SettingsManager, and the screen's texts are checked
        // against that saved value.
        assertTrue(speed > 0f)
        // The run's card and the last result show the same speed and quality.
        rule.onAllNodesWithText(String.format("%.1f", speed) + " Mbps").assertCountEquals(2)
        // The same speed maps to a single quality label, which appears both on the run's card and
        // in the last result.
        rule.onAllNodesWithText(SpeedTestManager.getQualityForSpeed(speed).displayName).assertCountEquals(2)
        // The ping hosts answered (-1 ms would mean none did).
        val ping = rule.onNodeWithText("Ping:", substring = true).fetchSemanticsNode().config[SemanticsProperties.Text].single().text
        assertTrue(ping, Regex("Ping: \\d+ ms   Jitter: \\d+ ms").matches(ping))
    }

    // The Updates tab asks the stand-in with the token sign-in saved; the stand-in's release is the app's own version.
    @Test
    fun updateCheckShowsTheStandInsAnswer() {
        // PaidBackend answers authenticated API calls such as version-check.
        val backend = Backend.start(PaidBackend()).also { this.backend = it }
        // The screen's Retrofit is the app's singleton, which an earlier test's metrics may have made for another host
        forgetTheAppsRetrofit()
        showSettings("Updates")

        // Clicks the check button, then idles the main looper on each poll until the latest toast
        // equals the expected text.
        fun check(toast: String) {
            rule.onNodeWithText("Check for Updates").performClick()
            // The answer is handled on the main looper (Dispatchers.Main), which the test runs by hand.
            rule.waitUntil(5_000) { shadowOf(Looper.getMainLooper()).idle(); ShadowToast.getTextOfLatestToast() == toast }
        }
        // Not signed in yet: no token, refused.
        check("Failed: Version check failed: 401 - {\"message\":\"Unauthenticated.\"}")
        // The failure text also stays on screen, not only in the toast.
        rule.onNodeWithText("Failed: Version check failed: 401 - {\"message\":\"Unauthenticated.\"}").assertExists()

        // Signing in saves a token, so the same request is now accepted.
        signInAsTheApp(context)
        check("You're up to date!")
        // The check sends the installed version as current_version, along with the platform.
        assertEquals("GET api.tvstream.example/api/v1/stb/version-check?current_version=7&platform=android", backend.requests.last())

        // This test's stand-in gets a newer release in its in-memory data.
        backend.catalog.data.getAsJsonArray("releases").add(JsonParser.parseString(
            """{"platform": "android", "version": "8.0", "version_code": 8, "file_size": 13107200, "force_update": false}"""
        ))
        // With a release whose version_code is 8 added, the same check now reports v8.0.
        check("Update available: v8.0")
        // 13107200 bytes is 12.5 x 1024 x 1024, which is shown as 12.5 MB.
        rule.onNodeWithText("12.5 MB").assertExists()

        rule.onNodeWithText("Download & Install").performClick()
        // Robolectric's DownloadManager shadow records each enqueued request; index 0 is the only
        // one made here.
        val download = shadowOf(context.getSystemService(DownloadManager::class.java)).getRequest(0)
        assertEquals("https://stream.tvstream.example/downloads/ttnbox-8.0.apk", shadowOf(download).uri.toString())
    }

    @Test
    fun logoutTabCallsOnLogout() {
        // Clicking the Logout tab calls onLogout straight away, with no confirmation step.
        showSettings("Logout")
        assertTrue(loggedOut)
    }
}
