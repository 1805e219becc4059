/*
 * Carries one device status snapshot that Gson maps from snake_case JSON keys: identity strings,
 * usage and temperature doubles, and network details.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Each field is non-null with no default, so Kotlin callers must supply all ten values.
 */
data class DeviceInfo(
    @SerializedName("device_type")
    val deviceType: String,            // Loại thiết bị
    @SerializedName("device_model")
    val deviceModel: String,           // Model thiết bị
    @SerializedName("os_version")
    val osVersion: String,             // Phiên bản hệ điều hành
    @SerializedName("cpu_usage")
    val cpuUsage: Double,
    @SerializedName("memory_usage")
    val memoryUsage: Double,
    @SerializedName("storage_usage")
    val storageUsage: Double,
    @SerializedName("temperature")
    val temperature: Double,
    @SerializedName("network_type")
    val networkType: String,
    @SerializedName("signal_strength")
    val signalStrength: Int,
    @SerializedName("network_speed")
    val networkSpeed: Double
)
