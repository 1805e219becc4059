/*
 * Holds a heartbeat reply; Gson reads each property, including pending commands, from the
 * snake_case key in its annotation.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class HeartbeatResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("subscriber_id") val subscriberId: Int,
    @SerializedName("health_score") val healthScore: Double,
    @SerializedName("pending_commands") val pendingCommands: List<PendingCommand>
)
