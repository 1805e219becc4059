/*
 * Builds a command-response request and posts it to the backend with a bearer token. Both public
 * functions differ only in the status text ("success" or "failed") and in which of result or error
 * details is filled, and both funnel into sendResponse. sendResponse reads a token, stops with a
 * warning when it is null or blank, builds the API client and then only logs the ApiResult. The
 * functions return Unit, so callers never learn whether the response arrived.
 */
package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.data.model.CommandResponseData
import com.example.ttnbox.data.model.CommandResponseRequest
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.network.ApiResult
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.network.SafeApiCall

/**
 * Sends the result of a remote command back to the backend. Execution time is in seconds.
 */
object CommandResponseManager {

    private const val TAG = "CommandResponseManager"

    /**
     * executionResult goes into the data and the error details are null; failure responses use the
     * opposite slots.
     */
    suspend fun sendSuccessResponse(
        context: Context,
        commandId: Int,
        message: String,
        executionResult: Map<String, Any>,
        executionTime: Double
    ) {
        sendResponse(context, CommandResponseRequest(commandId, "success", CommandResponseData(message, executionResult, null), executionTime))
    }

    suspend fun sendFailureResponse(
        context: Context,
        commandId: Int,
        message: String,
        errorDetails: String,
        executionTime: Double
    ) {
        sendResponse(context, CommandResponseRequest(commandId, "failed", CommandResponseData(message, null, errorDetails), executionTime))
    }

    private suspend fun sendResponse(context: Context, request: CommandResponseRequest) {
        // A null or blank token means no request goes out at all, only the warning below.
        val token = TokenManager(context).getValidToken()
        if (token.isNullOrBlank()) {
            ProductionLogger.w(TAG, "No valid token available for command response")
            return
        }

        // A client is built on every call, so there is no cached instance to reset between
        // responses.
        val apiService = NetworkManager.getRetrofit(context, "https://api.service.example")
            .create(ApiService::class.java)
        // Each of the four result kinds gets its own log line; only the success line includes the
        // commandId and status.
        when (val result = SafeApiCall.execute({ apiService.sendCommandResponse("Bearer $token", request) })) {
            is ApiResult.Success -> ProductionLogger.d(TAG, "Command ${request.commandId} response sent: ${request.status}")
            is ApiResult.Error -> ProductionLogger.e(TAG, "Failed to send command response: ${result.message}")
            is ApiResult.NetworkError -> ProductionLogger.e(TAG, "Network error sending command response: ${result.message}")
            is ApiResult.TokenExpired -> ProductionLogger.e(TAG, "Token expired while sending command response")
        }
    }
}
