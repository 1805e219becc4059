/*
 * Builds error reports and sends them to a remote endpoint in the background. The typed report
 * methods each fix an error type and a default severity, and some add one extra context entry,
 * before handing off to reportError. reportError starts a coroutine on a shared IO scope that
 * reads the auth token and device id, gathers app and device state into an ErrorContext, wraps it
 * in an ErrorReportRequest, sends it through SafeApiCall and logs the outcome. cleanup cancels
 * that shared scope, so reports requested after it are not sent.
 */
package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.data.model.ErrorContext
import com.example.ttnbox.data.model.ErrorReportRequest
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.network.ApiResult
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.network.SafeApiCall
import java.io.PrintWriter
import java.io.StringWriter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object ErrorReportManager {
    
    private const val TAG = "ErrorReportManager"
    /**
     * SupervisorJob keeps one failed report from cancelling the scope or other reports in flight,
     * and Dispatchers.IO runs the preference reads and network call off the main thread.
     */
    private val errorReportScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    
    /**
     * Report an error with automatic context gathering
     */
    fun reportError(
        context: Context,
        errorType: String,
        errorCode: String,
        errorMessage: String,
        severity: String,
        throwable: Throwable? = null,
        additionalContext: Map<String, Any>? = null
    ) {
        // Only the application context goes into the coroutine, so a report that is still running
        // does not keep an Activity alive.
        val appContext = context.applicationContext
        // The call returns at once, and the caller never learns whether the report was sent; every
        // outcome is only logged.
        errorReportScope.launch {
            try {
                val tokenManager = TokenManager(appContext)
                val validToken = tokenManager.getValidToken()

                // With a null or blank token the report is dropped with a warning, and nothing is
                // queued for later.
                if (validToken.isNullOrBlank()) {
                    ProductionLogger.w(TAG, "No valid token available for error report")
                    return@launch
                }
                val authToken = "Bearer $validToken"

                val sharedPref = appContext.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                // The device id is stored under the "mac_address" key. When that key is missing,
                // the empty default sends the report down the early return below.
                val deviceId = sharedPref.getString("mac_address", "")
                if (deviceId.isNullOrEmpty()) {
                    ProductionLogger.e(TAG, "Device ID not found for error report")
                    return@launch
                }

                if (authToken == "Bearer ") {
                    ProductionLogger.e(TAG, "Auth token not found for error report")
                    return@launch
                }

                // Each report builds its Retrofit service against this fixed base URL.
                val retrofit = NetworkManager.getRetrofit(
                    appContext,
                    "https://api.streamservice.example"
                )
                val apiService = retrofit.create(ApiService::class.java)

                val appStatus = AppStatusTracker.getAppStatus()
                val currentDeviceInfo = DeviceInfoCollector.collectDeviceInfo(appContext)
                val currentChannel = appStatus.currentChannel
                // The condition label comes from the signal strength alone, using the thresholds
                // in getNetworkCondition.
                val networkCondition = getNetworkCondition(
                    currentDeviceInfo.networkType,
                    currentDeviceInfo.signalStrength
                )
                // Only two states are reported: "playing" when the tracker says so, and "idle" in
                // every other case.
                val playbackState = if (appStatus.isPlaying) "playing" else "idle"

                // playerState and userAction are always null here. deviceModel joins the model and
                // the OS version with " - ", for example "Pixel 7 - 14".
                val errorContext = ErrorContext(
                    currentChannel = currentChannel,
                    playerState = null,
                    networkCondition = networkCondition,
                    playbackState = playbackState,
                    userAction = null,
                    deviceModel = "${currentDeviceInfo.deviceModel} - ${currentDeviceInfo.osVersion}",
                    additionalContext = additionalContext
                )

                // stack_trace holds the printed trace only when a throwable was passed, otherwise
                // it is null. The timestamp is taken when the request is built, not when the error
                // happened.
                val errorReport = ErrorReportRequest(
                    device_id = deviceId,
                    error_type = errorType,
                    error_code = errorCode,
                    error_message = errorMessage,
                    severity = severity,
                    context = errorContext,
                    stack_trace = throwable?.let { getStackTrace(it) },
                    timestamp = DeviceInfoCollector.getCurrentTimestamp()
                )

                ProductionLogger.d(
                    TAG,
                    "Sending error report: $errorType - $errorCode"
                )
                ProductionLogger.d(TAG, "Error message: $errorMessage")
                ProductionLogger.d(TAG, "Severity: $severity")
                // This logs the whole request through its toString, including any stream URL or
                // HTTP code in additionalContext.
                ProductionLogger.d(TAG, "Full error report: $errorReport")
                // None of the outcomes below is retried, and none is passed back to the caller.
                val result = SafeApiCall.execute({ apiService.sendErrorReport(authToken, errorReport) }, null, null, 1)

                when (result) {
                    is ApiResult.Success -> {
                        ProductionLogger.d(TAG, "Error report sent successfully")
                    }

                    is ApiResult.Error -> {
                        ProductionLogger.e(TAG, "Failed to send error report: ${result.message}")
                    }

                    is ApiResult.NetworkError -> {
                        ProductionLogger.e(TAG, "Network error sending error report: ${result.message}")
                    }

                    is ApiResult.TokenExpired -> {
                        ProductionLogger.e(TAG, "Token expired while sending error report")
                    }
                }

            } catch (e: Exception) {
                // Any exception thrown while gathering context or sending is logged here instead
                // of escaping the coroutine.
                ProductionLogger.e(TAG, "Error sending error report: ${e.message}", e)
            }
        }
    }
    
    /**
     * Report a streaming error
     */
    fun reportStreamingError(
        context: Context,
        errorCode: String,
        errorMessage: String,
        severity: String = "high",
        streamUrl: String? = null,
        throwable: Throwable? = null
    ) {
        // Reports use type "streaming_error" with a default severity of "high". The context map is
        // always non-null, and it is empty when no stream URL is given.
        reportError(
            context = context,
            errorType = "streaming_error",
            errorCode = errorCode,
            errorMessage = errorMessage,
            severity = severity,
            throwable = throwable,
            additionalContext = mutableMapOf<String, Any>().apply {
                // The key is added only for a non-null URL, so a report without one carries an
                // empty map rather than a null one.
                if (streamUrl != null) put("stream_url", streamUrl)
            }
        )
    }
    
    /**
     * Report a network error
     */
    fun reportNetworkError(
        context: Context,
        errorCode: String,
        errorMessage: String,
        severity: String = "medium",
        throwable: Throwable? = null
    ) {
        // Reports use type "network_error" with a default severity of "medium" and no additional
        // context.
        reportError(
            context = context,
            errorType = "network_error",
            errorCode = errorCode,
            errorMessage = errorMessage,
            severity = severity,
            throwable = throwable
        )
    }
    
    /**
     * Report an app crash
     */
    fun reportAppCrash(
        context: Context,
        errorCode: String,
        errorMessage: String,
        severity: String = "critical",
        throwable: Throwable? = null
    ) {
        // Reports use type "app_crash" with a default severity of "critical". The work is still
        // asynchronous, so if the process dies before the coroutine runs, the report is lost.
        reportError(
            context = context,
            errorType = "app_crash",
            errorCode = errorCode,
            errorMessage = errorMessage,
            severity = severity,
            throwable = throwable
        )
    }
    
    /**
     * Report a memory error
     */
    fun reportMemoryError(
        context: Context,
        errorCode: String,
        errorMessage: String,
        severity: String = "high",
        throwable: Throwable? = null
    ) {
        // Reports use type "memory_error" with a default severity of "high" and no additional
        // context.
        reportError(
            context = context,
            errorType = "memory_error",
            errorCode = errorCode,
            errorMessage = errorMessage,
            severity = severity,
            throwable = throwable
        )
    }
    
    /**
     * Report an authentication error
     */
    fun reportAuthenticationError(
        context: Context,
        errorCode: String,
        errorMessage: String,
        severity: String = "high",
        throwable: Throwable? = null
    ) {
        // Reports use type "authentication_error", but it still needs a valid token to be sent at
        // all.
        reportError(
            context = context,
            errorType = "authentication_error",
            errorCode = errorCode,
            errorMessage = errorMessage,
            severity = severity,
            throwable = throwable
        )
    }
    
    /**
     * Report a playback error
     */
    fun reportPlaybackError(
        context: Context,
        errorCode: String,
        errorMessage: String,
        severity: String = "high",
        streamUrl: String? = null,
        throwable: Throwable? = null
    ) {
        // This follows the same shape as reportStreamingError, except that the type is
        // "playback_error".
        reportError(
            context = context,
            errorType = "playback_error",
            errorCode = errorCode,
            errorMessage = errorMessage,
            severity = severity,
            throwable = throwable,
            additionalContext = mutableMapOf<String, Any>().apply {
                // As above, "stream_url" is present only when the caller supplied a URL.
                if (streamUrl != null) put("stream_url", streamUrl)
            }
        )
    }
    
    /**
     * Report an API error
     */
    fun reportApiError(
        context: Context,
        errorCode: String,
        errorMessage: String,
        severity: String = "medium",
        httpCode: Int? = null,
        throwable: Throwable? = null
    ) {
        // Reports use type "api_error" with a default severity of "medium"; the HTTP code is
        // stored as an Int, not as a string.
        reportError(
            context = context,
            errorType = "api_error",
            errorCode = errorCode,
            errorMessage = errorMessage,
            severity = severity,
            throwable = throwable,
            additionalContext = mutableMapOf<String, Any>().apply {
                // A null httpCode leaves the map empty, so the server gets no "http_code" key at
                // all.
                if (httpCode != null) put("http_code", httpCode)
            }
        )
    }
    
    /**
     * Get network condition description based on signal strength
     */
    private fun getNetworkCondition(networkType: String, signalStrength: Int): String {
        // The branches are checked from highest to lowest, and the first match wins. For example,
        // -55 fails the -50 check and passes the -60 check, giving "fair". 0 or any positive value
        // gives "excellent", and -71 gives "very_poor".
        return when {
            signalStrength >= -30 -> "excellent"
            signalStrength >= -50 -> "good"
            signalStrength >= -60 -> "fair"
            signalStrength >= -70 -> "poor"
            else -> "very_poor"
        }
    }
    
    /**
     * Get stack trace as string
     */
    private fun getStackTrace(throwable: Throwable): String {
        // printStackTrace writes the full trace, including any "Caused by" sections, into the
        // in-memory writer, which is then returned as one string.
        val stringWriter = StringWriter()
        val printWriter = PrintWriter(stringWriter)
        throwable.printStackTrace(printWriter)
        return stringWriter.toString()
    }
    
    /**
     * Cleanup resources
     */
    fun cleanup() {
        try {
            // This cancels every report still in flight. The scope is a val in a singleton object,
            // so it cannot be restarted, and later reportError calls launch into the cancelled
            // scope and never run.
            errorReportScope.cancel()
            ProductionLogger.d(TAG, "ErrorReportManager cleanup completed")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error during ErrorReportManager cleanup", e)
        }
    }
}
