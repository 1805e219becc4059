/*
 * Reports a command's outcome through CommandProcessor, sending either a success or a failure
 * response with the execution time.
 */
package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.data.model.PendingCommand

/**
 * Command response sender
 */
internal suspend fun sendCommandResponse(
    success: Boolean,
    context: Context,
    command: PendingCommand,
    executionTime: Double,
    errorMessage: String?
) {
    try {
        if (success) {
            CommandProcessor.sendSuccessResponse(context, command, executionTime)
        } else {
            // A null errorMessage falls back to a generic failure text.
            CommandProcessor.sendFailureResponse(
                context, command, errorMessage ?: "Command execution failed", executionTime
            )
        }
    } catch (e: Exception) {
        // Exceptions raised while sending are handled here and not rethrown to the caller.
        androidx.compose.foundation.text.f_2.v(
            "Error sending command response: ", e.message, ProductionLogger, "CommandProcessor", e
        )
    }
}
