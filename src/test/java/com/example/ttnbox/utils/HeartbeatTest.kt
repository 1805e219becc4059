/*
 * Exercises the handling of commands sent to the device against a local Backend whose data queues
 * three commands, with ids 9001 to 9003. The first test enqueues HeartbeatWorker through a test
 * WorkManager, then checks the heartbeat, the answer to each command and each command's effect: a
 * cache file deleted, playback broadcasts sent and a debug log uploaded. The other two tests call
 * CommandProcessor and RestartResponseManager directly, checking a failure answer and a restart
 * answer that was stored earlier. Each test signs in first, and every result is polled with
 * waitFor because the answers arrive asynchronously.
 */
package com.example.ttnbox.utils

import android.app.Application
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.example.backend.Backend
import com.example.ttnbox.HeartbeatWorker
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.data.model.PendingCommand
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Heartbeat work against the backend stand-in, whose data queues clear_cache, change_channel and send_logs. */
@RunWith(RobolectricTestRunner::class)
class HeartbeatTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun heartbeatWorkRunsTheQueuedCommandsAndAnswersEach() {
        val backend = Backend.start(PaidBackend())
        // The returned sign-in data supplies the MAC and the subscriber id compared below.
        val signedIn = signInAsTheApp(context)
        // A file in the cache directory, which the clear_cache command must delete.
        val cached = File(context.cacheDir, "poster.jpg").apply { writeText("image") }

        // Enqueued as MainActivity.scheduleHeartbeat does
        WorkManagerTestInitHelper.initializeTestWorkManager(
            context, Configuration.Builder().setExecutor(SynchronousExecutor()).build()
        )
        // Unique periodic work named HeartbeatWork with the KEEP policy; the synchronous executor
        // runs the work on the test's WorkManager without a background pool.
        WorkManager.getInstance(context).enqueueUniquePeriodicWork(
            "HeartbeatWork", ExistingPeriodicWorkPolicy.KEEP,
            PeriodicWorkRequestBuilder<HeartbeatWorker>(15L, TimeUnit.MINUTES).build()
        )
        // One answer per queued command: three in all.
        waitFor { backend.commandResponses.size == 3 }

        // Exactly one heartbeat was sent, and its device_id is the MAC saved at sign-in.
        assertEquals(signedIn.device!!.mac_address, backend.heartbeats.single()["device_id"].asString)
        // Answers are keyed by command id, since the order they arrive in is not checked.
        val responses = backend.commandResponses.associateBy { it["command_id"].asInt }
        assertEquals(listOf("success", "success", "success"), listOf(9001, 9002, 9003).map { responses[it]!!["status"].asString })

        // clear_cache
        assertFalse(cached.exists())
        // The clear_cache answer reports cache_cleared in its data object.
        assertTrue(responses[9001]!!.getAsJsonObject("response").getAsJsonObject("data")["cache_cleared"].asBoolean)

        // change_channel: the stream from generate-stream goes out in START_PLAYBACK, after STOP_PLAYBACK
        waitFor { shadowOf(context as Application).broadcastIntents.size == 2 }
        // The two broadcasts are taken in the order sent: stop first, then start.
        val (stop, play) = shadowOf(context as Application).broadcastIntents
        assertEquals("com.example.ttnbox.STOP_PLAYBACK", stop.action)
        assertEquals("com.example.ttnbox.START_PLAYBACK", play.action)
        assertTrue(play.getStringExtra("stream_url")!!.startsWith("https://stream.tvstream.example/hls/live/101/index.m3u8?"))
        // getIntExtra returns 0 when the extra is missing, so 101 shows the channel id was set.
        assertEquals(101, play.getIntExtra("channel_id", 0))
        assertEquals("Harbor News 24", play.getStringExtra("channel_name"))

        // send_logs: the debug log file is uploaded with the parts the server reads
        val upload = backend.debugUploads.single()
        // The uploaded file starts with the debug log's header line.
        assertTrue(upload["file_content"]!!.startsWith("=== Thirai Box Debug Log ==="))
        assertEquals("debug_log", upload["category"])
        assertEquals(signedIn.subscriber!!.id.toString(), upload["subscriber_id"])
    }

    @Test
    fun unknownCommandGetsAFailureResponse() {
        val backend = Backend.start(PaidBackend())
        signInAsTheApp(context)

        // A command type the processor does not know.
        CommandProcessor.processCommands(context, listOf(PendingCommand(9001, "format_disk", emptyMap(), "high")))
        waitFor { backend.commandResponses.isNotEmpty() }

        val response = backend.commandResponses.single()
        assertEquals("failed", response["status"].asString)
        // The failure message names the unknown type.
        assertEquals("Unknown command type: format_disk", response.getAsJsonObject("response")["error"].asString)
    }

    @Test
    fun restartAnswerStoredBeforeTheExitIsSentByTheCheckAtStart() {
        val backend = Backend.start(PaidBackend())
        signInAsTheApp(context)

        // As restartAppWithResponse stores it before System.exit (an id the stand-in knows; no restart is queued)
        RestartResponseManager.storeRestartCommandInfo(context, 9001, 0.25)
        // Stores the restart answer as it would be stored before the exit, then runs the check
        // done at start, which sends it.
        RestartResponseManager.checkAndSendPendingRestartResponse(context)
        waitFor { backend.commandResponses.isNotEmpty() }

        val response = backend.commandResponses.single()
        assertEquals(9001, response["command_id"].asInt)
        assertEquals("success", response["status"].asString)
        assertEquals("App restarted successfully", response.getAsJsonObject("response")["message"].asString)
        // The answer's data marks app_restarted as true.
        assertTrue(response.getAsJsonObject("response").getAsJsonObject("data")["app_restarted"].asBoolean)
    }
}
