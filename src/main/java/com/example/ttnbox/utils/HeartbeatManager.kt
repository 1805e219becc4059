/*
 * Sends a one-off heartbeat to the remote API on a background coroutine, using a bearer token from
 * TokenManager and the MAC address stored in AppPrefs as the device id. The request carries
 * collected device info, app status and a timestamp. A successful response can run its pending
 * commands through CommandProcessor and saves the subscriber id back into the same preferences.
 * All work runs in one shared scope that cleanup cancels, so cleanup must be the last call. The
 * caller returns at once and failures are only logged.
 */
package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.data.model.HeartbeatRequest
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.network.ApiResult
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.network.SafeApiCall
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

object HeartbeatManager {
    
    private const val TAG = "HeartbeatManager"
    
    // Coroutine scope that can be cancelled for cleanup
    private val heartbeatScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    
    /**
     * Cancels all running heartbeat coroutines
     */
    fun cleanup() {
        try {
            // After this the scope's job stays cancelled, so any later sendImmediateHeartbeat call
            // launches a coroutine that is cancelled before its body runs.
            heartbeatScope.cancel()
            ProductionLogger.d(TAG, "HeartbeatManager cleanup completed")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error during HeartbeatManager cleanup", e)
        }
    }
    
    fun sendImmediateHeartbeat(context: Context) {
        // The body runs on Dispatchers.IO, and the SupervisorJob keeps one failed heartbeat from
        // cancelling other heartbeats launched in this scope.
        heartbeatScope.launch {
            try {
                // Get token from TokenManager
                val tokenManager = TokenManager(context)
                val token = tokenManager.getValidToken()
                // A null or blank token ends this attempt with a warning, and no retry is
                // scheduled here.
                if (token.isNullOrBlank()) {
                    ProductionLogger.w(TAG, "No valid token available for immediate heartbeat")
                    return@launch
                }
                val authToken = "Bearer $token"
                
                val prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
                // Both the empty default and the elvis turn a missing key into an empty string,
                // which the next check rejects.
                val macAddress = prefs.getString("mac_address", "") ?: ""
                
                if (macAddress.isEmpty()) {
                    ProductionLogger.e(TAG, "Device ID not found for immediate heartbeat")
                    return@launch
                }
                
                if (authToken == "Bearer ") {
                    ProductionLogger.e(TAG, "Auth token not found for immediate heartbeat")
                    return@launch
                }
                
                // Create API service using NetworkManager
                val retrofit = NetworkManager.getRetrofit(context, "https://api.service.example")
                val apiService = retrofit.create(ApiService::class.java)
                
                // Collect current device info and app status
                val deviceInfo = DeviceInfoCollector.collectDeviceInfo(context)
                val appStatus = AppStatusTracker.getAppStatus()
                
                // Create heartbeat request
                val heartbeatRequest = HeartbeatRequest(
                    deviceId = macAddress,
                    appVersion = "7.0",
                    deviceInfo = deviceInfo,
                    appStatus = appStatus,
                    timestamp = DeviceInfoCollector.getCurrentTimestamp()
                )
                
                ProductionLogger.d(TAG, "Sending immediate heartbeat after authentication")
                ProductionLogger.d(TAG, "Device info: $deviceInfo")
                ProductionLogger.d(TAG, "App status: $appStatus")
                
                // Use SafeApiCall for proper error handling
                val result = SafeApiCall.execute({
                    apiService.sendHeartbeat(authToken, heartbeatRequest)
                }, null, null, 1)
                
                // Only the Success branch changes any state; the other results are just logged.
                when (result) {
                    is ApiResult.Success -> {
                        val response = result.data
                        
                        // A success with a null body is ignored, so no commands run and no
                        // subscriber id is stored.
                        response?.let { heartbeatResponse ->
                            ProductionLogger.d(TAG, "Immediate heartbeat sent successfully. Health score: ${heartbeatResponse.healthScore}")
                            ProductionLogger.d(TAG, "Subscriber ID: ${heartbeatResponse.subscriberId}")
                            ProductionLogger.d(TAG, "Pending commands: ${heartbeatResponse.pendingCommands.size}")
                            
                            // Process any pending commands
                            if (heartbeatResponse.pendingCommands.isNotEmpty()) {
                                // Commands are processed inside this IO coroutine before the
                                // subscriber id is saved.
                                CommandProcessor.processCommands(context, heartbeatResponse.pendingCommands)
                            }
                            
                            // Store subscriber ID for future use
                            if (heartbeatResponse.subscriberId > 0) {
                                prefs.edit().putString("subscriber_id", heartbeatResponse.subscriberId.toString()).apply()
                            }
                        }
                    }
                    is ApiResult.Error -> {
                        ProductionLogger.e(TAG, "Failed to send immediate heartbeat: ${result.message}")
                    }
                    is ApiResult.NetworkError -> {
                        ProductionLogger.e(TAG, "Network error sending immediate heartbeat: ${result.message}")
                    }
                    is ApiResult.TokenExpired -> {
                        ProductionLogger.e(TAG, "Token expired while sending immediate heartbeat")
                    }
                }
                
            } catch (e: Exception) {
                // Exceptions from any step above end up here rather than reaching the caller,
                // including the CancellationException raised if cleanup cancels the scope
                // mid-request.
                ProductionLogger.e(TAG, "Error sending immediate heartbeat: ${e.message}", e)
            }
        }
    }
}
