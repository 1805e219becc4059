package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Универсальная модель для ответа выполнения команды
 */
data class CommandResponseData(
    @SerializedName("message")
    val message: String,
    @SerializedName("data")
    val data: Map<String, Any>?,
    @SerializedName("error")
    val error: String?
)
