/*
 * Calls ApiService.generateStream with the token prefixed by "Bearer " and the given body,
 * returning the unchecked Retrofit response.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.StreamResponse
import com.example.ttnbox.data.remote.ApiService
import retrofit2.Response

/**
 * Fetch channel stream data
 */
internal suspend fun fetchChannelStream(
    apiService: ApiService,
    authToken: String,
    requestBody: Map<String, Int>
): Response<StreamResponse> {
    return apiService.generateStream("Bearer $authToken", requestBody)
}
