/*
 * Sends a metrics request through the given ApiService with the auth token and returns the
 * Retrofit response as it comes back.
 */
package com.example.ttnbox.utils

import com.example.ttnbox.data.model.MetricsRequest
import com.example.ttnbox.data.model.MetricsResponse
import com.example.ttnbox.data.remote.ApiService

import retrofit2.Response

suspend fun sendMetricsResult(apiService: ApiService, authToken: String, request: MetricsRequest): Response<MetricsResponse> =
    apiService.sendMetrics(authToken, request)
