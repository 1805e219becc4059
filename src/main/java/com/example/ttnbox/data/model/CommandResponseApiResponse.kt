/*
 * Holds the success flag and message of a reply to a command.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class CommandResponseApiResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("message")
    val message: String
)
