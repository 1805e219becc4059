/*
 * Encrypts access and refresh tokens with an AES-GCM key held in the Android Keystore, and keeps
 * the Base64 results plus a plain expiry timestamp in a private SharedPreferences file.
 * Constructing the class creates the key on first use, so later encrypt and decrypt calls can find
 * it by alias. Store methods encrypt the value and rethrow any failure as SecurityException, while
 * read methods decrypt and turn any failure into null. storeTokenSecurely resets the refresh
 * entry, so a refresh token must be stored after the access token it goes with.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.content.SharedPreferences
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import androidx.core.content.edit
import java.security.KeyStore
import java.text.SimpleDateFormat
import java.util.Locale
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.SecretKey
import javax.crypto.spec.GCMParameterSpec

class SecureTokenManager(private val context: Context) {

    private val sharedPreferences: SharedPreferences =
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    /**
     * Property initializers and the init block run in declaration order, so the keystore is loaded
     * before generateKeyIfNeeded queries it.
     */
    private val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

    init {
        // Runs on every construction but only creates a key when the alias is absent; a failure
        // here throws SecurityException out of the constructor.
        generateKeyIfNeeded()
    }

    companion object {
        private const val PREFS_NAME = "SecureTokenPrefs"
        private const val KEY_ALIAS = "ThiraiBoxTokenKey"
        private const val KEY_TOKEN = "encrypted_token"
        private const val KEY_REFRESH_TOKEN = "encrypted_refresh_token"
        private const val KEY_TOKEN_EXPIRY = "token_expiry"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val ENCRYPTION_ALGORITHM = "AES"
        private const val ENCRYPTION_BLOCK_MODE = "GCM"
        private const val ENCRYPTION_PADDING = "NoPadding"
        /**
         * Given in bytes; GCMParameterSpec takes bits, so decryption passes 16 * 8 = 128.
         */
        private const val GCM_TAG_LENGTH = 16
        /**
         * Must match the IV length the keystore cipher produces, because decryptData splits the
         * stored blob at this offset.
         */
        private const val GCM_IV_LENGTH = 12
        private const val TAG = "SecureTokenManager"
    }

    /**
     * Clear all stored tokens
     */
    fun clearTokens() {
        try {
            // Wipes every entry in the file, expiry included, but leaves the keystore key for
            // later stores; apply writes to disk asynchronously.
            sharedPreferences.edit().clear().apply()
            ProductionLogger.d(TAG, "All tokens cleared")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to clear tokens", e)
        }
    }

    /**
     * Decrypt string data
     */
    private fun decryptData(encryptedData: String): String {
        val secretKey = keyStore.getKey(KEY_ALIAS, null) as SecretKey
        val cipher = Cipher.getInstance("$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING")

        // The blob is the IV followed by ciphertext with the GCM tag appended, as encryptData
        // builds it. Fewer than 12 decoded bytes makes copyOfRange throw, and a wrong key or
        // altered bytes makes doFinal throw; the public readers catch both.
        val combined = Base64.decode(encryptedData, Base64.DEFAULT)
        val iv = combined.copyOfRange(0, GCM_IV_LENGTH)
        val encrypted = combined.copyOfRange(GCM_IV_LENGTH, combined.size)

        cipher.init(Cipher.DECRYPT_MODE, secretKey, GCMParameterSpec(GCM_TAG_LENGTH * 8, iv))
        return cipher.doFinal(encrypted).toString(Charsets.UTF_8)
    }

    /**
     * Encrypt string data
     */
    private fun encryptData(data: String): String {
        val secretKey = keyStore.getKey(KEY_ALIAS, null) as SecretKey
        val cipher = Cipher.getInstance("$ENCRYPTION_ALGORITHM/$ENCRYPTION_BLOCK_MODE/$ENCRYPTION_PADDING")

        // No IV is passed because the key requires randomized encryption, so the cipher picks a
        // fresh one per call and the same token encrypts differently each time.
        cipher.init(Cipher.ENCRYPT_MODE, secretKey)
        val iv = cipher.iv
        val encrypted = cipher.doFinal(data.toByteArray(Charsets.UTF_8))

        // Combine IV and encrypted data
        val combined = iv + encrypted
        // For a 5-byte token the blob is 12 IV bytes + 5 + 16 tag bytes = 33 bytes, which encodes
        // to 44 Base64 characters.
        return Base64.encodeToString(combined, Base64.DEFAULT)
    }

    /**
     * Generate encryption key if needed
     */
    private fun generateKeyIfNeeded() {
        if (!keyStore.containsAlias(KEY_ALIAS)) {
            try {
                val keyGenerator = KeyGenerator.getInstance(
                    KeyProperties.KEY_ALGORITHM_AES,
                    ANDROID_KEYSTORE
                )

                val keyGenParameterSpec = KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_ENCRYPT or KeyProperties.PURPOSE_DECRYPT
                )
                    .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
                    .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)
                    .setUserAuthenticationRequired(false)
                    .setRandomizedEncryptionRequired(true)
                    .build()

                keyGenerator.init(keyGenParameterSpec)
                keyGenerator.generateKey()

                ProductionLogger.d(TAG, "Generated new encryption key")

            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to generate encryption key", e)
                throw SecurityException("Failed to initialize secure storage", e)
            }
        }
    }

    /**
     * Get refresh token securely
     */
    fun getRefreshTokenSecurely(): String? {
        return try {
            val encryptedRefreshToken = sharedPreferences.getString(KEY_REFRESH_TOKEN, null)
            encryptedRefreshToken?.let {
                val decrypted = decryptData(it)
                // An empty decrypted value counts as absent, and storeTokenSecurely writes an
                // encrypted empty string here, so after storing only an access token this returns
                // null.
                if (decrypted.isNotEmpty()) decrypted else null
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to retrieve refresh token securely", e)
            null
        }
    }

    /**
     * Get token expiry
     */
    fun getTokenExpiry(): Long {
        // Returns 0 both when nothing was stored and when a token was stored without expiresIn.
        return sharedPreferences.getLong(KEY_TOKEN_EXPIRY, 0)
    }

    /**
     * Get token info
     */
    fun getTokenInfo(): String {
        // The presence checks fully decrypt both tokens, so an entry that fails to decrypt is
        // reported as None; only presence is shown, never token text.
        val hasToken = hasToken()
        val hasRefreshToken = getRefreshTokenSecurely() != null
        val expiry = getTokenExpiry()

        return "Token: ${if (hasToken) "Present (encrypted)" else "None"}, " +
                "Refresh: ${if (hasRefreshToken) "Present (encrypted)" else "None" }, " +
                "Expiry: ${if (expiry > 0) SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(expiry) else "None" }"
    }

    /**
     * Get encrypted token from storage
     */
    fun getTokenSecurely(): String? {
        return try {
            val encryptedToken = sharedPreferences.getString(KEY_TOKEN, null)
            // Any failure, such as a corrupted blob or a missing key, yields null just as an
            // absent entry does.
            encryptedToken?.let { decryptData(it) }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to retrieve token securely", e)
            null
        }
    }

    /**
     * Check if we have a stored token
     */
    fun hasToken(): Boolean {
        return getTokenSecurely() != null
    }

    /**
     * Check if token is still valid
     */
    fun isTokenValid(): Boolean {
        val expiry = getTokenExpiry()
        // A zero expiry means none was set and is reported invalid. Stored at time T with
        // expiresIn 3600, expiry is T + 3,600,000 ms, and this stays true until then.
        return expiry > 0 && System.currentTimeMillis() < expiry
    }

    /**
     * Store refresh token securely
     */
    fun storeRefreshTokenSecurely(refreshToken: String) {
        try {
            val encryptedRefreshToken = encryptData(refreshToken)
            // Only the refresh entry changes, so the access token and expiry keep their values.
            sharedPreferences.edit {
                putString(KEY_REFRESH_TOKEN, encryptedRefreshToken)
            }
            ProductionLogger.d(TAG, "Refresh token stored securely")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to store refresh token securely", e)
            throw SecurityException("Failed to store refresh token", e)
        }
    }

    /**
     * Store token securely with encryption
     */
    fun storeTokenSecurely(token: String, expiresIn: Long? = null) {
        try {
            // Encrypt token before storing
            val encryptedToken = encryptData(token)
            // expiresIn is in seconds: 3600 becomes now + 3,600,000 ms, and null stores 0.
            val expiryTimestamp = expiresIn?.let {
                System.currentTimeMillis() + (it * 1000) // Convert seconds to milliseconds
            } ?: 0L // No expiry if not provided

            // Both values are encrypted before the editor opens, so an encryption failure leaves
            // all three stored entries unchanged.
            val encryptedRefreshToken = encryptData("")

            sharedPreferences.edit {
                putString(KEY_TOKEN, encryptedToken)
                putString(KEY_REFRESH_TOKEN, encryptedRefreshToken)
                putLong(KEY_TOKEN_EXPIRY, expiryTimestamp)
            }

            ProductionLogger.d(TAG, "Token stored securely")

        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to store token securely", e)
            throw SecurityException("Failed to store token", e)
        }
    }
}
