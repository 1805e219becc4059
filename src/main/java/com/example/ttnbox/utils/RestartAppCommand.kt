/*
 * Restarts the app through CommandProcessor.restartAppWithResponse, forwarding the command and
 * execution time unchanged.
 */
package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.data.model.PendingCommand

/**
 * App restart command
 */
internal suspend fun restartAppCommand(
    context: Context,
    command: PendingCommand,
    currentExecutionTime: Double
) {
    CommandProcessor.restartAppWithResponse(context, command, currentExecutionTime)
}
