/*
 * Runs remote commands received as PendingCommand objects and reports each outcome back through
 * CommandResponseManager. processCommands sorts the list with PriorityOrderComparator and runs the
 * commands one at a time on the caller's thread. processCommand picks a handler by commandType,
 * blocks with runBlocking for channel changes, log uploads and updates, and turns any thrown
 * exception into a failure reply. Replies are sent from coroutines on the shared commandScope, so
 * they may go out after later commands have started. The two restart commands send their own reply
 * before the process exits or the device reboots, and after cleanup cancels commandScope no
 * further reply coroutines run.
 */
package com.example.ttnbox.utils

import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Environment
import com.example.ttnbox.data.model.CommandResponseBuilders
import com.example.ttnbox.data.model.PendingCommand
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.network.NetworkManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Because this is a Kotlin object, commandScope is one scope shared by every caller for the life
 * of the process, until cleanup cancels it.
 */
object CommandProcessor {
    private const val TAG = "CommandProcessor"
    
    // Scope for command work; SupervisorJob keeps one failed job from cancelling the others
    private val commandScope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Commands run in sorted order and never in parallel. A blocking handler holds this thread
     * until it returns, so a slow update download delays every command after it. An empty list
     * returns after one debug line.
     */
    fun processCommands(context: Context, commands: List<PendingCommand>) {
        if (commands.isEmpty()) {
            ProductionLogger.d(TAG, "No pending commands to process")
            return
        }

        ProductionLogger.d(TAG, "Processing ${commands.size} pending commands")

        // Sort commands by priority
        val sortedCommands = commands.sortedWith(PriorityOrderComparator())

        // sortedWith is stable, so commands the comparator ranks equal keep their incoming order.
        for (command in sortedCommands) {
            processCommand(context, command)
        }
    }

    /**
     * startTime is taken before dispatch, so executionTime covers only the synchronous handler, in
     * seconds: a handler that returns 1500 ms later gives 1.5. commandSuccess and errorMessage are
     * set only by the branch that ran or by the catch below.
     */
    private fun processCommand(context: Context, command: PendingCommand) {
        ProductionLogger.d(TAG, "Processing command: ${command.commandType} (ID: ${command.commandId}, Priority: ${command.priority})")
        
        val startTime = System.currentTimeMillis()
        var commandSuccess = false
        var errorMessage: String? = null
        
        try {
            // Matching is exact and case-sensitive. Any other commandType, including one with
            // different casing, falls to else and produces a failure reply without an exception.
            when (command.commandType) {
                "restart_device" -> {
                    // Handle device restart specially - send response first, then restart
                    val executionTime = (System.currentTimeMillis() - startTime) / 1000.0
                    // Here executionTime is measured right after startTime, so it is close to 0.0.
                    // The reply, the delay and the reboot all happen in the coroutine, so
                    // processCommand returns at once and the next command starts while the restart
                    // is still pending.
                    commandScope.launch {
                        restartDeviceWithResponse(context, command, executionTime)
                    }
                    return // Don't send generic response since restartDeviceWithResponse handles it
                }
                "restart_app" -> {
                    // Handle app restart specially - send response first, then restart
                    val executionTime = (System.currentTimeMillis() - startTime) / 1000.0
                    // Same pattern as restart_device: the coroutine stores restart info, replies
                    // and then ends the process, possibly while later commands in the list are
                    // still running.
                    commandScope.launch {
                        restartAppWithResponse(context, command, executionTime)
                    }
                    return // Don't send generic response since restartAppWithResponse handles it
                }
                "change_channel" -> {
                    // changeChannel throws when channel_id is absent or unparseable, and any
                    // exception from the blocked task also lands in the catch below.
                    changeChannel(context, command.commandData)
                    commandSuccess = true
                }
                "send_logs" -> {
                    sendLogs(context, command.commandData)
                    commandSuccess = true
                }
                "clear_cache" -> {
                    // clearCache only logs its own errors, so a failed deletion still reaches
                    // commandSuccess = true.
                    clearCache(context)
                    commandSuccess = true
                }
                "update_app" -> {
                    // updateApp returns only after its blocked task completes. A blank or missing
                    // update_url throws before any download starts.
                    updateApp(context, command.commandData)
                    commandSuccess = true
                }
                else -> {
                    ProductionLogger.w(TAG, "Unknown command type: ${command.commandType}")
                    commandSuccess = false
                    errorMessage = "Unknown command type: ${command.commandType}"
                }
            }
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error processing command ${command.commandId}: ${e.message}")
            commandSuccess = false
            errorMessage = e.message ?: "Unknown error occurred"
        }
        
        // Calculate execution time and send response
        val executionTime = (System.currentTimeMillis() - startTime) / 1000.0
        // launch returns immediately. The reply coroutine reads values captured here, and send
        // failures are logged inside the send helpers instead of reaching this caller.
        commandScope.launch {
            if (commandSuccess) {
                sendSuccessResponse(context, command, executionTime)
            } else {
                sendFailureResponse(context, command, errorMessage ?: "Unknown error", executionTime)
            }
        }
    }

