/*
 * Times caller-supplied blocks and computes device and JVM memory usage figures, sending the
 * results and threshold warnings through ProductionLogger, whose own level decides whether
 * anything is emitted. measureTime runs the block synchronously on the caller's thread between two
 * wall-clock readings. The two private memory helpers are run together by startMonitoringLambda,
 * device figures first. isMonitoring is the only mutable state.
 */
package com.example.ttnbox.utils

import android.app.ActivityManager
import android.content.Context

object PerformanceMonitor {

    private const val MONITORING_INTERVAL_SECONDS = 120L
    private const val TAG = "PerformanceMonitor"
    private var isMonitoring = false

    /**
     * Performance monitoring is disabled in release builds; this only logs that fact
     */
    fun startMonitoring(context: Context) {
        ProductionLogger.d(TAG, "Performance monitoring disabled in release builds")
    }

    /**
     * Stop performance monitoring
     */
    fun stopMonitoring() {
        // Returns without logging unless isMonitoring is set; the flag is cleared before the
        // message is sent.
        if (!isMonitoring) return

        isMonitoring = false
        ProductionLogger.d(TAG, "Performance monitoring stopped - thread pool managed by ThreadPoolManager")
    }

    /**
     * Measure execution time of a block and warn about slow operations
     */
    fun measureTime(operationName: String, operation: () -> Unit) {
        val startTime = System.currentTimeMillis()
        operation()
        val endTime = System.currentTimeMillis()
        // Wall-clock time, so a change to the system clock during the block skews the result.
        val executionTime = endTime - startTime

        ProductionLogger.d(TAG, "$operationName took ${executionTime}ms")
        // The threshold is strict: 1000 ms produces only the debug line, while 1001 ms also warns.
        if (executionTime > 1000) {
            ProductionLogger.w(TAG, "Slow operation detected: $operationName took ${executionTime}ms")
        }
    }

    private fun logMemoryUsage(context: Context) {
        val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val memoryInfo = ActivityManager.MemoryInfo()
        activityManager.getMemoryInfo(memoryInfo)

        val totalMemory = memoryInfo.totalMem
        val usedMemory = totalMemory - memoryInfo.availMem
        val usedMemoryMB = usedMemory / (1024 * 1024)
        val totalMemoryMB = totalMemory / (1024 * 1024)
        // Integer division truncates at each step: 3276 MB used of 4096 MB gives 79, and 3277 MB
        // gives 80, so neither warns.
        val usedPercentage = (usedMemoryMB * 100 / totalMemoryMB)

        ProductionLogger.d(TAG, "Memory Usage: ${usedMemoryMB}MB / ${totalMemoryMB}MB ($usedPercentage%)")

        // Warning if memory usage is high
        if (usedPercentage > 80) {
            ProductionLogger.w(TAG, "High memory usage detected: $usedPercentage%")
        }
    }

    private fun logPerformanceMetrics() {
        val runtime = Runtime.getRuntime()
        val maxMemory = runtime.maxMemory() / (1024 * 1024)
        val totalMemory = runtime.totalMemory() / (1024 * 1024)
        val freeMemory = runtime.freeMemory() / (1024 * 1024)
        val usedMemory = totalMemory - freeMemory

        // The percentage is measured against the heap ceiling (maxMemory), not the current heap
        // size: max 256 MB, total 200 MB and free 20 MB give 180 MB used, which is 70%.
        val usedPercent = (usedMemory * 100 / maxMemory)

        ProductionLogger.d(TAG, "JVM Memory - Used: ${usedMemory}MB (${usedPercent}%), Free: ${freeMemory}MB, Max: ${maxMemory}MB")

        // Warning for critical memory levels
        if (usedPercent > 80) {
            ProductionLogger.w(TAG, "HIGH JVM MEMORY USAGE: $usedPercent% - Consider garbage collection")
        }

        // The two checks are independent, so usage above 95% logs both the warning and the error.
        if (usedPercent > 95) {
            ProductionLogger.e(TAG, "CRITICAL JVM MEMORY: $usedPercent% - App may crash soon!")
        }
    }

    /**
     * Collects one round of device and JVM memory metrics
     */
    private fun startMonitoringLambda(context: Context) {
        logMemoryUsage(context)
        logPerformanceMetrics()
    }
}
