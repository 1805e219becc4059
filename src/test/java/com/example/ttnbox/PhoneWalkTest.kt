package com.example.ttnbox

import android.os.Looper
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.longClick
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTouchInput
import androidx.test.core.app.ActivityScenario
import com.example.backend.Backend
import com.example.ttnbox.utils.GlobalErrorHandler
import com.example.ttnbox.utils.forgetTheAppsRetrofit
import com.google.gson.JsonArray
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The app on a phone of 360 x 740 dp, walked by touch from its start: each control touched, and what
 * it opens, lies whole on the screen and is not 0 px.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h740dp")
class PhoneWalkTest {

    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var scenario: ActivityScenario<MainActivity>
    private val jvmCrashHandler = Thread.getDefaultUncaughtExceptionHandler()

    @After
    fun close() {
        scenario.close()
        // On a device each start is a new process: the crash handler the app installed and the
        // Retrofit it made (with the base URL of the first screen that asked) go with it
        Thread.setDefaultUncaughtExceptionHandler(jvmCrashHandler)
        GlobalErrorHandler::class.java.getDeclaredField("isInitialized").run { isAccessible = true; setBoolean(null, false) }
        forgetTheAppsRetrofit()
    }

    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }

    /** The node's bounds, within its window and not empty. */
    private fun assertOnScreen(node: SemanticsNode, what: String) {
        var root = node
        while (root.parent != null) root = root.parent!!
        val bounds: Rect = node.boundsInRoot
        assertTrue("$what is ${bounds.width} x ${bounds.height} px", bounds.width >= 1f && bounds.height >= 1f)
        assertTrue("$what at $bounds is off the screen ${root.size}",
            bounds.left >= 0f && bounds.top >= 0f && bounds.right <= root.size.width + 0.5f && bounds.bottom <= root.size.height + 0.5f)
    }

    private fun inScroll(node: SemanticsNode): Boolean = generateSequence(node.parent) { it.parent }.any {
        SemanticsProperties.HorizontalScrollAxisRange in it.config || SemanticsProperties.VerticalScrollAxisRange in it.config
    }

    /** Waits for the control, scrolls it into view where it lies in a list, checks it is on the screen, and returns it. */
    private fun control(matcher: SemanticsMatcher, what: String): SemanticsNodeInteraction {
        val all = matcher and hasClickAction()
        waitFor { compose.onAllNodes(all).fetchSemanticsNodes().isNotEmpty() }
        val control = compose.onAllNodes(all)[0]
        if (inScroll(control.fetchSemanticsNode())) control.performScrollTo()
        assertOnScreen(control.fetchSemanticsNode(), what)
        return control
    }

    private fun touch(text: String) = control(hasText(text), text).performClick()

    private fun touchIcon(description: String) = control(hasContentDescription(description), description).performClick()

    /** The text shows somewhere on the screen (in a list: scrolled to), whole and not 0 px. */
    private fun shows(text: String) {
        waitFor { compose.onAllNodes(hasText(text), useUnmergedTree = true).fetchSemanticsNodes().isNotEmpty() }
        val node = compose.onAllNodes(hasText(text), useUnmergedTree = true)[0]
        if (inScroll(node.fetchSemanticsNode())) node.performScrollTo()
        assertOnScreen(node.fetchSemanticsNode(), text)
    }

    /** Every control the player shows lies on the screen. */
    private fun playerControlsOnScreen() {
        shows("+10s")
        compose.onAllNodes(hasClickAction()).fetchSemanticsNodes().forEach {
            assertOnScreen(it, it.config.getOrNull(SemanticsProperties.Text)?.joinToString().orEmpty())
        }
    }

    @Test
    fun everyWayInIsReachedByTouch() {
        Backend.start(PaidBackend().apply { catalog.data.add("pending_commands", JsonArray()) })
        registerRobolectricCodecs()
        scenario = ActivityScenario.launch(MainActivity::class.java)
        shows("Live TV Categories")

        touchIcon("Series")
        touch("Kitchen Republic")
        touch("E1. Spice Test")
        playerControlsOnScreen()
        touch("Back")

        touchIcon("Movies")
        touch("Signal Lost")
        touch("▶ PLAY NOW")
        playerControlsOnScreen()
        touch("Back")

        touchIcon("Catch-up")
        // The first recording of the newest date, its card showing its time ("00:00 - 00:30")
        control(hasText(" - ", substring = true), "a recording").performClick()
        playerControlsOnScreen()
        touch("Back")

        touchIcon("Home")
        touchIcon("Search")
        "HAR".forEach { touch(it.toString()) }
        touch("Harbor News 24")
        var stream: String? = null
        waitFor { scenario.onActivity { stream = it.currentStreamUrl.value }; stream != null }

        scenario.onActivity { it.onBackPressedDispatcher.onBackPressed() }
        touchIcon("Back")
        touchIcon("Settings")
        listOf("Player" to "Buffer Size", "Parental Control" to "Reset Restrictions", "General" to "24-Hour Time Format",
            "Speed Test" to "Network Speed Test", "Account" to "Demo Household").forEach { (tab, row) ->
            touch(tab)
            shows(row)
        }
        touch("Parental Control")
        touch("Reset")
        touch("Cancel")

        touchIcon("Live TV")
        touch("Stadium One")
        shows("LIVE")
        control(hasText("Stadium One"), "Stadium One").performTouchInput { longClick() }
        touch("Add to Favorites")

        touchIcon("Home")
        touchIcon("Notifications")
        touch("New on Movies")
        touch("✕")
    }
}