    private fun changeChannel(context: Context, commandData: Map<String, Any>) {
        ProductionLogger.i(TAG, "Change channel command received")

        // channel_id may arrive as any Number, truncated by toInt (a JSON 5.7 gives 5), or as a
        // numeric String ("12" gives 12). A missing key or a value such as "abc" leaves channelId
        // null. channel_name is optional and may be null.
        val channelId = (commandData["channel_id"] as? Number)?.toInt() ?: (commandData["channel_id"] as? String)?.toIntOrNull()
        val channelName = commandData["channel_name"] as? String

        ProductionLogger.i(TAG, "Changing to channel: $channelName (ID: $channelId)")

        if (channelId != null) {
            // Waits for the change, so a failure gives the failure response
            runBlocking {
                changeChannelTask(channelName, context, channelId)
            }
        } else {
            ProductionLogger.e(TAG, "Channel ID is missing")
            // A null id throws, so the command's failure detail is "Channel ID is missing".
            throw Exception("Channel ID is missing")
        }
    }

    private fun sendLogs(context: Context, commandData: Map<String, Any>) {
        ProductionLogger.i(TAG, "Send logs command received")
        
        try {
            // A missing key, or a value of the wrong type, falls back to the default because of
            // the safe cast.
            val logType = commandData["log_type"] as? String ?: "all"
            val includeDebug = commandData["include_debug"] as? Boolean ?: false
            
            ProductionLogger.i(TAG, "Log type: $logType, Include debug: $includeDebug")
            
            // Writes the debug log file and uploads it; waits for the upload so a failure gives
            // the failure response
            runBlocking { sendDebugLogs(context, commandData) }
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error processing send logs command: ${e.message}", e)
            throw e // Re-throw so we can send failure response
        }
    }

    private fun clearCache(context: Context) {
        ProductionLogger.i(TAG, "Clearing app cache...")
        
        try {
            // Clear various cache directories
            val cacheDir = context.cacheDir
            if (cacheDir.exists()) {
                // deleteRecursively removes each cache directory itself together with its
                // contents. It signals partial failure by returning false rather than throwing, so
                // only exceptions reach the catch below.
                cacheDir.deleteRecursively()
            }
            
            // externalCacheDir is null when shared storage is unavailable, and the let then skips
            // the external step.
            context.externalCacheDir?.let { externalCacheDir ->
                if (externalCacheDir.exists()) {
                    externalCacheDir.deleteRecursively()
                }
            }
            
            val sharedPreferences = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            
            ProductionLogger.i(TAG, "Cache cleared successfully")
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error clearing cache: ${e.message}")
        }
    }

    /**
     * Clears AppStatusTracker, starts the launch activity and then ends the process with
     * System.exit(0), so nothing after the exit call runs. It also serves as the fallback when a
     * root reboot fails.
     */
    private fun restartApp(context: Context) {
        ProductionLogger.i(TAG, "Restarting app...")
        
        // Reset app status before restart
        AppStatusTracker.reset()
        
        // Force close and restart the app
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
        // NEW_TASK is required to start an activity from a non-Activity context. CLEAR_TOP drops
        // activities above an existing instance of the launch activity.
        intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        context.startActivity(intent)
        
        // Exit current instance
        System.exit(0)
    }
    
