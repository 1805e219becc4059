/*
 * Wraps a Retrofit call in a retry loop and turns each outcome into an ApiResult. execute first
 * checks connectivity when a NetworkStateManager is given, then runs apiCall up to maxRetries
 * times. A 2xx response with a body returns Success. A 401 retries only when the TokenManager
 * yields a token. A 5xx, a 429, a socket timeout or another IOException waits with exponential
 * backoff and retries. Other HTTP codes and unexpected exceptions return Error at once, and
 * coroutine cancellation is rethrown. safeBody reads the body of an already received response
 * without retrying.
 */
package com.example.ttnbox.network

import com.example.ttnbox.utils.NetworkStateManager
import com.example.ttnbox.utils.ProductionLogger
import com.example.ttnbox.utils.TokenManager
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.CancellationException
import kotlin.math.min
import kotlinx.coroutines.delay
import retrofit2.Response

/**
 * Safe API Call Wrapper with Retry Logic
 * 
 * Provides safe API execution with:
 * - Automatic retries with exponential backoff
 * - Token refresh on 401 errors
 * - Network state checking
 * - Detailed error handling
 */
object SafeApiCall {
    private const val TAG = "SafeApiCall"

    /**
     * Calculate exponential backoff delay, capped at 10 seconds
     */
    private fun calculateBackoffDelay(attempt: Int): Long {
        // Delay doubles per zero-based attempt: 0 gives 1000 ms, 1 gives 2000, 2 gives 4000, 3
        // gives 8000, and 4 would be 16000 but is capped to 10000.
        return min((1L shl attempt) * 1000L, 10000L)
    }

