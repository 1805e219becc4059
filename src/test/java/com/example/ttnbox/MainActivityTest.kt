package com.example.ttnbox

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.backend.Backend
import com.google.gson.JsonArray
import java.time.Duration
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land-television")
class MainActivityTest {
    @get:Rule
    val compose = createEmptyComposeRule()
    private val context: Context = ApplicationProvider.getApplicationContext()
    private lateinit var scenario: ActivityScenario<MainActivity>

    private fun waitFor(seconds: Int = 20, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        }
    }
    private fun run(ms: Long) { repeat((ms / 50).toInt()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)) } }
    private fun shown(text: String) = compose.onAllNodesWithText(text, substring = true).fetchSemanticsNodes().isNotEmpty()
    private fun activity(): MainActivity { var a: MainActivity? = null; scenario.onActivity { a = it }; return a!! }

    private fun dump(label: String) {
        println("==== $label route=${activity().navController.currentDestination?.route}")
        compose.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { d(it, 0) }
    }
    private fun d(node: SemanticsNode, depth: Int) {
        val c = node.config
        val w = listOfNotNull(c.getOrNull(SemanticsProperties.Text)?.joinToString(" "), c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" "), c.getOrNull(SemanticsProperties.TestTag)).filter { it.isNotBlank() }
        if (w.isNotEmpty()) println("  ".repeat(depth) + w.joinToString(" | ") + " @" + node.boundsInRoot)
        node.children.forEach { d(it, depth + 1) }
    }

    @Test
    fun explore() {
        val backend = PaidBackend()
        backend.catalog.data.add("pending_commands", JsonArray())
        Backend.start(backend)
        WorkManagerTestInitHelper.initializeTestWorkManager(context, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        scenario = ActivityScenario.launch(MainActivity::class.java)
        waitFor { shown("Live TV Categories") }
        for (dest in listOf("Live TV", "Movies", "Series", "Catch-up", "Settings")) {
            compose.onAllNodes(hasContentDescription(dest))[0].performClick()
            run(3000)
            dump(dest)
        }
        compose.onAllNodes(hasContentDescription("Home"))[0].performClick(); run(2000)
        compose.onAllNodes(hasContentDescription("Notifications"))[0].performClick(); run(2000); dump("notifications")
        println("REQ " + backend.requests.filter { !it.contains("/hls/") })
        scenario.close()
    }
}
