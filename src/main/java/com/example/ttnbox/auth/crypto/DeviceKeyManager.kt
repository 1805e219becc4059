/*
 * Keeps one P-256 ECDSA signing key pair for the app. It prefers the Android Keystore and falls
 * back to a software pair serialized into private SharedPreferences. initializeKeys must run
 * first: it finds stored keys and loads them, or generates new ones, and leaves the pair in the
 * in-memory keyPair field along with the signature algorithm name. getPublicKeyPem, signData and
 * verifySignature read only that field and return null or false while it is unset. clearKeys
 * removes both stores and resets the field, so the next initializeKeys generates a fresh pair.
 */
package com.example.ttnbox.auth.crypto

import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.security.keystore.KeyGenParameterSpec
import android.security.keystore.KeyProperties
import android.util.Base64
import com.example.ttnbox.utils.ProductionLogger
import java.security.KeyFactory
import java.security.KeyPair
import java.security.KeyPairGenerator
import java.security.KeyStore
import java.security.PrivateKey
import java.security.SecureRandom
import java.security.Signature
import java.security.spec.ECGenParameterSpec
import java.security.spec.PKCS8EncodedKeySpec
import java.security.spec.X509EncodedKeySpec

/**
 * Manages cryptographic key pair lifecycle
 * 
 * Generates ECDSA (secp256r1) keys in the Android Keystore.
 * Falls back to software-based keys stored in SharedPreferences
 * when Keystore generation fails.
 */
class DeviceKeyManager(private val context: Context) {
    
    companion object {
        private const val TAG = "DeviceKeyManager"
        private const val KEY_ALIAS = "ThiraiBoxDeviceKey"
        private const val PREFS_NAME = "DeviceKeyPrefs"
        private const val KEY_PUBLIC = "public_key_pem"
        private const val KEY_PRIVATE = "private_key_encoded"
        /**
         * Holds the signature algorithm name for every key source, including Keystore keys, so
         * loads can restore signatureAlgorithm.
         */
        private const val KEY_ALGORITHM = "device_key_algorithm"
        private const val ANDROID_KEYSTORE = "AndroidKeyStore"
        private const val ALGORITHM_EC = "EC"
        private const val ALGORITHM_ED25519 = "Ed25519"
        private const val SIGNATURE_ALGORITHM_ECDSA = "SHA256withECDSA"
        private const val SIGNATURE_ALGORITHM_ED25519 = "Ed25519"
    }
        
    /**
     * One private prefs file holds the software key bytes and the algorithm name; clearKeys wipes
     * all of it.
     */
    private val prefs: SharedPreferences = context.getSharedPreferences(
        PREFS_NAME, Context.MODE_PRIVATE
    )
    
    /**
     * Null until initializeKeys succeeds and again after clearKeys; every public method checks it
     * before use.
     */
    private var keyPair: KeyPair? = null
    private var signatureAlgorithm: String = SIGNATURE_ALGORITHM_ECDSA
    
    /**
     * Check if device keys exist (either in Keystore or SharedPreferences)
     */
    private fun hasExistingKeys(): Boolean {
        // If the Keystore cannot be opened, the exception is logged and the check falls back to
        // prefs instead of failing.
        try {
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
            if (keyStore.containsAlias(KEY_ALIAS)) {
                return true
            }
        } catch (e: Exception) {
            ProductionLogger.d(TAG, "Keystore check failed, checking prefs")
        }
        // Both entries are required, so a stored public key without a private key counts as no
        // keys and leads to generation.
        return prefs.contains(KEY_PUBLIC) && prefs.contains(KEY_PRIVATE)
    }
    
    /**
     * Load existing keys from Keystore or SharedPreferences
     */
    private fun loadKeys() {
        try {
            // Try Android Keystore first
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
            
            if (keyStore.containsAlias(KEY_ALIAS)) {
                // The key is fetched without a password; as? gives null for a non-private-key
                // entry, which drops through to the prefs path.
                val privateKey = keyStore.getKey(KEY_ALIAS, null) as? PrivateKey
                val publicKey = keyStore.getCertificate(KEY_ALIAS)?.publicKey
                
                // When either half is missing, control falls to loadSoftwareKeys; if prefs are
                // also empty, keyPair stays null and initializeKeys returns false.
                if (privateKey != null && publicKey != null) {
                    keyPair = KeyPair(publicKey, privateKey)
                    // Keystore keys carry no algorithm tag of their own, so the name comes from
                    // prefs and defaults to SHA256withECDSA.
                    signatureAlgorithm = prefs.getString(KEY_ALGORITHM, SIGNATURE_ALGORITHM_ECDSA) 
                        ?: SIGNATURE_ALGORITHM_ECDSA
                    ProductionLogger.d(TAG, "Loaded keys from Keystore")
                    return
                }
            }
        } catch (e: Exception) {
            ProductionLogger.d(TAG, "Keystore load failed, trying prefs")
        }

        // Fallback to SharedPreferences (software keys)
        loadSoftwareKeys()
    }
    
