/*
 * Restarts the device through CommandProcessor.restartDeviceWithResponse, forwarding the command
 * and current execution time unchanged.
 */
package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.data.model.PendingCommand

/**
 * Device restart command
 */
internal suspend fun restartDeviceCommand(
    context: Context,
    command: PendingCommand,
    currentExecutionTime: Double
) {
    CommandProcessor.restartDeviceWithResponse(context, command, currentExecutionTime)
}
