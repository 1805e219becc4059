/*
 * Carries the single message string that Gson reads from the "message" key.
 */
package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

data class MarkReadResponse(
    @SerializedName("message")
    val message: String
)
