package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

// Remove From My List API Response
data class RemoveFromMyListResponse(
    @SerializedName("success") val success: Boolean,
    @SerializedName("message") val message: String
)
