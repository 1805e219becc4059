/*
 * Switches playback to another channel: records the name and playing state in AppStatusTracker,
 * then has CommandProcessor perform the change, logging, reporting and rethrowing any failure.
 */
package com.example.ttnbox.utils

import android.content.Context

/**
 * Channel change command
 */
internal suspend fun changeChannelTask(
    channelName: String?,
    context: Context,
    channelId: Int?
) {
    try {
        // The tracker is updated only when a name is given.
        channelName?.let { 
            AppStatusTracker.setCurrentChannel(it)
            AppStatusTracker.setPlaying(true)
        }
        // A null channelId throws here and goes through the same catch path as a failed change.
        CommandProcessor.performChannelChange(context, channelId!!, channelName)
    } catch (e: Exception) {
        ProductionLogger.e("CommandProcessor", "Error changing channel: ${e.message}", e)
        ErrorReportManager.reportError(
            context,
            "player_error",
            "PLAYER_001",
            "Channel change failed: ${e.message}",
            "medium",
            e
        )
        throw e
    }
}
