package com.example.ttnbox.auth.models

// Response Models
data class AuthenticationResponse(
    val message: String,
    val subscriber: SubscriberInfo?,
    val device: DeviceAuthInfo?,
    val token: String
)
