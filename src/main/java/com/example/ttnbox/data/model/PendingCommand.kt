package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * A remote command handed out with the heartbeat response. Gson reads the numbers inside
 * commandData as Double.
 */
data class PendingCommand(
    @SerializedName("command_id") val commandId: Int,
    @SerializedName("command_type") val commandType: String,
    @SerializedName("command_data") val commandData: Map<String, Any>,
    @SerializedName("priority") val priority: String?
)