    /**
     * Load software-based keys from SharedPreferences
     */
    private fun loadSoftwareKeys() {
        val publicKeyPem = prefs.getString(KEY_PUBLIC, null)
        val privateKeyEncoded = prefs.getString(KEY_PRIVATE, null)
        
        // With either entry absent this returns quietly and leaves keyPair unchanged.
        if (publicKeyPem != null && privateKeyEncoded != null) {
            try {
                // Stored keys are always rebuilt as EC, whatever algorithm name is stored.
                val keyFactory = KeyFactory.getInstance(ALGORITHM_EC)
                
                // The entries are Base64 without line breaks, as written by generateSoftwareKeys:
                // X.509 bytes for the public key and PKCS#8 bytes for the private key.
                val publicKeyBytes = Base64.decode(publicKeyPem, Base64.NO_WRAP)
                val privateKeyBytes = Base64.decode(privateKeyEncoded, Base64.NO_WRAP)
                
                val publicKey = keyFactory.generatePublic(X509EncodedKeySpec(publicKeyBytes))
                val privateKey = keyFactory.generatePrivate(PKCS8EncodedKeySpec(privateKeyBytes))
                
                keyPair = KeyPair(publicKey, privateKey)
                signatureAlgorithm = prefs.getString(KEY_ALGORITHM, SIGNATURE_ALGORITHM_ECDSA) 
                    ?: SIGNATURE_ALGORITHM_ECDSA
                ProductionLogger.d(TAG, "Loaded software keys from prefs")
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to load software keys", e)
                // Rethrown so initializeKeys logs it and returns false; the bad entries stay
                // stored until clearKeys.
                throw e
            }
        }
    }
    
    /**
     * Generate and store new key pair
     */
    private fun generateAndStoreKeys() {
        ProductionLogger.d(TAG, "Generating new key pair")
        
        // Any Keystore failure switches to software keys. A failure there propagates to
        // initializeKeys, which returns false.
        try {
            generateKeystoreKeys()
        } catch (e: Exception) {
            ProductionLogger.w(TAG, "Keystore generation failed, using fallback", e)
            generateSoftwareKeys()
        }
    }
    
    /**
     * Generate keys in Android Keystore
     */
    private fun generateKeystoreKeys() {
        val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }

