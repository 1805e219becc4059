/*
 * Registers this device with a server and authenticates it by challenge and response over HTTP,
 * keeping the registration flag, device id and issued token in SharedPreferences. `authenticate`
 * drives the sequence: it prepares the key pair, runs onboarding and registration only while the
 * stored flag is unset, then requests a nonce, signs it and posts the signature. Each private
 * request helper posts JSON through the one shared OkHttpClient, maps HTTP status codes onto a
 * private sealed result, and turns a thrown exception into an `Error` with code 0. `authenticate`
 * converts those results into the public `AuthResult` and reports each stage through its callback.
 * The stored flag is the shared state between runs: it is set after registration succeeds or
 * answers 409, and cleared when the challenge answers 404 or 409, so the next run registers again.
 */
package com.example.ttnbox.auth

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import com.example.ttnbox.auth.crypto.DeviceKeyManager
import com.example.ttnbox.auth.models.ApiErrorResponse
import com.example.ttnbox.auth.models.AuthResult
import com.example.ttnbox.auth.models.AuthStatus
import com.example.ttnbox.auth.models.AuthenticationResponse
import com.example.ttnbox.auth.models.ChallengeResponse
import com.example.ttnbox.auth.models.DeviceAuthInfo
import com.example.ttnbox.auth.models.DeviceRegistrationResponse
import com.example.ttnbox.auth.models.OnboardingTokenResponse
import com.example.ttnbox.auth.models.SubscriberInfo
import com.example.ttnbox.utils.ProductionLogger
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

