package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Language Information
 */
data class LanguageInfo(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("code")
    val code: String
)