    /**
     * Execute API call with automatic retry and token refresh
     */
    suspend fun <T> execute(
        apiCall: suspend () -> Response<T>,
        tokenManager: TokenManager? = null,
        networkStateManager: NetworkStateManager? = null,
        maxRetries: Int = 3
    ): ApiResult<T> {
        // Check network availability
        if (networkStateManager != null && !networkStateManager.isNetworkAvailable()) {
            ProductionLogger.w(TAG, "No network connectivity available")
            // Returns before apiCall is ever invoked, so no attempt is logged or counted.
            return ApiResult.NetworkError("No network connectivity")
        }

        // Only timeouts and IO exceptions set this, so it stays null when every attempt ended in a
        // retried 401, 5xx or 429.
        var lastException: Exception? = null

        // Inside the repeat lambda, return@repeat acts as continue to the next attempt, while a
        // plain return leaves execute with a result.
        repeat(maxRetries) { attempt ->
            try {
                ProductionLogger.d(TAG, "API call attempt ${attempt + 1}/$maxRetries")

                val response = apiCall()

                if (response.isSuccessful) {
                    val body = response.body()
                    // A successful status with a null body, as a 204 can give, becomes Error
                    // rather than Success.
                    return if (body != null) {
                        ProductionLogger.d(TAG, "API call successful")
                        ApiResult.Success(body)
                    } else {
                        ProductionLogger.w(TAG, "API call successful but response body is null")
                        ApiResult.Error(
                            exception = NullPointerException("Response body is null"),
                            message = "Server returned empty response"
                        )
                    }
                }

                // Handle 401 - Token expired
                if (response.code() == 401) {
                    ProductionLogger.w(TAG, "Token expired (401), attempting refresh")

                    // Try to refresh token
                    tokenManager?.let { manager ->
                        val newToken = manager.getValidToken()
                        // Neither a null manager nor a null token leads to a retry; both fall
                        // through to TokenExpired. The token is not handed to apiCall here.
                        if (newToken != null) {
                            ProductionLogger.d(TAG, "Token refreshed, retrying API call")
                            delay(1000) // Small delay before retry
                            // On the last attempt this ends the loop, and the result becomes the
                            // generic failure after the loop rather than TokenExpired.
                            return@repeat // Continue to next attempt
                        }
                    }

                    return ApiResult.TokenExpired("Authentication token expired")
                }

                // Handle 5xx Server Errors - Retry; also log the error body.
                if (response.code() in 500..599) {
                    // Reading the error body can throw, so a failure here yields null instead of
                    // aborting the retry logic.
                    val serverErrorBody = try { response.errorBody()?.string() } catch (e: Exception) { null }
                    ProductionLogger.w(TAG, "Server error ${response.code()}, retrying...")
                    ProductionLogger.e(TAG, "Server error body: $serverErrorBody")

                    // With maxRetries 3, attempts 0 and 1 wait 1000 ms and 2000 ms, and attempt 2
                    // returns Error without waiting.
                    if (attempt < maxRetries - 1) {
                        val delay = calculateBackoffDelay(attempt)
                        delay(delay)
                        return@repeat
                    }

                    return ApiResult.Error(
                        exception = IOException("Server error: ${response.code()} - $serverErrorBody"),
                        message = "Server error: ${response.code()} ${response.message()}"
                    )
                }

                // Handle 429 - Rate Limited - Retry
                if (response.code() == 429) {
                    ProductionLogger.w(TAG, "Rate limited (429), retrying with backoff...")

                    if (attempt < maxRetries - 1) {
                        val delay = calculateBackoffDelay(attempt)
                        delay(delay)
                        return@repeat
                    }

                    return ApiResult.Error(
                        exception = IOException("Rate limited"),
                        message = "Too many requests, please try again later"
                    )
                }

                // Handle other errors - Don't retry
                val errorBody = response.errorBody()?.string() ?: "Unknown error"
                // Everything not handled above, such as 400, 403 or 404, is treated as final and
                // is not retried.
                ProductionLogger.e(TAG, "API call failed: ${response.code()} - $errorBody")

                return ApiResult.Error(
                    exception = IOException("HTTP ${response.code()}"),
                    message = "Request failed: ${response.code()} ${response.message()}"
                )

            } catch (e: CancellationException) {
                ProductionLogger.d(TAG, "API call was cancelled")
                // Rethrown so structured cancellation propagates; this catch must stay ahead of
                // the generic Exception catch, which would otherwise turn cancellation into an
                // Error.
                throw e
            } catch (e: UnknownHostException) {
                // UnknownHostException is an IOException subclass, so catching it first makes a
                // DNS failure final instead of retried.
                ProductionLogger.e(TAG, "Unknown host exception: ${e.message}")
                return ApiResult.NetworkError("Cannot connect to server. Please check your internet connection.")
            } catch (e: SocketTimeoutException) {
                // SocketTimeoutException is also an IOException and is caught here first; it
                // retries the same way as the IOException branch below.
                ProductionLogger.w(TAG, "Socket timeout, retrying...")
                lastException = e

                // No wait after the final failed attempt, so the loop exits straight to the
                // aggregated Error.
                if (attempt < maxRetries - 1) {
                    val delay = calculateBackoffDelay(attempt)
                    delay(delay)
                }
            } catch (e: IOException) {
                ProductionLogger.w(TAG, "Network IO exception: ${e.message}")
                lastException = e

                if (attempt < maxRetries - 1) {
                    val delay = calculateBackoffDelay(attempt)
                    delay(delay)
                }
            } catch (e: Exception) {
                // Non-IO failures such as parsing errors return immediately without further
                // attempts.
                ProductionLogger.e(TAG, "Unexpected exception: ${e.message}", e)
                return ApiResult.Error(
                    exception = e,
                    message = "Unexpected error: ${e.message}"
                )
            }
        }

        // All retries failed
        return ApiResult.Error(
            exception = lastException ?: Exception("All retry attempts failed"),
            message = "Request failed after $maxRetries attempts"
        )
    }

    /**
     * Return the response body if successful, otherwise null
     */
    suspend fun <T> safeBody(response: Response<T>): T? {
        // Unlike execute, this never retries, and a successful response can still return null when
        // its body is empty.
        return if (response.isSuccessful) {
            response.body()
        } else {
            ProductionLogger.w(TAG, "Response not successful: ${response.code()} ${response.message()}")
            null
        }
    }
}
