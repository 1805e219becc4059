package com.example.ttnbox.network

import android.content.Context
import com.example.ttnbox.utils.ProductionLogger
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import okhttp3.Cache
import okhttp3.ConnectionPool
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Centralized Network Manager for optimizing network requests
 * Implements HTTP caching, request result caching, and network optimization
 */
object NetworkManager {

    private const val TAG = "NetworkManager"

    // Cache configuration
    private const val CACHE_SIZE = 100L * 1024 * 1024 // 100MB cache

    // Network timeouts
    private const val CONNECT_TIMEOUT = 15L // seconds
    private const val READ_TIMEOUT = 45L // seconds
    private const val WRITE_TIMEOUT = 30L // seconds
    /**
     * callTimeout spans the whole call, application interceptors included, so retry backoff sleeps
     * count against these 60 seconds. Three retries already sleep at least 7 seconds.
     */
    private const val CALL_TIMEOUT = 60L // seconds - overall call timeout

    /**
     * The first getRetrofit call fixes baseUrl and context for the life of the object. Later calls
     * with a different baseUrl still return that first instance.
     */
    private var retrofit: Retrofit? = null
    private var okHttpClient: OkHttpClient? = null

    private val requestCache = ConcurrentHashMap<String, Any?>()
    private val requestTimestamps = ConcurrentHashMap<String, Long>()

    // Cache expiry time (5 minutes)
    private const val CACHE_EXPIRY_TIME = 5 * 60 * 1000L

    // Performance monitoring interceptor
    private var performanceInterceptor: PerformanceInterceptor? = null

    /**
     * Create OkHttpClient with caching and performance optimizations
     */
    private fun createOkHttpClient(context: Context, withRetry: Boolean = false, maxRetries: Int = 3): OkHttpClient {
        val cacheDir = File(context.cacheDir, "http_cache")

        // HTTP logging interceptor - logging disabled
        val loggingInterceptor = HttpLoggingInterceptor().apply {
            level = HttpLoggingInterceptor.Level.NONE
        }

        // Connection pool
        val connectionPool = ConnectionPool(20, 10, TimeUnit.MINUTES)

        // Performance monitoring interceptor
        performanceInterceptor = PerformanceInterceptor()

        // Application interceptors run in the order they are added, so the retry interceptor added
        // below sits innermost. The performance interceptor therefore times all attempts and
        // backoff sleeps as one request.
        val builder = OkHttpClient.Builder()
            .cache(Cache(cacheDir, CACHE_SIZE))
            .addInterceptor(loggingInterceptor)
            .addInterceptor(performanceInterceptor!!)
            .addInterceptor(CompressionInterceptor())
            .addInterceptor(CacheControlInterceptor())
            .connectTimeout(CONNECT_TIMEOUT, TimeUnit.SECONDS)
            .readTimeout(READ_TIMEOUT, TimeUnit.SECONDS)
            .writeTimeout(WRITE_TIMEOUT, TimeUnit.SECONDS)
            .callTimeout(CALL_TIMEOUT, TimeUnit.SECONDS)
            .retryOnConnectionFailure(true) // Enable retry on connection failure
            .connectionPool(connectionPool)
            .followRedirects(true)
            .followSslRedirects(true)
            .protocols(listOf(Protocol.HTTP_2, Protocol.HTTP_1_1)) // HTTP/2 preferred
            .addNetworkInterceptor(StethoInterceptor()) // For debugging network calls

        // Add retry interceptor if requested
        if (withRetry) {
            builder.addInterceptor(RetryInterceptor(maxRetries = maxRetries))
            ProductionLogger.d(TAG, "Retry interceptor added with max retries: $maxRetries")
        }

        return builder.build()
    }

    /**
     * Get OkHttpClient instance without retry (singleton pattern)
     */
    private fun getOkHttpClient(context: Context): OkHttpClient {
        if (okHttpClient == null) {
            okHttpClient = createOkHttpClient(context, withRetry = false)
        }
        return okHttpClient ?: throw IllegalStateException("OkHttpClient not initialized")
    }

    /**
     * Get OkHttpClient instance with retry (no singleton for retry instances)
     */
    private fun getOkHttpClientWithRetry(context: Context, maxRetries: Int): OkHttpClient {
        // Builds a new client on every call, which also replaces performanceInterceptor.
        // Response-time stats then come from the latest client, while cache stats still come from
        // the non-retry singleton.
        return createOkHttpClient(context, withRetry = true, maxRetries = maxRetries)
    }

    /**
     * Get Retrofit instance without retry (singleton pattern)
     */
    fun getRetrofit(context: Context, baseUrl: String): Retrofit {
        if (retrofit == null) {
            retrofit = Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(getOkHttpClient(context))
                .addConverterFactory(GsonConverterFactory.create())
                .build()
        }
        return retrofit ?: throw IllegalStateException("Retrofit not initialized")
    }

