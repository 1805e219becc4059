/*
 * Records a restart command in private SharedPreferences before the app restarts, and on a later
 * start reports that command to the backend as successful. storeRestartCommandInfo must run before
 * the restart. checkAndSendPendingRestartResponse reads the stored values, resets them, and only
 * then sends the response on an IO coroutine. clearPendingRestartResponse writes the same reset
 * values without sending anything. The boolean pending flag gates everything: the other keys are
 * read only when it is true.
 */
package com.example.ttnbox.utils

import android.content.Context
import androidx.core.content.edit
import com.example.ttnbox.data.model.CommandResponseBuilders
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Manages persistence and retrieval of restart command response information
 * Allows the app to send success response after app restart
 */
object RestartResponseManager {

    private const val TAG = "RestartResponseManager"
    private const val PREFS_NAME = "RestartResponsePrefs"
    /**
     * All four keys live in one preferences file and are written together by each method, so they
     * always change as a set.
     */
    private const val KEY_PENDING_RESTART_RESPONSE = "pending_restart_response"
    private const val KEY_RESTART_COMMAND_ID = "restart_command_id"
    private const val KEY_RESTART_EXECUTION_TIME = "restart_execution_time"
    private const val KEY_RESTART_TIMESTAMP = "restart_timestamp"

    /**
     * Store information about a restart command before executing it
     */
    fun storeRestartCommandInfo(context: Context, commandId: Int, executionTimeMs: Double) {
        // Any failure, such as the preferences being unavailable, is logged and swallowed, so the
        // caller carries on with the restart either way.
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // With default arguments, edit calls apply: the values are visible in memory at once,
            // and the disk write happens asynchronously.
            prefs.edit {
                putBoolean(KEY_PENDING_RESTART_RESPONSE, true)
                putInt(KEY_RESTART_COMMAND_ID, commandId)
                // Preferences have no double type, so the time is narrowed to Float and keeps only
                // about seven significant digits.
                putFloat(KEY_RESTART_EXECUTION_TIME, executionTimeMs.toFloat())
                putLong(KEY_RESTART_TIMESTAMP, System.currentTimeMillis())
            }
            ProductionLogger.d(TAG, "Stored restart command info for command ID: $commandId")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error storing restart command info: ${e.message}", e)
        }
    }

    /**
     * Check if there's a pending restart response to send after app startup
     * If found, send success response to backend and clear the stored data
     */
    fun checkAndSendPendingRestartResponse(context: Context) {
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            val hasPendingResponse = prefs.getBoolean(KEY_PENDING_RESTART_RESPONSE, false)

            if (hasPendingResponse) {
                // The -1 and 0 defaults are used only if the flag is true but these keys are
                // missing; -1 is also the value written by the reset.
                val commandId = prefs.getInt(KEY_RESTART_COMMAND_ID, -1)
                val executionTimeMs = prefs.getFloat(KEY_RESTART_EXECUTION_TIME, 0f).toDouble()
                val timestamp = prefs.getLong(KEY_RESTART_TIMESTAMP, 0L)

                // The reset runs before the coroutine is launched, so a second call during the
                // two-second wait already finds the flag false. If sending then fails, the
                // response is not retried on a later start.
                ProductionLogger.d(TAG, "Found pending restart response for command ID: $commandId")

                // Clear the stored data immediately to prevent duplicate responses
                prefs.edit {
                    putBoolean(KEY_PENDING_RESTART_RESPONSE, false)
                    putInt(KEY_RESTART_COMMAND_ID, -1)
                    putFloat(KEY_RESTART_EXECUTION_TIME, 0f)
                    putLong(KEY_RESTART_TIMESTAMP, 0L)
                }

                // Send success response using CommandResponseManager
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        // Wait a bit to ensure app is fully started
                        kotlinx.coroutines.delay(2000)

                        // The same execution time goes both into the built result and into the
                        // executionTime argument.
                        val successData = CommandResponseBuilders.buildRestartAppResponse(true, executionTimeMs)
                        CommandResponseManager.sendSuccessResponse(
                            context = context,
                            commandId = commandId,
                            message = "App restarted successfully",
                            executionResult = successData,
                            executionTime = executionTimeMs
                        )

                        ProductionLogger.d(TAG, "Sent pending restart response for command ID: $commandId")

                    } catch (e: Exception) {
                        ProductionLogger.e(TAG, "Error sending pending restart response: ${e.message}", e)
                    }
                }
            }

        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error checking pending restart response: ${e.message}", e)
        }
    }

    /**
     * Clear any pending restart response without sending (for cleanup)
     */
    fun clearPendingRestartResponse(context: Context) {
        // Writes the same reset values as the check path, so a later
        // checkAndSendPendingRestartResponse finds nothing pending.
        try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            prefs.edit {
                putBoolean(KEY_PENDING_RESTART_RESPONSE, false)
                putInt(KEY_RESTART_COMMAND_ID, -1)
                putFloat(KEY_RESTART_EXECUTION_TIME, 0f)
                putLong(KEY_RESTART_TIMESTAMP, 0L)
            }
            ProductionLogger.d(TAG, "Cleared pending restart response")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error clearing pending restart response: ${e.message}", e)
        }
    }
}
