package com.example.ttnbox.auth.models

/**
 * Data class para información del dispositivo
 */
data class DeviceInfo(
    val id: Int,
    val mac_address: String,
    val status: String,
    val subscriber_id: Int?
)
