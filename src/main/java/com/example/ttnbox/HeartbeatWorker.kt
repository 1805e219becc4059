package com.example.ttnbox

import android.content.Context
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.example.ttnbox.utils.HeartbeatManager

/**
 * Periodic work scheduled by MainActivity: sends the device heartbeat. HeartbeatManager sends it
 * on its own scope and handles the pending commands of the response.
 */
class HeartbeatWorker(
    context: Context,
    params: WorkerParameters
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        HeartbeatManager.sendImmediateHeartbeat(applicationContext)
        return Result.success()
    }
}