class AuthenticationManager(
    private val context: Context,
    private val baseUrl: String
) {

    /**
     * Preference keys for the private `AuthPrefs` file, and HTTP timeouts in seconds.
     */
    companion object {
        private const val TAG = "AuthenticationManager"
        private const val PREFS_NAME = "AuthPrefs"
        private const val KEY_AUTH_TOKEN = "auth_token"
        private const val KEY_DEVICE_REGISTERED = "device_registered"
        private const val KEY_DEVICE_ID = "device_id"
        private const val KEY_ONBOARDING_TOKEN = "onboarding_token"

        private const val CONNECT_TIMEOUT = 30L
        private const val READ_TIMEOUT = 30L
        private const val WRITE_TIMEOUT = 30L
    }

    private val keyManager = DeviceKeyManager(context)
    private val fingerprintGenerator = DeviceFingerprintGenerator(context)
    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    private val gson = Gson()

    /**
     * Every request uses the blocking `execute()` on this client, so the connect, read and write
     * limits of 30 seconds each bound how long one step of `authenticate` can stall its IO thread.
     */
    private val httpClient = OkHttpClient.Builder()
        .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
        .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
        .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
        .build()

    /**
     * Each read calls the generator again; this class keeps no copy of the value.
     */
    val deviceFingerprint: String
        get() = fingerprintGenerator.getDeviceFingerprint()

    val macAddress: String
        get() = fingerprintGenerator.getMacAddress()

    /**
     * Runs the whole flow on `Dispatchers.IO`, because the helpers call the blocking `execute()`
     * without switching threads themselves. `onStatusUpdate` is invoked on that IO thread, so a
     * caller that touches UI from it must post back to the main thread. Each branch returns a
     * result. A transport failure inside a helper comes back as `AuthResult.Error` with code 0.
     * Only exceptions thrown outside the helpers reach the outer catch and become `NetworkError`,
     * for example from the key manager, the fingerprint generator or the callback.
     */
    suspend fun authenticate(
        onStatusUpdate: (AuthStatus) -> Unit
    ): AuthResult = withContext(Dispatchers.IO) {
        try {
            onStatusUpdate(AuthStatus.GENERATING_KEYS)
            // Keys must exist before the public key is read for registration and before the nonce
            // is signed later.
            if (!keyManager.initializeKeys()) {
                return@withContext AuthResult.Error(500, "Failed to generate security keys")
            }

            val mac = fingerprintGenerator.getMacAddress()
            val fingerprint = fingerprintGenerator.getDeviceFingerprint()
            val publicKeyPem = keyManager.getPublicKeyPem()
                ?: return@withContext AuthResult.Error(500, "Failed to get public key")

            // Only an 8-character MAC prefix and a 20-character fingerprint prefix are written to
            // the log.
            ProductionLogger.d(TAG, "Device info - MAC: ${mac.take(8)}..., Fingerprint prefix: ${fingerprint.take(20)}...")

            // The flag lives in SharedPreferences, so once it is set the onboarding and
            // registration requests are skipped on every later run, including after an app
            // restart, until `clearDeviceRegistration` or `clearAuthState` removes it.
            if (!isDeviceRegistered()) {
                onStatusUpdate(AuthStatus.REQUESTING_ONBOARDING_TOKEN)
                val tokenResult = requestOnboardingToken(mac)

                when (tokenResult) {
                    is OnboardingTokenResult.Success -> {
                        onStatusUpdate(AuthStatus.REGISTERING_DEVICE)
                        val registrationResult = registerDevice(
                            onboardingToken = tokenResult.token,
                            mac = mac,
                            publicKey = publicKeyPem,
                            fingerprint = fingerprint
                        )

                        when (registrationResult) {
                            is RegistrationResult.Success -> {
                                // Stores the flag and the server's device id together.
                                saveDeviceRegistration(registrationResult.deviceId)
                            }
                            is RegistrationResult.Error -> {
                                return@withContext AuthResult.Error(
                                    registrationResult.code,
                                    registrationResult.message
                                )
                            }
                            is RegistrationResult.AlreadyRegistered -> {
                                // A 409 from registration counts as success. The flag is set, but
                                // no device id is stored.
                                markDeviceAsRegistered()
                            }
                        }
                    }
                    is OnboardingTokenResult.AlreadyRegistered -> {
                        // A 409 on the onboarding token request skips registration entirely and
                        // goes straight to the challenge.
                        markDeviceAsRegistered()
                    }
                    is OnboardingTokenResult.Error -> {
                        return@withContext AuthResult.Error(
                            tokenResult.code,
                            tokenResult.message
                        )
                    }
                    is OnboardingTokenResult.RateLimited -> {
                        // With no body or an unreadable body, `retryAfter` falls back to 60, so
                        // the message reads "Rate limited. Please wait 60 seconds."
                        onStatusUpdate(AuthStatus.RATE_LIMITED)
                        return@withContext AuthResult.Error(
                            429,
                            "Rate limited. Please wait ${tokenResult.retryAfter} seconds."
                        )
                    }
                }
            }

            onStatusUpdate(AuthStatus.REQUESTING_CHALLENGE)
            val challengeResult = requestChallenge(mac, fingerprint)

            // Every non-success branch returns. After this `when`, `challenge` is therefore the
            // `Success` subtype, and its `nonce` and `nonceId` can be used directly.
            val challenge = when (challengeResult) {
                is ChallengeResult.Success -> challengeResult
                is ChallengeResult.DeviceNotRegistered -> {
                    // With the flag removed, the next `authenticate` call requests a new
                    // onboarding token and registers again.
                    clearDeviceRegistration()
                    onStatusUpdate(AuthStatus.FAILED)
                    return@withContext AuthResult.Error(404, "Device not registered. Please restart the app.")
                }
                is ChallengeResult.DeviceNotLinked -> {
                    // A 428 is returned as a distinct outcome carrying the MAC and fingerprint,
                    // and the registration is kept.
                    onStatusUpdate(AuthStatus.DEVICE_NOT_LINKED)
                    return@withContext AuthResult.DeviceNotLinked(
                        mac,
                        fingerprint
                    )
                }
                is ChallengeResult.DeviceLocked -> {
                    onStatusUpdate(AuthStatus.DEVICE_LOCKED)
                    return@withContext AuthResult.DeviceLocked(
                        challengeResult.message,
                        challengeResult.retryAfter
                    )
                }
                is ChallengeResult.FingerprintMismatch -> {
                    // Only the registration is wiped. The keys stay, because the server keeps the
                    // registered public key for this MAC and answers a new onboarding with 409.
                    clearDeviceRegistration()
                    onStatusUpdate(AuthStatus.FAILED)
                    return@withContext AuthResult.Error(
                        409,
                        "Device fingerprint changed. Please restart the app to re-register."
                    )
                }
                is ChallengeResult.Error -> {
                    onStatusUpdate(AuthStatus.FAILED)
                    return@withContext AuthResult.Error(
                        challengeResult.code,
                        challengeResult.message
                    )
                }
            }

            onStatusUpdate(AuthStatus.SIGNING_CHALLENGE)
            // The server-supplied `nonce` string is what gets signed. The server matches the
            // signature by `nonceId`, so both must come from the same challenge response.
            val signature = keyManager.signData(challenge.nonce)
                ?: return@withContext AuthResult.Error(500, "Failed to sign challenge")

            onStatusUpdate(AuthStatus.AUTHENTICATING)
            val authResult = authenticateWithSignature(
                mac = mac,
                nonceId = challenge.nonceId,
                signature = signature,
                fingerprint = fingerprint
            )

            when (authResult) {
                is AuthenticateResult.Success -> {
                    // The token is written before SUCCESS is reported. SharedPreferences `apply`
                    // updates the in-memory copy at once, so `getAuthToken` already returns the
                    // new token inside the callback.
                    saveAuthToken(authResult.token)
                    onStatusUpdate(AuthStatus.SUCCESS)
                    return@withContext AuthResult.Success(
                        authResult.token,
                        authResult.subscriber,
                        authResult.device
                    )
                }
                is AuthenticateResult.DeviceNotLinked -> {
                    onStatusUpdate(AuthStatus.DEVICE_NOT_LINKED)
                    return@withContext AuthResult.DeviceNotLinked(
                        mac,
                        fingerprint
                    )
                }
                is AuthenticateResult.SubscriptionExpired -> {
                    // `expiryDate` is always null here, because the 403 mapping in
                    // `authenticateWithSignature` sets it to null.
                    onStatusUpdate(AuthStatus.SUBSCRIPTION_EXPIRED)
                    return@withContext AuthResult.SubscriptionExpired(
                        authResult.message,
                        authResult.expiryDate
                    )
                }
                is AuthenticateResult.DeviceLocked -> {
                    onStatusUpdate(AuthStatus.DEVICE_LOCKED)
                    return@withContext AuthResult.DeviceLocked(
                        authResult.message,
                        authResult.retryAfter
                    )
                }
                is AuthenticateResult.Error -> {
                    // Unlike the challenge step, a 404 or 409 from authentication arrives here as
                    // a plain `Error`, and the stored registration is left as it is.
                    onStatusUpdate(AuthStatus.FAILED)
                    return@withContext AuthResult.Error(
                        authResult.code,
                        authResult.message
                    )
                }
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Authentication failed", e)
            onStatusUpdate(AuthStatus.NETWORK_ERROR)
            return@withContext AuthResult.NetworkError(
                e.message ?: "Network error occurred",
                e
            )
        }
    }

    /**
     * Asks for a one-time token for this MAC. Status codes map as follows: 200 and 201 give
     * `Success`, 409 gives `AlreadyRegistered`, 429 gives `RateLimited`, and anything else gives
     * `Error` carrying the server's message when the body parses.
     */
    private suspend fun requestOnboardingToken(mac: String): OnboardingTokenResult {
        val url = "$baseUrl/api/v1/device/request-onboarding-token"
        val json = JSONObject().apply {
            put("mac_address", mac)
        }

        val jsonString = json.toString()

        return try {
            val request = Request.Builder()
                .url(url)
                .post(jsonString.toRequestBody("application/json".toMediaType()))
                .addHeader("Accept", "application/json")
                .build()

            ProductionLogger.d(TAG, "Executing HTTP request...")
            val response = httpClient.newCall(request).execute()
            // The body is read once and stays in this string; a missing body becomes an empty
            // string.
            val responseBody = response.body?.string() ?: ""
            ProductionLogger.d(TAG, "Response received: ${response.code}")

            when (response.code) {
                200, 201 -> {
                    // A parse failure in this branch throws into the outer catch and becomes an
                    // `Error` with code 0.
                    val tokenResponse = gson.fromJson(responseBody, OnboardingTokenResponse::class.java)
                    OnboardingTokenResult.Success(
                        token = tokenResponse.token,
                        expiresInDays = tokenResponse.expires_in_days
                    )
                }
                409 -> {
                    OnboardingTokenResult.AlreadyRegistered
                }
                429 -> {
                    // Error bodies are parsed on a best-effort basis. If Gson throws,
                    // `errorResponse` is null and the defaults apply.
                    val errorResponse = try {
                        gson.fromJson(responseBody, ApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    OnboardingTokenResult.RateLimited(
                        retryAfter = errorResponse?.retry_after ?: 60
                    )
                }
                else -> {
                    val errorResponse = try {
                        gson.fromJson(responseBody, ApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    OnboardingTokenResult.Error(
                        code = response.code,
                        message = errorResponse?.message ?: "Failed to get onboarding token"
                    )
                }
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Onboarding token request failed", e)
            // Code 0 marks a failure with no HTTP status, such as a timeout or an unreachable
            // host.
            OnboardingTokenResult.Error(
                code = 0,
                message = e.message ?: "Network error"
            )
        }
    }

    /**
     * Sends the onboarding token together with the public key PEM, the MAC and the fingerprint, so
     * the server can bind the key to this device. A 409 maps to `AlreadyRegistered`, and every
     * other non-2xx status maps to `Error`.
     */
    private suspend fun registerDevice(
        onboardingToken: String,
        mac: String,
        publicKey: String,
        fingerprint: String
    ): RegistrationResult {
        val url = "$baseUrl/api/v1/device/register"
        val json = JSONObject().apply {
            put("onboarding_token", onboardingToken)
            put("mac_address", mac)
            put("public_key", publicKey)
            put("device_fingerprint", fingerprint)
            // The device model name goes along as a human-readable label.
            put("device_label", Build.MODEL)
        }

        return try {
            val request = Request.Builder()
                .url(url)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .addHeader("Accept", "application/json")
                .build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""

            when (response.code) {
                200, 201 -> {
                    val regResponse = gson.fromJson(responseBody, DeviceRegistrationResponse::class.java)
                    // Only the device id is taken from the response, and it is passed to
                    // `saveDeviceRegistration`.
                    RegistrationResult.Success(regResponse.device.id)
                }
                409 -> RegistrationResult.AlreadyRegistered
                else -> {
                    val errorResponse = try {
                        gson.fromJson(responseBody, ApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    RegistrationResult.Error(
                        code = response.code,
                        message = errorResponse?.message ?: "Device registration failed"
                    )
                }
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Device registration failed", e)
            RegistrationResult.Error(
                code = 0,
                message = e.message ?: "Network error"
            )
        }
    }

    /**
     * Requests a nonce for the MAC and fingerprint pair. Here 404 means no registration is known,
     * 409 means the fingerprint differs from the registered one, 428 means the device is not
     * linked, and 423 means the device is locked.
     */
    private suspend fun requestChallenge(mac: String, fingerprint: String): ChallengeResult {
        val url = "$baseUrl/api/v1/device/challenge"
        val json = JSONObject().apply {
            put("mac_address", mac)
            put("device_fingerprint", fingerprint)
        }

        return try {
            val request = Request.Builder()
                .url(url)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .addHeader("Accept", "application/json")
                .build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""

            when (response.code) {
                200 -> {
                    val challengeResponse = gson.fromJson(responseBody, ChallengeResponse::class.java)
                    ChallengeResult.Success(
                        nonceId = challengeResponse.nonce_id,
                        nonce = challengeResponse.nonce,
                        expiresIn = challengeResponse.expires_in
                    )
                }
                404 -> ChallengeResult.DeviceNotRegistered
                409 -> ChallengeResult.FingerprintMismatch
                428 -> ChallengeResult.DeviceNotLinked("Device not linked to subscriber")
                // With no readable body, the lock result carries "Device locked" and a
                // `retryAfter` of 300.
                423 -> {
                    val errorResponse = try {
                        gson.fromJson(responseBody, ApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    ChallengeResult.DeviceLocked(
                        message = errorResponse?.message ?: "Device locked",
                        retryAfter = errorResponse?.retry_after ?: 300
                    )
                }
                else -> {
                    val errorResponse = try {
                        gson.fromJson(responseBody, ApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    ChallengeResult.Error(
                        code = response.code,
                        message = errorResponse?.message ?: "Challenge request failed"
                    )
                }
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Challenge request failed", e)
            ChallengeResult.Error(
                code = 0,
                message = e.message ?: "Network error"
            )
        }
    }

    /**
     * Posts the signed nonce. On 200 it yields the token plus optional subscriber and device
     * details. Status 403 maps to `SubscriptionExpired`, 423 to `DeviceLocked` and 428 to
     * `DeviceNotLinked`. Statuses 401, 404 and 409 become `Error` with fixed messages, and no
     * stored state is changed.
     */
    private suspend fun authenticateWithSignature(
        mac: String,
        nonceId: String,
        signature: String,
        fingerprint: String
    ): AuthenticateResult {
        val url = "$baseUrl/api/v1/authenticate"
        val json = JSONObject().apply {
            put("mac_address", mac)
            put("nonce_id", nonceId)
            put("signature", signature)
            put("device_fingerprint", fingerprint)
        }

        return try {
            val request = Request.Builder()
                .url(url)
                .post(json.toString().toRequestBody("application/json".toMediaType()))
                .addHeader("Accept", "application/json")
                .build()

            val response = httpClient.newCall(request).execute()
            val responseBody = response.body?.string() ?: ""

            when (response.code) {
                200 -> {
                    ProductionLogger.d(TAG, "Auth response received")
                    val authResponse = gson.fromJson(responseBody, AuthenticationResponse::class.java)
                    // These lines log the parsed subscriber object and its id.
                    ProductionLogger.d(TAG, "Parsed subscriber: ${authResponse.subscriber}")
                    ProductionLogger.d(TAG, "Parsed subscriber.id: ${authResponse.subscriber?.id}")
                    AuthenticateResult.Success(
                        token = authResponse.token,
                        subscriber = authResponse.subscriber,
                        device = authResponse.device
                    )
                }
                // A rejected signature is reported as an ordinary error. Neither the keys nor the
                // registration are reset.
                401 -> AuthenticateResult.Error(401, "Invalid signature")
                403 -> {
                    val errorResponse = try {
                        gson.fromJson(responseBody, ApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    AuthenticateResult.SubscriptionExpired(
                        message = errorResponse?.message ?: "Subscription expired",
                        expiryDate = null
                    )
                }
                409 -> AuthenticateResult.Error(409, "Fingerprint mismatch")
                423 -> {
                    val errorResponse = try {
                        gson.fromJson(responseBody, ApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    AuthenticateResult.DeviceLocked(
                        message = errorResponse?.message ?: "Device locked",
                        retryAfter = errorResponse?.retry_after ?: 300
                    )
                }
                428 -> AuthenticateResult.DeviceNotLinked("Device not linked to subscriber")
                404 -> AuthenticateResult.Error(404, "Device not registered")
                else -> {
                    val errorResponse = try {
                        gson.fromJson(responseBody, ApiErrorResponse::class.java)
                    } catch (e: Exception) {
                        null
                    }
                    AuthenticateResult.Error(
                        code = response.code,
                        message = errorResponse?.message ?: "Authentication failed"
                    )
                }
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Authentication request failed", e)
            AuthenticateResult.Error(
                code = 0,
                message = e.message ?: "Network error"
            )
        }
    }

    /**
     * Returns false when the key is absent, so a fresh install or a cleared state always takes the
     * onboarding path.
     */
    private fun isDeviceRegistered(): Boolean {
        return prefs.getBoolean(KEY_DEVICE_REGISTERED, false)
    }

    private fun markDeviceAsRegistered() {
        prefs.edit().putBoolean(KEY_DEVICE_REGISTERED, true).apply()
    }

    /**
     * Both values are written through one editor, so they are applied together.
     */
    private fun saveDeviceRegistration(deviceId: Int) {
        prefs.edit().apply {
            putBoolean(KEY_DEVICE_REGISTERED, true)
            putInt(KEY_DEVICE_ID, deviceId)
            apply()
        }
    }

    /**
     * Removes only the registration keys. The auth token and the device key pair stay, so a later
     * re-registration can send the same public key.
     */
    private fun clearDeviceRegistration() {
        prefs.edit().apply {
            remove(KEY_DEVICE_REGISTERED)
            remove(KEY_DEVICE_ID)
            remove(KEY_ONBOARDING_TOKEN)
            apply()
        }
    }

    private fun saveAuthToken(token: String) {
        prefs.edit().putString(KEY_AUTH_TOKEN, token).apply()
    }

    /**
     * Returns null until the first successful authentication, or after `clearAuthState`.
     */
    fun getAuthToken(): String? {
        return prefs.getString(KEY_AUTH_TOKEN, null)
    }

    /**
     * `clear()` wipes every key in `AuthPrefs`, the token included. The key pair and the
     * fingerprint generator's cache are then cleared as well, so the next `authenticate` call
     * starts again from `initializeKeys` and the onboarding path.
     */
    fun clearAuthState() {
        prefs.edit().clear().apply()
        keyManager.clearKeys()
        fingerprintGenerator.clearCache()
    }

    /**
     * The outcome of the onboarding token request; `authenticate` handles each subtype in its
     * first `when`.
     */
    private sealed class OnboardingTokenResult {
        data class Success(val token: String, val expiresInDays: Int) : OnboardingTokenResult()
        data class Error(val code: Int, val message: String) : OnboardingTokenResult()
        object AlreadyRegistered : OnboardingTokenResult()
        data class RateLimited(val retryAfter: Int) : OnboardingTokenResult()
    }

    /**
     * The outcome of registration. `AlreadyRegistered` comes from a 409 and carries no device id.
     */
    private sealed class RegistrationResult {
        data class Success(val deviceId: Int) : RegistrationResult()
        data class Error(val code: Int, val message: String) : RegistrationResult()
        object AlreadyRegistered : RegistrationResult()
    }

    /**
     * The outcome of the challenge request. Only `Success` lets `authenticate` continue, and the
     * `DeviceNotRegistered` and `FingerprintMismatch` cases make it clear the stored registration.
     */
    private sealed class ChallengeResult {
        data class Success(val nonceId: String, val nonce: String, val expiresIn: Int) : ChallengeResult()
        data class Error(val code: Int, val message: String) : ChallengeResult()
        object DeviceNotRegistered : ChallengeResult()
        object FingerprintMismatch : ChallengeResult()
        data class DeviceNotLinked(val message: String) : ChallengeResult()
        data class DeviceLocked(val message: String, val retryAfter: Int) : ChallengeResult()
    }

    /**
     * The outcome of posting the signature. `Success` fields are passed straight into
     * `AuthResult.Success`; subscriber and device may be null when the response omits them.
     */
    private sealed class AuthenticateResult {
        data class Success(
            val token: String,
            val subscriber: SubscriberInfo?,
            val device: DeviceAuthInfo?
        ) : AuthenticateResult()

        data class Error(val code: Int, val message: String) : AuthenticateResult()

        data class DeviceNotLinked(val message: String) : AuthenticateResult()

        data class SubscriptionExpired(
            val message: String,
            val expiryDate: String?
        ) : AuthenticateResult()

        data class DeviceLocked(
            val message: String,
            val retryAfter: Int
        ) : AuthenticateResult()
    }
}
