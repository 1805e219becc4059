/*
 * Times each OkHttp call that passes through the interceptor and adds its elapsed time to a
 * running total, from which an average in milliseconds is read. It also tags each response with
 * that time and with whether it came from the HTTP cache. The counters are atomic, so concurrent
 * calls can update them without a lock.
 */
package com.example.ttnbox.network

import com.example.ttnbox.utils.ProductionLogger
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Performance monitoring interceptor for network requests
 */
class PerformanceInterceptor : Interceptor {

    /**
     * Holds the start times of in-flight calls, keyed by method and URL, until each call ends.
     */
    private val requestTimes = ConcurrentHashMap<String, Long>()
    private val totalRequests = AtomicLong(0)
    private val totalResponseTime = AtomicLong(0)

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val url = request.url.toString()
        val method = request.method

        // Record request start time
        val startTime = System.currentTimeMillis()
        val requestKey = "$method $url"
        requestTimes[requestKey] = startTime
        // A call that throws is counted here but adds no time to the total.
        totalRequests.incrementAndGet()

        // Proceed with request
        val response = try {
            chain.proceed(request)
        } finally {
            // Two identical calls in flight share a key, so the entry is removed only if it still
            // holds this call's own start time.
            requestTimes.remove(requestKey, startTime)
        }

        // Calculate response time
        val endTime = System.currentTimeMillis()
        val responseTime = endTime - startTime
        totalResponseTime.addAndGet(responseTime)

        // Log performance
        ProductionLogger.performance("NetworkManager", "API Call: $requestKey", responseTime)

        // Add performance headers to response
        return response.newBuilder()
            .addHeader("X-Response-Time", "${responseTime}ms")
            .addHeader("X-Cache-Status", if (response.cacheResponse != null) "HIT" else "MISS")
            .build()
    }

    fun getAverageResponseTime(): Long {
        val count = totalRequests.get()
        // Uses integer division, so three calls totalling 1000 ms give 333. Returns 0 before any
        // call.
        return if (count > 0) totalResponseTime.get() / count else 0
    }

    fun getTotalRequests(): Long = totalRequests.get()
}
