/*
 * Wraps one metrics payload with a subscriber id, a device id and a timestamp string under
 * snake_case JSON keys.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class MetricsRequest(
    @SerializedName("subscriber_id") val subscriberId: Int,
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("timestamp") val timestamp: String,
    @SerializedName("metrics") val metrics: MetricsPayload
)