        // Both branches create secp256r1 keys under the same alias; the API 31+ branch also
        // authorizes SHA-512.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            generateEd25519KeystoreKeys(keyStore)
        } else {
            generateEcdsaKeystoreKeys(keyStore)
        }
    }
    
    /**
     * Generate keys in Keystore on API 31+ (ECDSA with SHA-256/SHA-512 digests)
     */
    private fun generateEd25519KeystoreKeys(keyStore: KeyStore) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                val keyPairGenerator = KeyPairGenerator.getInstance(
                    ALGORITHM_EC, ANDROID_KEYSTORE
                )
                
                // Keystore keys are bound to the listed purposes and digests, so the SHA-256
                // digest in SHA256withECDSA must be among them; user authentication is not
                // required, so signing needs no unlock prompt.
                val keySpec = KeyGenParameterSpec.Builder(
                    KEY_ALIAS,
                    KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
                )
                    .setDigests(KeyProperties.DIGEST_SHA256, KeyProperties.DIGEST_SHA512)
                    .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
                    .setUserAuthenticationRequired(false)
                    .build()
                
                keyPairGenerator.initialize(keySpec)
                // With the AndroidKeyStore provider, generating the pair also persists it under
                // KEY_ALIAS, so hasExistingKeys finds it on the next launch.
                keyPair = keyPairGenerator.generateKeyPair()
                signatureAlgorithm = SIGNATURE_ALGORITHM_ECDSA
                
                // apply() writes asynchronously; the in-memory signatureAlgorithm is already set,
                // so the current session does not depend on the write.
                prefs.edit().putString(KEY_ALGORITHM, SIGNATURE_ALGORITHM_ECDSA).apply()
                ProductionLogger.d(TAG, "Generated ECDSA keys in Keystore")
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Ed25519 generation failed", e)
                throw e
            }
        }
    }
    
    /**
     * Generate ECDSA keys in Keystore (older devices)
     */
    private fun generateEcdsaKeystoreKeys(keyStore: KeyStore) {
        val keyPairGenerator = KeyPairGenerator.getInstance(
            ALGORITHM_EC, ANDROID_KEYSTORE
        )
        
        val keySpec = KeyGenParameterSpec.Builder(
            KEY_ALIAS,
            KeyProperties.PURPOSE_SIGN or KeyProperties.PURPOSE_VERIFY
        )
            .setDigests(KeyProperties.DIGEST_SHA256)
            .setAlgorithmParameterSpec(ECGenParameterSpec("secp256r1"))
            .setUserAuthenticationRequired(false)
            .build()
        
        keyPairGenerator.initialize(keySpec)
        keyPair = keyPairGenerator.generateKeyPair()
        signatureAlgorithm = SIGNATURE_ALGORITHM_ECDSA
        
        prefs.edit().putString(KEY_ALGORITHM, SIGNATURE_ALGORITHM_ECDSA).apply()
        ProductionLogger.d(TAG, "Generated ECDSA keys in Keystore")
    }
    
    /**
     * Generate software keys (fallback when Keystore generation fails)
     */
    private fun generateSoftwareKeys() {
        val keyPairGenerator = KeyPairGenerator.getInstance(ALGORITHM_EC)
        // Generated by the default software provider, so the private key exists only as bytes in
        // memory and in prefs.
        keyPairGenerator.initialize(ECGenParameterSpec("secp256r1"), SecureRandom())
        
        keyPair = keyPairGenerator.generateKeyPair()
        signatureAlgorithm = SIGNATURE_ALGORITHM_ECDSA
        
        // Store in SharedPreferences (not hardware-backed)
        keyPair?.let {
            prefs.edit().apply {
                putString(KEY_PUBLIC, Base64.encodeToString(it.public.encoded, Base64.NO_WRAP))
                putString(KEY_PRIVATE, Base64.encodeToString(it.private.encoded, Base64.NO_WRAP))
                putString(KEY_ALGORITHM, SIGNATURE_ALGORITHM_ECDSA)
                apply()
            }
        }
        ProductionLogger.d(TAG, "Generated software ECDSA keys")
    }
    
    /**
     * Check if device keys exist
     */
    fun hasKeys(): Boolean = keyPair != null
    
    /**
     * Initialize keys (load or generate)
     */
    fun initializeKeys(): Boolean {
        // Existing keys are never replaced here. For example, corrupt pref data makes
        // loadSoftwareKeys throw, so this returns false and no new pair is generated.
        return try {
            if (hasExistingKeys()) {
                loadKeys()
            } else {
                generateAndStoreKeys()
            }
            // Covers the quiet path where loadKeys finds nothing usable and returns without
            // setting a pair.
            keyPair != null
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to initialize keys", e)
            false
        }
    }
    
    /**
     * Get public key in PEM format for registration
     */
    fun getPublicKeyPem(): String? {
        val publicKey = keyPair?.public ?: return null
        // The key body is a single unwrapped Base64 line between the header and footer lines.
        return "-----BEGIN PUBLIC KEY-----\n" +
               Base64.encodeToString(publicKey.encoded, Base64.NO_WRAP) +
               "\n-----END PUBLIC KEY-----"
    }
    
    /**
     * Sign data with device private key
     */
    fun signData(data: String): String? {
        // Returns null both when no pair is loaded and when signing throws; callers cannot tell
        // the two apart.
        val privateKey = keyPair?.private ?: return null
        
        return try {
            val signature = Signature.getInstance(signatureAlgorithm)
            signature.initSign(privateKey)
            signature.update(data.toByteArray(Charsets.UTF_8))
            // The signature bytes are encoded the same way verifySignature decodes them.
            Base64.encodeToString(signature.sign(), Base64.NO_WRAP)
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to sign data", e)
            null
        }
    }
    
    /**
     * Verify signature with device public key
     */
    fun verifySignature(data: String, signatureBase64: String): Boolean {
        // Returns false for a missing pair, an undecodable Base64 string or a signature that does
        // not match.
        val publicKey = keyPair?.public ?: return false
        
        return try {
            val signature = Signature.getInstance(signatureAlgorithm)
            signature.initVerify(publicKey)
            signature.update(data.toByteArray(Charsets.UTF_8))
            signature.verify(Base64.decode(signatureBase64, Base64.NO_WRAP))
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to verify signature", e)
            false
        }
    }
    
    /**
     * Clear all stored keys
     */
    fun clearKeys() {
        // Clear Keystore entry
        try {
            // A Keystore deletion failure is only logged; prefs are still cleared and the field
            // reset.
            val keyStore = KeyStore.getInstance(ANDROID_KEYSTORE).apply { load(null) }
            if (keyStore.containsAlias(KEY_ALIAS)) {
                keyStore.deleteEntry(KEY_ALIAS)
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to clear keystore", e)
        }
        
        // Clear SharedPreferences
        prefs.edit().clear().apply()
        
        keyPair = null
        ProductionLogger.d(TAG, "Cleared all stored keys")
    }
}
