/*
 * Groups device, app and status details with a timestamp; Gson maps each property to the
 * snake_case key named in its annotation.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class HeartbeatRequest(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("app_version") val appVersion: String,
    @SerializedName("device_info") val deviceInfo: DeviceInfo,
    @SerializedName("app_status") val appStatus: AppStatus,
    @SerializedName("timestamp") val timestamp: String
)
