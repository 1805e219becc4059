/*
 * Installs a process-wide uncaught-exception handler once. The handler logs the crash and reports
 * it through ErrorReportManager unless it looks like a system-level error. It then passes the
 * exception to the handler that was installed before, so the normal crash still happens.
 * isSystemLevelError filters by message substrings and by the class of the frame that threw.
 * isSystemError and getSystemErrorTroubleshootingSteps are separate public helpers that classify a
 * message and give steps to show the user.
 */
package com.example.ttnbox.utils

import android.content.Context

object GlobalErrorHandler {

    private const val TAG = "GlobalErrorHandler"
    /**
     * Only guards repeated calls; the context from the first call stays captured by the handler
     * for the life of the process.
     */
    private var isInitialized = false

    fun initialize(context: Context) {
        if (isInitialized) {
            return
        }

        isInitialized = true

        // Set up global uncaught exception handler for app crashes
        val defaultHandler = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { thread, exception ->
            try {
                ProductionLogger.e(TAG, "Uncaught exception in thread ${thread.name}", exception)
                ProductionLogger.e(TAG, "Exception type: ${exception.javaClass.simpleName}")
                ProductionLogger.e(TAG, "Exception message: ${exception.message}")

                // Report it to our error handling system
                reportCrash(context, exception)

                // Call the default handler to continue normal crash behavior
                defaultHandler?.uncaughtException(thread, exception)
            } catch (e: Exception) {
                // reportCrash catches its own Exceptions, so this mainly covers failures in the
                // logging calls above; a Throwable that is not an Exception is not caught here.
                ProductionLogger.e(TAG, "Error in global error handler", e)
                // If our error handler fails, still try to call the original handler
                defaultHandler?.uncaughtException(thread, exception)
            }
        }

        ProductionLogger.d(TAG, "Global error handler initialized")
    }

    private fun reportCrash(context: Context, exception: Throwable) {
        try {
            ProductionLogger.d(TAG, "Processing crash: ${exception.javaClass.simpleName}")

            // Only report application-level crashes, not system-level issues
            if (isSystemLevelError(exception)) {
                ProductionLogger.d(TAG, "Filtering out system-level error: ${exception.javaClass.simpleName}")
                return
            }

            ProductionLogger.d(TAG, "Reporting app crash: ${exception.javaClass.simpleName}")

            // The first matching branch wins, so a subclass such as KotlinNullPointerException
            // maps like NullPointerException; any type not listed gets the last code.
            val errorCode = when (exception) {
                is OutOfMemoryError -> "CRASH_002"
                is StackOverflowError -> "CRASH_003"
                is NullPointerException -> "CRASH_001"
                is IllegalStateException -> "CRASH_005"
                else -> "CRASH_004"
            }

            // Create a descriptive error message
            val crashMessage = "App crashed: ${exception.javaClass.simpleName} - ${exception.message}"

            ProductionLogger.d(TAG, "Sending crash report with error code: $errorCode")

            // Report the crash
            ErrorReportManager.reportAppCrash(
                context,
                errorCode,
                crashMessage,
                "critical",
                exception
            )

            ProductionLogger.d(TAG, "Crash report sent successfully")

        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to report crash", e)
        }
    }

    private fun isSystemLevelError(exception: Throwable): Boolean {
        val stackTrace = exception.stackTrace
        // A null message becomes empty, which contains none of the entries, so only the
        // stack-trace check can then filter it.
        val message = exception.message?.lowercase() ?: ""

        // Filter by message content
        val systemMessages = listOf(
            "taskpersister",
            "system_server",
            "recent_tasks",
            "systemui",
            "android.system",
            "com.android.server",
            "system_process",
            "youtube.tvunplugged",
            "google.android.apps.youtube",
            "google.android.apps.tv.launcherx",
            "devicecustomizationsimp",
            "application credential header not valid",
            "failed to find provider info",
            "failed to fetch and update",
            "invalid_argument"
        )

        // A case-insensitive substring match, since the message is lowercased and all entries are
        // lowercase; for example "Failed to find provider info for x" is filtered.
        if (systemMessages.any { message.contains(it) }) {
            return true
        }

        // Filter by system packages in stack trace
        val systemPackages = listOf(
            "android.system",
            "com.android.server",
            "com.android.systemui",
            "android.os",
            "system_server",
            "com.google.android.apps.youtube",
            "com.google.android.apps.tv.launcherx",
            "com.google.android.gms",
            "com.google.android.tv",
            "io.grpc"
        )

        // Only the frame that threw the exception is checked, so message-loop frames lower in the
        // trace do not filter app crashes. The prefix "android.os" also matches frames such as
        // android.os.Looper.
        for (element in stackTrace.take(1)) {
            // className is fully qualified, so android.os.Handler matches "android.os"; an empty
            // stack trace skips the loop and the crash is reported.
            if (systemPackages.any { element.className.startsWith(it) }) {
                return true
            }
        }

        return false
    }

    /**
     * Check if a message contains system-level error indicators
     */
    fun isSystemError(message: String): Boolean {
        val systemIndicators = listOf(
            "taskpersister",
            "system_server",
            "recent_tasks",
            "systemui",
            "android.system",
            "com.android.server",
            "youtube.tvunplugged",
            "google.android.apps.youtube",
            "google.android.apps.tv.launcherx",
            "devicecustomizationsimp",
            "application credential header not valid",
            "failed to find provider info"
        )

        // This list has fewer entries than the one in isSystemLevelError, so a message such as
        // "failed to fetch and update" is filtered from crash reports but is not reported as a
        // system error here.
        return systemIndicators.any { message.lowercase().contains(it) }
    }

    /**
     * Get troubleshooting steps for system-level errors
     */
    fun getSystemErrorTroubleshootingSteps(): List<String> {
        // The numbers are part of the strings, so callers show them as they are, without adding
        // their own numbering.
        return listOf(
            "1. Restart your device to refresh system services",
            "2. Clear recent apps from your device settings",
            "3. Check if you have sufficient storage space available",
            "4. Update your device's system software if available",
            "5. Sign out and sign back into your Google account",
            "6. Clear Google Play Services cache in device settings",
            "7. If the issue persists, contact your device manufacturer"
        )
    }
}
