package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Class chứa thông tin chi tiết về thiết bị
 */
data class DeviceStatusMetrics(
    @SerializedName("device_type")
    val deviceType: String? = null,
    
    @SerializedName("device_model")
    val deviceModel: String? = null,
    
    @SerializedName("os_version")
    val osVersion: String? = null,
    
    @SerializedName("app_version")
    val appVersion: String? = null,
    
    @SerializedName("temperature")
    val temperature: Float? = null,
    
    @SerializedName("storage_usage")
    val storageUsage: Float? = null
)
