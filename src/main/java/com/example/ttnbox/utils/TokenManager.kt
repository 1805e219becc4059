package com.example.ttnbox.utils

import android.content.Context
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Token manager that delegates all token storage to SecureTokenManager.
 */
class TokenManager(private val context: Context) {
    
    companion object {
        private const val TAG = "TokenManager"
    }
    
    // Mutex for thread-safe token operations
    private val tokenMutex = Mutex()
    
    // Secure token manager for encrypted storage
    private val secureTokenManager = SecureTokenManager(context)
    
    // Get current token from secure storage
    private fun getCurrentToken(): String? {
        return secureTokenManager.getTokenSecurely()
    }
    
    // Get refresh token from secure storage  
    private fun getRefreshToken(): String? {
        return secureTokenManager.getRefreshTokenSecurely()
    }
    
    // Get token expiry from secure storage
    private fun getTokenExpiry(): Long {
        return secureTokenManager.getTokenExpiry()
    }
    
    // A token is valid when no expiry is set or its expiry has not passed yet
    private fun isTokenValid(tokenExpiry: Long): Boolean {
        // Zero means no expiry was stored, so such a token never expires here.
        if (tokenExpiry == 0L) return true // No expiry set, assume valid
        
        // Check if token has explicit expiry and if it's passed
        return System.currentTimeMillis() < tokenExpiry
    }
    
    // Refresh the authentication token securely
    private suspend fun refreshToken(): String? {
        val refreshToken = getRefreshToken()
        // Without a refresh token, no refresh is attempted.
        if (refreshToken == null) {
            ProductionLogger.w(TAG, "No refresh credentials available")
            return null
        }
        
        return try {
            ProductionLogger.d(TAG, "Attempting authentication refresh")
            // No refresh call is made; always returns null
            null
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to refresh authentication: ${e.message}")
            null
        }
    }
    
    // Refresh only when an explicit expiry is set and is approaching
    private fun shouldRefreshToken(tokenExpiry: Long): Boolean {
        if (tokenExpiry == 0L) return false
        
        // For example, an expiry of 1,000,000 ms minus a 300,000 ms threshold means a refresh is
        // due from 700,000 ms on.
        val refreshThreshold = TimeUnit.MINUTES.toMillis(5) // 5 minutes before explicit expiry
        return System.currentTimeMillis() >= (tokenExpiry - refreshThreshold)
    }
    
    // THREAD-SAFE: Get a valid token, refreshing it if necessary (atomic operation)
    suspend fun getValidToken(): String? = tokenMutex.withLock {
        val currentToken = getCurrentToken()
        val tokenExpiry = getTokenExpiry()
        
        if (currentToken != null && isTokenValid(tokenExpiry)) {
            ProductionLogger.d(TAG, "Authentication is valid, using current credentials")
            currentToken
        } else {
            // Authentication is expired or nearly expired, try to refresh
            if (shouldRefreshToken(tokenExpiry)) {
                ProductionLogger.d(TAG, "Token needs refresh, attempting to refresh")
                refreshToken()
            } else {
                ProductionLogger.w(TAG, "Token is invalid and cannot be refreshed")
                null
            }
        }
    }
    
    // Store the current token securely (encrypted)
    fun storeToken(token: String, expirySec: Long? = null) {
        try {
            secureTokenManager.storeTokenSecurely(token, expirySec)
            ProductionLogger.d(TAG, "Token stored securely with encryption")
        } catch (e: SecurityException) {
            ProductionLogger.e(TAG, "Failed to store token securely", e)
            // The exception is rethrown after logging so callers learn the token was not stored.
            // Other exception types pass through unlogged.
            throw e
        }
    }
    
    // Store the refresh token securely (encrypted)
    fun storeRefreshToken(refreshToken: String) {
        try {
            secureTokenManager.storeRefreshTokenSecurely(refreshToken)
            ProductionLogger.d(TAG, "Authentication credentials stored securely")
        } catch (e: SecurityException) {
            ProductionLogger.e(TAG, "Failed to store refresh token securely", e)
            // This follows the same rethrow rule as storeToken.
            throw e
        }
    }
    
    // Clear all authentication tokens securely
    fun clearTokens() {
        secureTokenManager.clearTokens()
        ProductionLogger.d(TAG, "All authentication credentials cleared securely")
    }
    
    // Token info from secure storage
    fun getTokenInfo(): String? {
        return secureTokenManager.getTokenInfo()
    }
    
    // Check if a secure token exists
    fun hasToken(): Boolean {
        return secureTokenManager.hasToken()
    }
}
