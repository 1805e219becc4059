/*
 * Follows MetricsManager through one session against a local Backend. initialize sends a session
 * start; a viewing start gets back a viewing_id; pause, resume, seek and end carry that id; and
 * cleanup sends a session end plus one batch of queued events. sent pulls one section out of every
 * metrics payload the backend received. The calls are made in this order because the later viewing
 * actions depend on the id returned for the start.
 */
package com.example.ttnbox.utils

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MetricsManagerTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun sessionViewingsWithTheirIdAndTheLastBatchAtCleanupReachTheServer() {
        val backend = Backend.start(PaidBackend())
        signInAsTheApp(context)
        // Skips payloads that lack the section, so each call returns only the session or only the
        // viewing messages.
        fun sent(section: String): List<JsonObject> =
            backend.metrics.mapNotNull { it.getAsJsonObject("metrics").getAsJsonObject(section) }

        MetricsManager.initialize(context)
        waitFor { sent("session").isNotEmpty() }

        // pause, resume and seek are sent only once the start's viewing_id is back
        MetricsManager.startViewing(401, "movie", "Night Harbor")
        // Waits until the start's answer has set the id, before any later viewing action is
        // called.
        waitFor { MetricsManager.getViewingId() != null }
        val viewingId = MetricsManager.getViewingId()!!
        MetricsManager.pauseViewing()
        MetricsManager.resumeViewing()
        MetricsManager.trackSeek(90)
        MetricsManager.endViewing()
        // Five viewing messages: start, pause, resume, seek and end.
        waitFor { sent("viewing").size == 5 }
        val viewings = sent("viewing").associateBy { it["action"].asString }
        assertEquals(setOf("start", "pause", "resume", "seek", "end"), viewings.keys)
        for (action in listOf("pause", "resume", "seek", "end")) assertEquals(viewingId, viewings[action]!!["viewing_id"].asInt)
        assertEquals(90, viewings["seek"]!!["position"].asInt)

        MetricsManager.trackScreenView("home")
        MetricsManager.cleanup()
        // Batch payloads are the ones whose metrics object has an events array.
        val batches = { backend.metrics.map { it.getAsJsonObject("metrics") }.filter { it.has("events") } }
        waitFor { sent("session").size == 2 && batches().isNotEmpty() }
        // Sorting gives end before start, and reversing gives start then end, so the check passes
        // whatever order the two arrive in.
        assertEquals(listOf("start", "end"), sent("session").map { it["action"].asString }.sorted().reversed())
        val batch = batches().single()
        val events = batch.getAsJsonArray("events").map { it.asJsonObject["event_type"].asString }
        assertTrue(events.containsAll(listOf("app_start", "screen_view", "app_stop")))
        // Compared with a tolerance of 0.0, so the values must match exactly.
        assertEquals(50.0, batch.getAsJsonObject("performance")["memory_usage"].asDouble, 0.0)
        assertEquals(62.5, batch.getAsJsonObject("device_status")["storage_usage"].asDouble, 0.0)
    }
}