    /**
     * Order matters here: restart info is stored first, then a success reply is attempted and
     * given 500 ms, then status is reset and the process exits. If the reply itself fails, that is
     * only logged and the restart still happens. An exception from storing or from startActivity
     * goes to the outer catch, which sends a failure reply instead of exiting.
     */
    private suspend fun restartAppWithResponse(context: Context, command: PendingCommand, executionTime: Double) {
        try {
            ProductionLogger.i(TAG, "Restarting app with response...")
            
            // Store command info for restoration after app restart
            RestartResponseManager.storeRestartCommandInfo(context, command.commandId, executionTime)
            
            // Send response BEFORE restarting - response required
            try {
                CommandResponseManager.sendSuccessResponse(
                    context = context,
                    commandId = command.commandId,
                    message = "App restart initiated successfully",
                    executionResult = CommandResponseBuilders.buildRestartAppResponse(
                        success = true,
                        executionTime = executionTime
                    ),
                    executionTime = executionTime
                )
                // The delay suspends only this coroutine and adds 500 ms after sendSuccessResponse
                // returns, before the process is ended.
                delay(500) // Give time for response to be sent
            } catch (e: Exception) {
                ProductionLogger.w(TAG, "Could not send immediate restart response: ${e.message}")
            }
            
            // Reset app status before restart
            AppStatusTracker.reset()
            
            // Now restart the app
            val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            intent?.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            context.startActivity(intent)
            
            // Exit current instance
            System.exit(0)
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error during app restart with response: ${e.message}", e)
            CommandResponseManager.sendFailureResponse(
                context = context,
                commandId = command.commandId,
                message = "App restart failed: ${e.message}",
                errorDetails = e.message ?: "Unknown error",
                executionTime = executionTime
            )
        }
    }

    /**
     * Runs reboot through su and waits for it. A missing su binary (exec throws an IOException)
     * and a non-zero exit code both lead to restartApp, which ends the process.
     */
    private fun restartDevice(context: Context) {
        ProductionLogger.i(TAG, "Restart device command received")
        
        // Try to restart the device (requires root)
        try {
            val process = Runtime.getRuntime().exec("su -c reboot")
            // exitValue is read after waitFor has returned, so it holds the same code that waitFor
            // gave.
            if (process.waitFor() != 0) throw Exception("Reboot command exited with code ${process.exitValue()}")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error restarting device: ${e.message}")
            // Fallback: restart the app instead
            restartApp(context)
        }
    }
    
    /**
     * Unlike the app restart, the reply is sent outside any inner try, so if sendSuccessResponse
     * throws, the outer catch sends a failure reply and no reboot is attempted. After a successful
     * reply it waits 1000 ms and then reboots through su. If su fails or exits non-zero, it falls
     * back to restartApp and the process exits.
     */
    private suspend fun restartDeviceWithResponse(context: Context, command: PendingCommand, executionTime: Double) {
        try {
            ProductionLogger.i(TAG, "Restarting device with response...")
            
            // Send response BEFORE restarting - response required
            CommandResponseManager.sendSuccessResponse(
                context = context,
                commandId = command.commandId,
                message = "Device restart initiated successfully",
                executionResult = CommandResponseBuilders.buildRestartDeviceResponse(
                    success = true,
                    executionTime = executionTime
                ),
                executionTime = executionTime
            )
            
            // Give some time for the response to be sent
            delay(1000)
            
            // Now restart the device
            try {
                val process = Runtime.getRuntime().exec("su -c reboot")
                if (process.waitFor() != 0) throw Exception("Reboot command exited with code ${process.exitValue()}")
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Error restarting device: ${e.message}")
                // Fallback: restart the app instead
                restartApp(context)
            }
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error during device restart with response: ${e.message}", e)
            // Reached, for example, when the success reply or the restartApp fallback throws. A
            // failed su reboot on its own is absorbed by the inner catch.
            CommandResponseManager.sendFailureResponse(
                context = context,
                commandId = command.commandId,
                message = "Device restart failed: ${e.message}",
                errorDetails = e.message ?: "Unknown error",
                executionTime = executionTime
            )
        }
    }

    private fun updateApp(context: Context, commandData: Map<String, Any>) {
        ProductionLogger.i(TAG, "Update app command received")

        // update_url must be a String; a value of any other type casts to null and is rejected
        // like a missing one. version is optional and is passed on as null when absent.
        val updateUrl = commandData["update_url"] as? String
        val version = commandData["version"] as? String

        ProductionLogger.i(TAG, "Update URL: $updateUrl, Version: $version")

        // isNullOrBlank has a contract, so past this check updateUrl is treated as a non-null
        // String in the call below.
        if (updateUrl.isNullOrBlank()) {
            ProductionLogger.e(TAG, "Update URL is missing or empty")
            throw Exception("Update URL is missing or empty")
        }

        // Waits for the download and the install start, so a failure gives the failure response
        runBlocking {
            updateAppTask(context, updateUrl, version)
        }
    }

