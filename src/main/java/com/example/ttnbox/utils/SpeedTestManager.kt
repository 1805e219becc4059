/*
 * Measures connection quality on Dispatchers.IO. runSpeedTest pings a few hosts first, then
 * downloads from a list of URLs. It maps the best download rate to a ConnectionQuality tier,
 * stores the speed through SettingsManager and returns a SpeedTestResult. Any exception thrown
 * inside runSpeedTest becomes a FAILED result with -1 ping and jitter. Progress runs from 0.05 to
 * 0.2 during the ping step, and the download step's own 0 to 1 scale is stretched over 0.2 to 1.0.
 * getQualityForSpeed and getStreamingRecommendation are plain threshold lookups that can be
 * applied to a stored speed.
 */
package com.example.ttnbox.utils

import android.content.Context
import java.net.HttpURLConnection
import java.net.InetAddress
import java.net.URL
import kotlin.math.abs
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object SpeedTestManager {
    private const val TAG = "SpeedTestManager"

    // Download test URLs
    private val TEST_URLS = listOf(
        "https://speed.cloudflare.com/__down?bytes=100000000", // 100MB from Cloudflare
        "https://speed.hetzner.de/100MB.bin",                  // 100MB from Hetzner
        "https://speed.cloudflare.com/__down?bytes=25000000"   // 25MB fallback
    )

    // Ping test hosts
    private val PING_HOSTS = listOf("google.com", "cloudflare.com", System.getProperty("ttnbox.pingIp", "8.8.8.8"))

    /**
     * errorMessage is set only on the exception path. pingMs and jitterMs are -1 when no ping
     * sample succeeded or when the whole test threw.
     */
    data class SpeedTestResult(
        val downloadSpeedMbps: Float,
        val pingMs: Long,
        val jitterMs: Long,
        val quality: ConnectionQuality,
        val errorMessage: String? = null
    )

    enum class ConnectionQuality(val displayName: String) {
        EXCELLENT("Excellent for 4K"),
        GOOD("Good for HD"),
        ADEQUATE("Adequate for SD"),
        POOR("Poor connection"),
        FAILED("Connection failed")
    }

    /**
     * Comprehensive speed test with download, ping, and jitter measurements
     */
    suspend fun runSpeedTest(
        context: Context,
        onProgress: (Float) -> Unit = {}
    ): SpeedTestResult = withContext(Dispatchers.IO) {
        try {
            ProductionLogger.d(TAG, "Starting speed test...")
            // The callback is invoked on the IO dispatcher thread, not on the caller's thread.
            onProgress(0.05f)

            // 1. Ping test first
            val pingResult = measurePing()
            onProgress(0.2f)
            // A -1 ping means no host answered, but the download test still runs.
            ProductionLogger.d(TAG, "Ping: ${pingResult.first}ms, Jitter: ${pingResult.second}ms")

            // 2. Download speed test (remaining 80% of the progress)
            val downloadSpeed = measureDownloadSpeed { progress ->
                onProgress(0.2f + (progress * 0.8f))
            }
            ProductionLogger.d(TAG, "Download speed: $downloadSpeed Mbps")

            // These thresholds match getQualityForSpeed. For example, 30 Mbps gives GOOD, and 0
            // (every URL failed) gives FAILED.
            val quality = when {
                downloadSpeed >= 50 -> ConnectionQuality.EXCELLENT
                downloadSpeed >= 25 -> ConnectionQuality.GOOD
                downloadSpeed >= 10 -> ConnectionQuality.ADEQUATE
                downloadSpeed > 0 -> ConnectionQuality.POOR
                else -> ConnectionQuality.FAILED
            }

            // Save the result
            SettingsManager.setLastSpeedResult(context, downloadSpeed)

            SpeedTestResult(
                downloadSpeedMbps = downloadSpeed,
                pingMs = pingResult.first,
                jitterMs = pingResult.second,
                quality = quality
            )
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Speed test failed", e)
            SpeedTestResult(
                downloadSpeedMbps = 0f,
                pingMs = -1,
                jitterMs = -1,
                quality = ConnectionQuality.FAILED,
                errorMessage = e.message
            )
        }
    }

    /**
     * Measures download speed in Mbps, returning the best speed reached across the test URLs
     */
    private suspend fun measureDownloadSpeed(onProgress: (Float) -> Unit): Float = withContext(Dispatchers.IO) {
        // Despite the name, this holds the highest speed seen across URLs, not a sum. It stays 0
        // if every URL fails.
        var totalSpeed = 0f

        // URLs are tried in list order until one yields more than 10 Mbps.
        for ((index, urlString) in TEST_URLS.withIndex()) {
            try {
                ProductionLogger.d(TAG, "Testing download from: $urlString")

                val connection = URL(urlString).openConnection() as HttpURLConnection
                connection.apply {
                    requestMethod = "GET"
                    connectTimeout = 10000
                    readTimeout = 30000
                    setRequestProperty("Accept-Encoding", "identity") // Disable compression
                    setRequestProperty("User-Agent", "SpeedTest/1.0")
                }

                // The connection is opened lazily by inputStream below, so the measured time
                // includes connecting and waiting for the response as well as the transfer.
                val startTime = System.nanoTime()
                var bytesRead = 0L
                val buffer = ByteArray(8192)

                val input = connection.inputStream
                var bytes: Int
                val testStartTime = System.currentTimeMillis()
                var lastProgress = 0f

                // Read until the download completes or 15 seconds have passed
                try {
                // The also block stores each read count in bytes before it is compared with -1.
                while (input.read(buffer).also { bytes = it } != -1) {
                    bytesRead += bytes
                    // Bytes from the read that crosses 15 seconds are still counted before the
                    // loop stops.
                    if (System.currentTimeMillis() - testStartTime > 15000) {
                        break
                    }

                    // Each URL gets an equal slice of 0 to 1, filled by elapsed time rather than
                    // bytes. For index 1 of 3 after 7.5 s, this is 1/3 + 0.5/3 = 0.5, which
                    // runSpeedTest reports as 0.2 + 0.5 × 0.8 = 0.6.
                    val overallProgress = (index.toFloat() / TEST_URLS.size) +
                            (min(1f, (System.currentTimeMillis() - testStartTime).toFloat() / 15000f) / TEST_URLS.size)
                    // This limits callbacks to steps larger than 0.02. Because lastProgress
                    // restarts at 0 for each URL, the first read of a later URL reports at once.
                    if (overallProgress - lastProgress > 0.02f) {
                        onProgress(overallProgress)
                        lastProgress = overallProgress
                    }
                }
                } finally {
                // Closing here runs on both normal and exceptional exit from the read loop.
                input.close()
                connection.disconnect()
                }

                val timeTaken = (System.nanoTime() - startTime) / 1_000_000_000.0

                if (timeTaken > 0 && bytesRead > 0) {
                    // Converts bytes per second to megabits. For example, 50,000,000 bytes in 10 s
                    // is 5,000,000 B/s, × 8 / 1,000,000 = 40 Mbps.
                    val speedMbps = ((bytesRead / timeTaken) * 8 / 1_000_000).toFloat()
                    ProductionLogger.d(TAG, "Downloaded ${bytesRead / 1024}KB in ${"%.2f".format(timeTaken)}s = ${"%.2f".format(speedMbps)} Mbps")
                    totalSpeed = totalSpeed.coerceAtLeast(speedMbps) // Take the best speed, not average
                }

                // Skip the remaining URLs once the speed is good enough
                if (totalSpeed > 10.0f) {
                    // For example, if the first URL yields 8 Mbps, the next URL is tried and the
                    // higher of the two speeds is kept.
                    break
                }
            } catch (e: Exception) {
                // A failing URL leaves totalSpeed unchanged, and the loop moves on.
                ProductionLogger.w(TAG, "Download test failed for $urlString: ${e.message}")
                // Continue to next URL
            }
        }

        // 1.0 is reported even when every URL failed.
        onProgress(1.0f)
        totalSpeed
    }

    /**
     * Measures ping and jitter using InetAddress.isReachable, falling back to an HTTP HEAD request
     */
    private suspend fun measurePing(): Pair<Long, Long> = withContext(Dispatchers.IO) {
        val pings = mutableListOf<Long>()

        PING_HOSTS.forEach { host ->
            try {
                // Three hosts with three attempts each give at most nine samples.
                repeat(3) { // Take 3 measurements
                    val startTime = System.currentTimeMillis()

                    // Only an exception triggers the HTTP fallback. A plain false from isReachable
                    // counts as a failed attempt, and that attempt's elapsed time, including DNS
                    // lookup, is discarded.
                    val success = try {
                        val address = InetAddress.getByName(host)
                        address.isReachable(3000) // 3 second timeout
                    } catch (e: Exception) {
                        // If ICMP fails, try HTTP ping as fallback
                        try {
                            val connection = URL("https://$host").openConnection() as HttpURLConnection
                            connection.apply {
                                requestMethod = "HEAD"
                                connectTimeout = 3000
                                readTimeout = 3000
                            }
                            val responseCode = connection.responseCode
                            // getResponseCode yields -1 for a response that is not valid HTTP, so
                            // any real status code, even an error status, counts as reachable.
                            responseCode >= 0
                        } catch (e2: Exception) {
                            false
                        }
                    }

                    val endTime = System.currentTimeMillis()

                    if (success) {
                        pings.add(endTime - startTime)
                    }
                }
            } catch (e: Exception) {
                ProductionLogger.w(TAG, "Ping to $host failed: ${e.message}")
            }
        }

        if (pings.isEmpty()) {
            return@withContext Pair(-1L, -1L)
        }

        // Ping is the first successful sample, and jitter is the gap between the first two
        // samples. For example, samples 40, 25 and 30 give ping 40 and jitter 15. A single sample
        // gives jitter 0.
        val avgPing = pings.first() // Use first successful ping
        val jitter = if (pings.size > 1) {
            // Simple jitter calculation (variation between pings)
            val variations = pings.zipWithNext { a, b -> abs(a - b) }
            variations.first() // Use first variation as jitter
        } else {
            0L
        }

        Pair(avgPing, jitter)
    }

    /**
     * Maps a download speed in Mbps to a connection quality
     */
    fun getQualityForSpeed(speedMbps: Float): ConnectionQuality {
        // Uses the same cut-offs as runSpeedTest, so a saved speed maps to the tier the test would
        // have reported.
        return when {
            speedMbps >= 50 -> ConnectionQuality.EXCELLENT
            speedMbps >= 25 -> ConnectionQuality.GOOD
            speedMbps >= 10 -> ConnectionQuality.ADEQUATE
            speedMbps > 0 -> ConnectionQuality.POOR
            else -> ConnectionQuality.FAILED
        }
    }

    /**
     * Get detailed streaming recommendation based on speed
     */
    fun getStreamingRecommendation(speedMbps: Float): String {
        // This has an extra 5 Mbps tier that ConnectionQuality lacks. For example, 7 Mbps maps to
        // POOR quality but still reads "SD streaming supported".
        return when {
            speedMbps >= 50 -> "4K Ultra HD streaming supported"
            speedMbps >= 25 -> "Full HD 1080p streaming supported"
            speedMbps >= 10 -> "HD 720p streaming supported"
            speedMbps >= 5 -> "SD streaming supported"
            speedMbps > 0 -> "May experience buffering"
            else -> "Unable to stream"
        }
    }
}
