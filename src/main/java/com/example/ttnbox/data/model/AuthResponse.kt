/*
 * Authentication reply; subscriber and token are nullable, so check them before use.
 */
package com.example.ttnbox.data.model

data class AuthResponse(
    val message: String,
    val subscriber: Subscriber?,
    val token: String?
)
