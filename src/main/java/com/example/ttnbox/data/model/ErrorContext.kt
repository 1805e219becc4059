/*
 * Gson model of the context attached to an error report (the context field of ErrorReportRequest).
 * playbackState and deviceModel are the only non-null fields; additionalContext carries free-form
 * extra details.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class ErrorContext(
    @SerializedName("current_channel") val currentChannel: String?,
    @SerializedName("player_state") val playerState: String?,
    @SerializedName("network_condition") val networkCondition: String?,
    @SerializedName("playback_state") val playbackState: String,
    @SerializedName("user_action") val userAction: String?,
    @SerializedName("device_model") val deviceModel: String,
    @SerializedName("additional_context") val additionalContext: Map<String, Any>?
)
