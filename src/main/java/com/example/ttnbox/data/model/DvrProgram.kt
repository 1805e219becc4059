package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * A recorded (catch-up) programme of a DVR channel; streamUrl plays it.
 */
data class DvrProgram(
    @SerializedName("id") val id: Int,
    @SerializedName("title") val title: String,
    @SerializedName("description") val description: String?,
    @SerializedName("start_time") val startTime: String?,
    @SerializedName("end_time") val endTime: String?,
    @SerializedName("image") val image: String?,
    @SerializedName("stream_url") val streamUrl: String?
)
