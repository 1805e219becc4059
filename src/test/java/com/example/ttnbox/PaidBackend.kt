package com.example.ttnbox

import android.content.Context
import com.example.backend.Backend
import com.example.ttnbox.auth.AuthenticationManager
import com.example.ttnbox.auth.models.AuthResult
import com.google.gson.JsonObject
import kotlinx.coroutines.runBlocking

/**
 * The backend stand-in with a paid subscriber. Only test code may do this: the stand-in itself
 * answers every subscription as unpaid.
 */
class PaidBackend : Backend() {
    override fun isSubscriptionActive(subscriber: JsonObject?) = true
}

/** Signs the device in through AuthenticationManager against a PaidBackend and returns the token. */
fun signIn(context: Context): String = runBlocking {
    (AuthenticationManager(context, "https://api.tvstream.example").authenticate { } as AuthResult.Success).token
}