    /**
     * Get Retrofit instance with retry (no singleton for retry instances)
     * @param maxRetries Maximum number of retry attempts (default: 3)
     */
    fun getRetrofitWithRetry(context: Context, baseUrl: String, maxRetries: Int = 3): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(getOkHttpClientWithRetry(context, maxRetries))
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Clear HTTP cache
     */
    fun clearCache() {
        try {
            // Only the singleton client's cache is evicted. Before getRetrofit has run, this does
            // nothing.
            okHttpClient?.cache?.evictAll()
            ProductionLogger.d(TAG, "HTTP cache cleared")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error clearing cache: ${e.message}")
        }
    }

    /**
     * Clear request cache
     */
    fun clearRequestCache() {
        // Only this method takes cacheLock, so a cacheRequest running at the same time can still
        // land between the two clears.
        synchronized(cacheLock) {
            requestCache.clear()
            requestTimestamps.clear()
            ProductionLogger.d(TAG, "Request cache cleared")
        }
    }

    /**
     * Get cache size in bytes
     */
    fun getCacheSize(): Long {
        return try {
            // Reports 0 until the singleton client exists.
            okHttpClient?.cache?.size() ?: 0
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting cache size: ${e.message}")
            0
        }
    }

    /**
     * Get cache hit count through OkHttpClient cache
     */
    fun getCacheHitCount(): Long {
        return try {
            okHttpClient?.cache?.hitCount()?.toLong() ?: 0
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting cache hit count: ${e.message}")
            0
        }
    }

    /**
     * Get cache network count through OkHttpClient cache
     */
    fun getCacheNetworkCount(): Long {
        return try {
            okHttpClient?.cache?.networkCount()?.toLong() ?: 0
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting cache network count: ${e.message}")
            0
        }
    }

    /**
     * Get comprehensive network statistics
     */
    fun getNetworkStats(): NetworkStats {
        return try {
            val cache = okHttpClient?.cache
            NetworkStats(
                cacheSize = cache?.size() ?: 0,
                cacheHitCount = cache?.hitCount()?.toLong() ?: 0,
                cacheNetworkCount = cache?.networkCount()?.toLong() ?: 0,
                cacheRequestCount = cache?.requestCount()?.toLong() ?: 0,
                averageResponseTime = performanceInterceptor?.getAverageResponseTime() ?: 0,
                totalRequests = performanceInterceptor?.getTotalRequests() ?: 0
            )
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting network stats: ${e.message}")
            NetworkStats()
        }
    }

    /**
     * Data class for network statistics
     */
    data class NetworkStats(
        val cacheSize: Long = 0,
        val cacheHitCount: Long = 0,
        val cacheNetworkCount: Long = 0,
        val cacheRequestCount: Long = 0,
        val averageResponseTime: Long = 0,
        val totalRequests: Long = 0
    ) {
        /**
         * This is a percentage, not a fraction: 30 hits out of 120 requests gives 25.0.
         */
        val cacheHitRate: Double
            get() = if (cacheRequestCount > 0) (cacheHitCount.toDouble() / cacheRequestCount) * 100 else 0.0

        /**
         * String.format uses the default locale, so the decimal separator may be a comma.
         */
        val cacheEfficiency: String
            get() = "Cache Hit Rate: ${String.format("%.1f", cacheHitRate)}%"

        val performanceSummary: String
            get() = "Avg Response: ${averageResponseTime}ms, Total Requests: $totalRequests"
    }

    // Synchronization lock for thread safety
    private val cacheLock = Any()

    /**
     * Check if request is cached and still valid
     */
    fun isRequestCached(requestKey: String): Boolean {
        val timestamp = requestTimestamps[requestKey] ?: return false
        val currentTime = System.currentTimeMillis()

        // The comparison is strictly greater, so an entry aged exactly 300000 ms is still valid.
        // Expired entries are only removed when they are looked up here.
        if (currentTime - timestamp > CACHE_EXPIRY_TIME) {
            // Cache expired
            requestCache.remove(requestKey)
            requestTimestamps.remove(requestKey)
            return false
        }

        return requestCache.containsKey(requestKey)
    }

    /**
     * Get cached request result
     */
    fun getCachedRequest(requestKey: String): Any? {
        // cacheRequest never stores null, so a null result always means the entry is missing or
        // expired.
        return if (isRequestCached(requestKey)) {
            requestCache[requestKey]
        } else {
            null
        }
    }

    /**
     * Cache request result
     */
    fun cacheRequest(requestKey: String, result: Any) {
        // Storing again under the same key overwrites the value and restarts the five-minute
        // window.
        requestCache[requestKey] = result
        requestTimestamps[requestKey] = System.currentTimeMillis()
        ProductionLogger.d(TAG, "Request cached: $requestKey")
    }

    /**
     * Generate request key for request caching
     */
    fun generateRequestKey(url: String, method: String, params: Map<String, Any?>? = null): String {
        // Sorting makes the key independent of map order: {b=2, a=1} and {a=1, b=2} both give
        // "a=1&b=2". A null map and an empty map both yield "".
        val paramString = params?.entries?.sortedBy { it.key }?.joinToString("&") { "${it.key}=${it.value}" } ?: ""
        // Only the parameter string's hashCode is kept, so two different parameter sets can share
        // a key.
        return "${method}_${url}_${paramString.hashCode()}"
    }

}
