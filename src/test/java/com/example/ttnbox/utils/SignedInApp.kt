package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.auth.AuthenticationManager
import com.example.ttnbox.auth.models.AuthResult
import com.example.ttnbox.network.NetworkManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue

/**
 * Signs the device in against a PaidBackend and keeps what MainActivity keeps after sign-in
 * (AppPrefs mac_address, auth_token, subscriber_id; the token in TokenManager for 24 hours).
 */
fun signInAsTheApp(context: Context): AuthResult.Success = runBlocking {
    val result = AuthenticationManager(context, "https://api.tvstream.example").authenticate { } as AuthResult.Success
    context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE).edit()
        .putString("mac_address", result.device!!.mac_address)
        .putString("auth_token", result.token)
        .putString("subscriber_id", result.subscriber!!.id.toString())
        .commit()
    TokenManager(context).storeToken(result.token, 86400L)
    result
}

/** Waits up to 10 s for work on other threads. */
fun waitFor(condition: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
        assertTrue("timed out", System.currentTimeMillis() < end)
        Thread.sleep(10)
    }
}

/**
 * Drops NetworkManager's Retrofit, which keeps the base URL of whoever asked first in the test JVM
 * (on a device it goes with the process); the next getRetrofit builds it with its own base URL.
 */
fun forgetTheAppsRetrofit() {
    NetworkManager::class.java.getDeclaredField("retrofit").run { isAccessible = true; set(NetworkManager, null) }
}
