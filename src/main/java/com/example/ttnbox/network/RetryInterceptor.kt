package com.example.ttnbox.network

import com.example.ttnbox.utils.ProductionLogger
import java.io.IOException
import java.net.ConnectException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlin.math.pow
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Network Retry Interceptor with exponential backoff
 */
class RetryInterceptor(
    private val maxRetries: Int = 3,
    private val baseDelayMs: Long = 1000L
) : Interceptor {

    companion object {
        private const val TAG = "RetryInterceptor"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var lastException: Exception? = null

        // Runs maxRetries + 1 attempts: with 3, that is one try and three retries. A negative
        // maxRetries makes the range empty, so no request is sent and the fallback IOException is
        // thrown.
        for (attempt in 0..maxRetries) {
            try {
                // Add delay for retry attempts (exponential backoff)
                if (attempt > 0) {
                    val delay = calculateDelay(attempt)
                    ProductionLogger.d(TAG, "Retry attempt $attempt for ${request.url} after ${delay}ms")
                    // Blocks the calling thread. An interruption surfaces as InterruptedException,
                    // which the IOException catch does not handle.
                    Thread.sleep(delay)
                }

                val response = chain.proceed(request)

                // If response is successful, return immediately
                if (response.isSuccessful) {
                    return response
                }

                // Check if we should retry based on response code
                if (shouldRetry(response.code, attempt)) {
                    ProductionLogger.w(TAG, "HTTP ${response.code} for ${request.url}, retrying...")
                    // OkHttp rejects a new proceed while the previous response is still open.
                    response.close()
                    continue
                }

                // Don't retry for non-retryable codes or if max retries reached
                return response

            } catch (e: IOException) {
                lastException = e
                ProductionLogger.w(TAG, "Network error for ${request.url}: ${e.message}")

                // Check if we should retry on this exception
                // A request that may have reached the server is only resent when its method is idempotent.
                if (shouldRetryException(e, attempt) &&
                    (isIdempotent(request.method) || e is ConnectException || e is UnknownHostException)
                ) {
                    ProductionLogger.d(TAG, "Retrying due to exception: ${e.javaClass.simpleName}")
                    continue
                }

                // Don't retry for certain exceptions
                throw e
            }
        }

        // If we get here, all retries failed
        throw lastException ?: IOException("All retry attempts failed")
    }

    /**
     * Calculate exponential backoff delay with jitter
     */
    private fun calculateDelay(attempt: Int): Long {
        // Before jitter, attempt 1 waits 1000 ms, attempt 2 waits 2000 and attempt 3 waits 4000.
        // The 30000 ms cap first applies at attempt 6 (32000).
        val exponentialDelay = baseDelayMs * (2.0.pow(attempt - 1)).toLong()
        // Add up to 10% jitter
        val jitter = (Math.random() * 0.1 * exponentialDelay).toLong()
        return minOf(exponentialDelay + jitter, 30000L) // Max 30 seconds
    }

    /**
     * Determine if we should retry based on HTTP response code
     */
    private fun shouldRetry(code: Int, attempt: Int): Boolean {
        // On the last attempt a retryable error response is returned to the caller rather than
        // closed.
        if (attempt >= maxRetries) return false

        return when (code) {
            // Server errors - worth retrying
            in 500..599 -> true
            // Too many requests - worth retrying with backoff
            429 -> true
            // Bad gateway, service unavailable, gateway timeout
            502, 503, 504 -> true
            // Request timeout
            408 -> true
            // Client errors - don't retry
            in 400..499 -> false
            else -> false
        }
    }

    /**
     * Whether resending a request with this method has no further effect on the server
     */
    private fun isIdempotent(method: String): Boolean =
        method in setOf("GET", "HEAD", "PUT", "DELETE", "OPTIONS", "TRACE")

    /**
     * Determine if we should retry based on exception type
     */
    private fun shouldRetryException(exception: IOException, attempt: Int): Boolean {
        if (attempt >= maxRetries) return false

        // Any other IOException, such as an SSL failure, is rethrown at once.
        return when (exception) {
            is SocketTimeoutException -> true
            is UnknownHostException -> true
            is ConnectException -> true
            is SocketException -> true
            else -> false
        }
    }
}
