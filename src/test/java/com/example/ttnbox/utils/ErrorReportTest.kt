package com.example.ttnbox.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.example.backend.Backend
import com.example.ttnbox.PaidBackend
import com.example.ttnbox.data.model.PendingCommand
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ErrorReportTest {

    private val context: Context = ApplicationProvider.getApplicationContext()

    // On a device each start is a new process: the crash handler the app installed goes with it
    @After
    fun newProcess() = GlobalErrorHandler::class.java.getDeclaredField("isInitialized").run { isAccessible = true; setBoolean(null, false) }

    @Test
    fun uncaughtExceptionIsReportedAsACrash() {
        val backend = Backend.start(PaidBackend())
        signInAsTheApp(context)
        val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()
        try {
            // After reporting, GlobalErrorHandler hands the throwable on to the handler installed
            // before it: on a device the platform's, which ends the process; the test JVM has none.
            GlobalErrorHandler.initialize(context)
            Thread.getDefaultUncaughtExceptionHandler()!!
                .uncaughtException(Thread.currentThread(), IllegalStateException("Player released twice"))
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        }

        waitFor { backend.errorReports.isNotEmpty() }
        val report = backend.errorReports.single()
        assertEquals("app_crash", report["error_type"].asString)
        assertEquals("CRASH_005", report["error_code"].asString)
        assertEquals("critical", report["severity"].asString)
        assertTrue(report["stack_trace"].asString.startsWith("java.lang.IllegalStateException: Player released twice"))
    }

    @Test
    fun crashOnTheMainThreadIsReported() {
        val backend = Backend.start(PaidBackend())
        signInAsTheApp(context)
        // Thrown by app code in a message of the main looper, so the trace also holds android.os frames
        val crash = runCatching {
            Handler(Looper.getMainLooper()).post { throw IllegalStateException("Player released twice") }
            shadowOf(Looper.getMainLooper()).idle()
        }.exceptionOrNull()!!
        assertTrue(crash.stackTrace.any { it.className == "android.os.Handler" })
        val jvmHandler = Thread.getDefaultUncaughtExceptionHandler()
        try {
            GlobalErrorHandler.initialize(context)
            Thread.getDefaultUncaughtExceptionHandler()!!.uncaughtException(Thread.currentThread(), crash)
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(jvmHandler)
        }

        waitFor { backend.errorReports.isNotEmpty() }
        assertEquals("CRASH_005", backend.errorReports.single()["error_code"].asString)
    }

    @Test
    fun failedRemoteChannelChangeIsReported() {
        val backend = Backend.start(PaidBackend())
        signInAsTheApp(context)

        // The channel id as a string; the stand-in has no channel 999
        CommandProcessor.processCommands(context, listOf(PendingCommand(9002, "change_channel", mapOf("channel_id" to "999"), "high")))
        waitFor { backend.errorReports.isNotEmpty() }

        val report = backend.errorReports.single()
        assertEquals("player_error", report["error_type"].asString)
        assertEquals("Channel change failed: Failed to get stream URL for channel 999", report["error_message"].asString)
        assertTrue(backend.requests.any { it.endsWith("/api/v1/generate-stream") })

        // The command itself is answered as failed, after the change was tried
        waitFor { backend.commandResponses.isNotEmpty() }
        val response = backend.commandResponses.single()
        assertEquals("failed", response["status"].asString)
        assertEquals("Failed to get stream URL for channel 999", response.getAsJsonObject("response")["error"].asString)
    }
}
