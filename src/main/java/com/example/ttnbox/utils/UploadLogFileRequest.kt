/*
 * Uploads a log file as a multipart request by forwarding the file part and the optional metadata
 * parts to ApiService.uploadDebugFile, returning its raw Retrofit response.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.DebugUploadResponse
import com.example.ttnbox.data.remote.ApiService
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response

/**
 * Upload log file
 */
internal suspend fun uploadLogFileRequest(
    apiService: ApiService,
    authToken: String,
    filePart: MultipartBody.Part,
    deviceId: RequestBody?,
    title: RequestBody?,
    message: RequestBody?,
    appVersion: RequestBody?,
    deviceModel: RequestBody?,
    osVersion: RequestBody?,
    subscriberId: RequestBody?,
    category: RequestBody?,
    logLevel: RequestBody?,
    metadata: RequestBody?,
    occurredAt: RequestBody?
): Response<DebugUploadResponse> {
    // authToken is passed through unchanged, with no "Bearer " prefix added as fetchChannelStream
    // does, and the parts keep their parameter order.
    return apiService.uploadDebugFile(
        authToken, filePart, deviceId, title, message, appVersion,
        deviceModel, osVersion, subscriberId, category, logLevel,
        metadata, occurredAt
    )
}