    /**
     * Names the file from the current local time to the second, writes the text from
     * buildDebugLogContent into the app-specific external files directory and returns the absolute
     * path for upload. writeText replaces any existing file of the same name, so two calls within
     * one second leave one file with the later content.
     */
    private fun createDebugLogFile(context: Context): String {
        try {
            val timestamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())
            val logFileName = "debug_logs_$timestamp.txt"
            val logFile = File(context.getExternalFilesDir(null), logFileName)
            
            // Collect and write debug information
            val logContent = buildDebugLogContent(context)
            logFile.writeText(logContent)
            
            ProductionLogger.i(TAG, "Debug log file created: ${logFile.absolutePath}")
            return logFile.absolutePath
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error creating debug log file: ${e.message}", e)
            throw e
        }
    }

    /**
     * Builds a plain-text report in fixed sections: a header with app and device data, app status
     * from AppStatusTracker, JVM heap figures and a fixed recent-errors line. If an exception
     * occurs part way through, the lines already appended are kept and one error line is added, so
     * the method returns text instead of throwing.
     */
    private fun buildDebugLogContent(context: Context): String {
        val content = StringBuilder()
        
        try {
            content.appendLine("=== Thirai Box Debug Log ===")
            content.appendLine("Timestamp: ${Date()}")
            // API 33 (TIRAMISU) and later use the PackageInfoFlags overload; earlier releases use
            // the int-flag overload.
            val appVersion = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0)).versionName
            } else {
                context.packageManager.getPackageInfo(context.packageName, 0).versionName
            }
            content.appendLine("App Version: $appVersion")
            content.appendLine("Device: ${android.os.Build.MODEL} (${android.os.Build.MANUFACTURER})")
            content.appendLine("Android Version: ${android.os.Build.VERSION.RELEASE}")
            content.appendLine()
            
            // App status information
            content.appendLine("=== App Status ===")
            val appStatus = AppStatusTracker.getAppStatus()
            content.appendLine("Current Channel: ${appStatus.currentChannel}")
            content.appendLine("Is Playing: ${appStatus.isPlaying}")
            content.appendLine("Network Available: ${NetworkStateManager(context).isNetworkAvailable()}")
            content.appendLine()
            
            // Memory information
            val runtime = Runtime.getRuntime()
            content.appendLine("=== Memory Info ===")
            // Heap sizes are byte counts integer-divided twice by 1024, which truncates: 268435456
            // bytes gives 256 MB and 1572864 bytes gives 1 MB.
            content.appendLine("Total Memory: ${runtime.totalMemory() / 1024 / 1024} MB")
            content.appendLine("Free Memory: ${runtime.freeMemory() / 1024 / 1024} MB")
            content.appendLine("Max Memory: ${runtime.maxMemory() / 1024 / 1024} MB")
            content.appendLine()
            
            // Recent errors section
            content.appendLine("=== Recent Errors ===")
            content.appendLine("No recent errors logged")
            content.appendLine()
            
        } catch (e: Exception) {
            content.appendLine("Error building debug log content: ${e.message}")
        }
        
        return content.toString()
    }
    
    
    /**
     * Queues the APK with the system DownloadManager into the public Downloads directory under a
     * fixed file name. It then suspends in monitorDownloadProgress until the download ends, so the
     * caller waits for both the download and the start of the install screen.
     */
    internal suspend fun downloadAndInstallUpdate(context: Context, updateUrl: String, version: String?) {
        try {
            ProductionLogger.i(TAG, "Starting app update download from: $updateUrl")

            val downloadManager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager

            val request = DownloadManager.Request(android.net.Uri.parse(updateUrl)).apply {
                // With a null version the title ends with "Update " and a trailing space.
                setTitle("Thirai Box Update ${version ?: ""}")
                setDescription("Downloading app update")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "ttnbox_update.apk")
            }

            // enqueue returns the id that monitorDownloadProgress filters its queries by.
            val downloadId = downloadManager.enqueue(request)
            ProductionLogger.i(TAG, "Update download started with ID: $downloadId")
            
            // Monitor download progress
            monitorDownloadProgress(context, downloadManager, downloadId)
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error downloading update: ${e.message}", e)
            throw e // Re-throw so we can send failure response
        }
    }
    
    /**
     * Polls the download's row once per second while the download is pending, running or paused.
     * On success it passes a URI to installUpdate and stops. It throws when the download fails or
     * when the row is gone, for example after the download was removed. There is no time limit, so
     * a download that stays paused keeps the caller suspended.
     */
    private suspend fun monitorDownloadProgress(context: Context, downloadManager: DownloadManager, downloadId: Long) {
        try {
            var isDownloading = true
            while (isDownloading) {
                // Each pass queries a new cursor, and the finally block below closes it, including
                // when a branch throws.
                val cursor = downloadManager.query(DownloadManager.Query().setFilterById(downloadId))
                try {
                if (cursor.moveToFirst()) {
                    val statusIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_STATUS)
                    val status = cursor.getInt(statusIndex)
                    
                    when (status) {
                        DownloadManager.STATUS_PENDING, DownloadManager.STATUS_RUNNING, DownloadManager.STATUS_PAUSED -> {
                            delay(1000) // Check every second
                        }
                        DownloadManager.STATUS_SUCCESSFUL -> {
                            ProductionLogger.i(TAG, "Update download completed successfully")
                            
                            // Install the APK
                            val localUriIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)
                            val localUri = cursor.getString(localUriIndex)
                            // getUriForDownloadedFile gives a content URI that the installer can
                            // read with the granted permission. If it returns null, the
                            // COLUMN_LOCAL_URI string is used instead.
                            installUpdate(context, downloadManager.getUriForDownloadedFile(downloadId)?.toString() ?: localUri)
                            isDownloading = false
                        }
                        DownloadManager.STATUS_FAILED -> {
                            ProductionLogger.e(TAG, "Update download failed")
                            isDownloading = false
                            throw Exception("Update download failed")
                        }
                    }
                } else {
                    throw Exception("Update download not found")
                }
                } finally {
                cursor.close()
                }
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error monitoring download progress: ${e.message}", e)
            // Rethrowing passes the failure to downloadAndInstallUpdate, which logs it again. It
            // also keeps a CancellationException from delay intact.
            throw e
        }
    }
    
    /**
     * Opens the system package installer through ACTION_VIEW with the APK MIME type. NEW_TASK lets
     * it start from a non-Activity context, and GRANT_READ_URI_PERMISSION lets the installer read
     * a content URI. It returns once the activity is started, not when installation finishes. Any
     * failure to start, such as ActivityNotFoundException, is rethrown.
     */
    private fun installUpdate(context: Context, apkUri: String) {
        try {
            ProductionLogger.i(TAG, "Installing update from: $apkUri")
            
            val install = Intent(Intent.ACTION_VIEW).apply {
                setDataAndType(
                    android.net.Uri.parse(apkUri),
                    "application/vnd.android.package-archive"
                )
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
            
            context.startActivity(install)
            ProductionLogger.i(TAG, "Update installation started")
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error installing update: ${e.message}", e)
            throw e // Re-throw so we can send failure response
        }
    }
    
    /**
     * Cancels commandScope for good, because a cancelled scope cannot be restarted: coroutines
     * launched by processCommand afterwards are cancelled before they run, so no replies or
     * restarts follow. Call it only when command processing is over.
     */
    fun cleanup() {
        try {
            commandScope.cancel()
            ProductionLogger.d(TAG, "CommandProcessor cleanup completed")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error during CommandProcessor cleanup", e)
        }
    }
    
    /**
     * Runs three steps in order: stop playback, fetch the stream URL, start playback. Stopping
     * comes first and never throws, so a failed URL lookup leaves playback stopped and the tracker
     * showing no channel. getChannelStreamUrl returns null on every error, so its specific reason
     * appears only in the log, and the caller sees the generic message below.
     */
    internal suspend fun performChannelChange(context: Context, channelId: Int, channelName: String?) {
        try {
            ProductionLogger.i(TAG, "Performing channel change to ID: $channelId")
            
            // Step 1: Stop current playback
            stopCurrentPlayback(context)
            
            // Step 2: Get new channel stream URL from API
            val streamUrl = getChannelStreamUrl(context, channelId)
            
            if (streamUrl.isNullOrBlank()) {
                throw Exception("Failed to get stream URL for channel $channelId")
            }
            
            // Step 3: Start playback with new URL
            startChannelPlayback(context, streamUrl, channelId, channelName)
            
            ProductionLogger.i(TAG, "Channel change completed successfully")
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error performing channel change: ${e.message}", e)
            throw e
        }
    }
    
    private fun stopCurrentPlayback(context: Context) {
        try {
            ProductionLogger.i(TAG, "Stopping current playback")
            
            // Send broadcast to stop current playback
            val stopIntent = Intent("com.example.ttnbox.STOP_PLAYBACK").setPackage(context.packageName)
            context.sendBroadcast(stopIntent)
            
            // Update AppStatusTracker
            AppStatusTracker.setPlaying(false)
            AppStatusTracker.setCurrentChannel(null)
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error stopping current playback: ${e.message}", e)
        }
    }
    
    /**
     * Requires a non-blank token from TokenManager, then sends {channel_id} through SafeApiCall
     * and maps the ApiResult. Success yields data?.stream_url, which is null when either is null,
     * and each error variant throws. Every exception, including those thrown here, is caught at
     * the end and turned into null.
     */
    private suspend fun getChannelStreamUrl(context: Context, channelId: Int): String? {
        return try {
            ProductionLogger.i(TAG, "Getting stream URL for channel: $channelId")
            
            val tokenManager = TokenManager(context)
            val authToken = tokenManager.getValidToken()
            
            if (authToken.isNullOrBlank()) {
                throw Exception("No valid auth token available")
            }
            
            val retrofit = NetworkManager.getRetrofit(context, "https://panel.service.example/")
            val apiService = retrofit.create(ApiService::class.java)
            
            val request = mapOf("channel_id" to channelId)
            val result = com.example.ttnbox.network.SafeApiCall.execute({
                fetchChannelStream(apiService, authToken, request)
            })
            
            // This when is used as an expression with no else, so it must cover every ApiResult
            // case. Adding an ApiResult subtype would need a new branch here.
            when (result) {
                is com.example.ttnbox.network.ApiResult.Success -> {
                    result.data?.stream_url
                }
                is com.example.ttnbox.network.ApiResult.Error -> {
                    throw Exception("Failed to get stream URL: ${result.message}")
                }
                is com.example.ttnbox.network.ApiResult.NetworkError -> {
                    throw Exception("Network error getting stream URL: ${result.message}")
                }
                is com.example.ttnbox.network.ApiResult.TokenExpired -> {
                    throw Exception("Token expired while getting stream URL")
                }
            }
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting stream URL: ${e.message}", e)
            null
        }
    }
    
    /**
     * Sends the START_PLAYBACK broadcast to this app's receivers with the stream_url, channel_id
     * and channel_name extras, then marks the tracker as playing. The current channel is set only
     * when a name is given. Since stopCurrentPlayback cleared it, a change without channel_name
     * leaves it null. Failures are rethrown so performChannelChange reports them.
     */
    private fun startChannelPlayback(context: Context, streamUrl: String, channelId: Int, channelName: String?) {
        try {
            ProductionLogger.i(TAG, "Starting channel playback: $streamUrl")
            
            // Send broadcast to start playback with new stream
            val playIntent = Intent("com.example.ttnbox.START_PLAYBACK").setPackage(context.packageName).apply {
                putExtra("stream_url", streamUrl)
                putExtra("channel_id", channelId)
                putExtra("channel_name", channelName)
            }
            context.sendBroadcast(playIntent)
            
            // Update AppStatusTracker
            AppStatusTracker.setPlaying(true)
            if (channelName != null) {
                AppStatusTracker.setCurrentChannel(channelName)
            }
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error starting channel playback: ${e.message}", e)
            throw e
        }
    }
    
    /**
     * Picks a fixed message and a builder-made execution result for the command type, or a generic
     * executed/execution_time map for other types, and sends them. Any exception, including one
     * from the send, is only logged, so a lost reply never reaches processCommand.
     */
    private suspend fun sendSuccessResponse(context: Context, command: PendingCommand, executionTime: Double) {
        try {
            val commandType = command.commandType
            val (message, executionResult) = when (commandType) {
                "restart_device" -> {
                    "Device restart initiated" to CommandResponseBuilders.buildRestartDeviceResponse(
                        success = true,
                        executionTime = executionTime
                    )
                }
                "change_channel" -> {
                    // channel_id is re-read with the same Number-or-String rules as changeChannel,
                    // so the reply carries the id that was used.
                    val channelId = (command.commandData["channel_id"] as? Number)?.toInt()
                        ?: (command.commandData["channel_id"] as? String)?.toIntOrNull()
                    val channelName = command.commandData["channel_name"] as? String
                    "Channel changed successfully" to CommandResponseBuilders.buildChangeChannelResponse(
                        success = true,
                        executionTime = executionTime,
                        channelId = channelId,
                        channelName = channelName
                    )
                }
                "clear_cache" -> {
                    "Cache cleared successfully" to CommandResponseBuilders.buildClearCacheResponse(
                        success = true,
                        executionTime = executionTime
                    )
                }
                "update_app" -> {
                    // versionInstalled is filled from the command's version field and is null when
                    // that field is absent.
                    val version = command.commandData["version"] as? String
                    "App update completed successfully" to CommandResponseBuilders.buildUpdateAppResponse(
                        success = true,
                        executionTime = executionTime,
                        versionInstalled = version
                    )
                }
                "send_logs" -> {
                    "Logs sent successfully" to CommandResponseBuilders.buildSendLogsResponse(
                        success = true,
                        executionTime = executionTime
                    )
                }
                "restart_app" -> {
                    "App restarted successfully" to CommandResponseBuilders.buildRestartAppResponse(
                        success = true,
                        executionTime = executionTime
                    )
                }
                else -> {
                    "Command executed successfully" to mapOf(
                        "executed" to true,
                        "execution_time" to executionTime
                    )
                }
            }
            
            CommandResponseManager.sendSuccessResponse(
                context = context,
                commandId = command.commandId,
                message = message,
                executionResult = executionResult,
                executionTime = executionTime
            )
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error sending success response: ${e.message}", e)
        }
    }
    
    /**
     * message puts a per-type phrase in front of the raw error, while errorDetails keeps the raw
     * text. For an unknown type "foo", message is "Command execution failed: Unknown command type:
     * foo". Send errors are only logged.
     */
    private suspend fun sendFailureResponse(context: Context, command: PendingCommand, errorMessage: String, executionTime: Double) {
        try {
            val commandType = command.commandType
            val message = when (commandType) {
                "restart_device" -> "Device restart failed: $errorMessage"
                "change_channel" -> "Channel change failed: $errorMessage"
                "clear_cache" -> "Cache clear failed: $errorMessage"
                "update_app" -> "App update failed: $errorMessage"
                "send_logs" -> "Send logs failed: $errorMessage"
                "restart_app" -> "App restart failed: $errorMessage"
                else -> "Command execution failed: $errorMessage"
            }
            
            CommandResponseManager.sendFailureResponse(
                context = context,
                commandId = command.commandId,
                message = message,
                errorDetails = errorMessage,
                executionTime = executionTime
            )
            
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error sending failure response: ${e.message}", e)
        }
    }
    
    /**
     * A log_file_path in commandData is uploaded as given; otherwise createDebugLogFile writes a
     * new report. Both include flags default to true and are used only as text and metadata in the
     * upload.
     */
    private suspend fun sendDebugLogs(context: Context, commandData: Map<String, Any>) {
        try {
            ProductionLogger.i(TAG, "Sending debug logs to server")

            val logFilePath = commandData["log_file_path"] as? String
            val includeSystemLogs = commandData["include_system_logs"] as? Boolean ?: true
            val includeAppLogs = commandData["include_app_logs"] as? Boolean ?: true

            // Create debug log file if not provided
            val targetFilePath = logFilePath ?: createDebugLogFile(context)
            
            // Upload the log file to server
            uploadLogFile(context, targetFilePath, includeSystemLogs, includeAppLogs)

        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error sending debug logs: ${e.message}", e)
            throw e
        }
    }
    
    /**
     * Checks the token and that the file exists before any network work, then sends one multipart
     * request. It carries the file as debug_file plus text/plain fields for device id, title, app
     * and OS data, subscriber id, category, level, metadata and a UTC timestamp. Only a Success
     * whose body has success == true counts; every other outcome throws, so sendLogs reports
     * failure. After success the local file is deleted, and that includes a path passed in through
     * log_file_path.
     */
    private suspend fun uploadLogFile(context: Context, filePath: String, includeSystemLogs: Boolean, includeAppLogs: Boolean) {
        try {
            ProductionLogger.i(TAG, "Uploading log file: $filePath")
            
            // Get auth token
            val tokenManager = TokenManager(context)
            val authToken = tokenManager.getValidToken()
            
            if (authToken.isNullOrBlank()) {
                throw Exception("No valid auth token available for log upload")
            }
            
            // Check if file exists
            val file = File(filePath)
            if (!file.exists()) {
                throw Exception("Log file does not exist: $filePath")
            }
            
            // Get API service
            val retrofit = NetworkManager.getRetrofit(context, "https://panel.service.example/")
            val apiService = retrofit.create(ApiService::class.java)
            
            // Prepare multipart request
            val filePart = MultipartBody.Part.createFormData(
                "debug_file",
                file.name,
                file.asRequestBody("text/plain".toMediaType())
            )
            
            // ANDROID_ID falls back to "unknown" when the setting returns null.
            val tidRequestBody = (android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: "unknown").toRequestBody("text/plain".toMediaType())
            val errorCodeRequestBody = "Debug Log Upload - ${SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(Date())}".toRequestBody("text/plain".toMediaType())
            val errorMessageRequestBody = "Debug log file uploaded from CommandProcessor. Include system logs: $includeSystemLogs, Include app logs: $includeAppLogs".toRequestBody("text/plain".toMediaType())
            // A failing package lookup and a null versionName both give "unknown", so version data
            // never stops the request from being built.
            val appVersion = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    context.packageManager.getPackageInfo(context.packageName, PackageManager.PackageInfoFlags.of(0)).versionName ?: "unknown"
                } else {
                    context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: "unknown"
                }
            } catch (e: Exception) {
                "unknown"
            }
            val appVersionRequestBody = appVersion.toRequestBody("text/plain".toMediaType())
            val deviceModelRequestBody = "${android.os.Build.MANUFACTURER} ${android.os.Build.MODEL}".toRequestBody("text/plain".toMediaType())
            val androidVersionRequestBody = android.os.Build.VERSION.RELEASE.toRequestBody("text/plain".toMediaType())
            // subscriber_id is read from the AppPrefs preferences, with "unknown" for a missing
            // key.
            val subscriberIdRequestBody = (context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).getString("subscriber_id", "unknown") ?: "unknown").toRequestBody("text/plain".toMediaType())
            val logTypeRequestBody = "debug_log".toRequestBody("text/plain".toMediaType())
            val severityRequestBody = "INFO".toRequestBody("text/plain".toMediaType())
            // The metadata JSON is built by string interpolation, and only the two Boolean flags
            // vary. It reads, for instance, {"include_system_logs": true, "include_app_logs":
            // false, "source": "CommandProcessor"}.
            val contextDataRequestBody = "{\"include_system_logs\": $includeSystemLogs, \"include_app_logs\": $includeAppLogs, \"source\": \"CommandProcessor\"}".toRequestBody("text/plain".toMediaType())
            // The timestamp carries a 'Z' suffix, so it is formatted in UTC
            val timestampRequestBody = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }.format(Date()).toRequestBody("text/plain".toMediaType())
            
            // Upload the file
            val result = com.example.ttnbox.network.SafeApiCall.execute({
                apiService.uploadDebugFile(
                    authToken = authToken,
                    debugFile = filePart,
                    deviceId = tidRequestBody,
                    title = errorCodeRequestBody,
                    message = errorMessageRequestBody,
                    appVersion = appVersionRequestBody,
                    deviceModel = deviceModelRequestBody,
                    osVersion = androidVersionRequestBody,
                    subscriberId = subscriberIdRequestBody,
                    category = logTypeRequestBody,
                    logLevel = severityRequestBody,
                    metadata = contextDataRequestBody,
                    occurredAt = timestampRequestBody
                )
            })
            
            when (result) {
                is com.example.ttnbox.network.ApiResult.Success -> {
                    val response = result.data
                    // A null body, or a success flag that is null or false, counts as failure. The
                    // server's message, or "Unknown error", becomes the thrown text. If delete
                    // returns false, the upload still counts as successful and no line is logged.
                    if (response?.success == true) {
                        ProductionLogger.i(TAG, "Debug log file uploaded successfully: $filePath")
                        
                        // Delete the local file after successful upload
                        if (file.delete()) {
                            ProductionLogger.i(TAG, "Local debug log file deleted after successful upload")
                        }
                    } else {
                        ProductionLogger.w(TAG, "Debug log upload failed: ${response?.message ?: "Unknown error"}")
                        throw Exception("Debug log upload failed: ${response?.message ?: "Unknown error"}")
                    }
                }
                is com.example.ttnbox.network.ApiResult.Error -> {
                    ProductionLogger.e(TAG, "Error uploading debug log file: ${result.message}")
                    throw Exception("Error uploading debug log file: ${result.message}")
                }
                is com.example.ttnbox.network.ApiResult.NetworkError -> {
                    ProductionLogger.e(TAG, "Network error uploading debug log file: ${result.message}")
                    throw Exception("Network error uploading debug log file: ${result.message}")
                }
                is com.example.ttnbox.network.ApiResult.TokenExpired -> {
                    ProductionLogger.e(TAG, "Token expired while uploading debug log file")
                    throw Exception("Token expired while uploading debug log file")
                }
            }
            
        } catch (e: Exception) {
            // Each failure above is logged both at its throw site and here, then rethrown to
            // sendDebugLogs.
            ProductionLogger.e(TAG, "Error uploading log file: ${e.message}", e)
            throw e
        }
    }
}
