package com.example.ttnbox.data.model

import com.google.gson.annotations.SerializedName

/**
 * Модель для отправки ответа о выполнении команды
 */
data class CommandResponseRequest(
    @SerializedName("command_id")
    val commandId: Int,
    @SerializedName("status")
    val status: String,
    @SerializedName("response")
    val response: CommandResponseData,
    @SerializedName("execution_time")
    val executionTime: Double
)
