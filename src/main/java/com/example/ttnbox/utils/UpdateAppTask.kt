package com.example.ttnbox.utils

import android.content.Context

/**
 * App update command
 */
internal suspend fun updateAppTask(
    context: Context,
    updateUrl: String,
    version: String?
) {
    try {
        CommandProcessor.downloadAndInstallUpdate(context, updateUrl, version)
    } catch (e: Exception) {
        ProductionLogger.e("CommandProcessor", "Error updating app: ${e.message}", e)
        // Failures are reported with high severity, unlike the medium used for channel changes,
        // and rethrown for the command's failure response.
        ErrorReportManager.reportError(
            context,
            "installation_error",
            "INSTALLATION_001",
            "App update failed: ${e.message}",
            "high",
            e
        )
        throw e
    }
}
