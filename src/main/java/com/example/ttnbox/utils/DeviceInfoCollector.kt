/*
 * Builds a DeviceInfo snapshot of the box by reading kernel files under /proc and /sys and
 * querying system services for memory, connectivity and Wi-Fi. collectDeviceInfo is the entry
 * point and calls each private reader once, except the Wi-Fi signal, which is read a second time
 * inside the speed estimate. Every reader wraps its work in try/catch and returns a fixed fallback
 * on failure, so a missing file or service yields a default value instead of an exception.
 * getCurrentTimestamp is separate and formats the current time as a UTC ISO-8601 string.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.os.Build
import android.os.StatFs
import com.example.ttnbox.data.model.DeviceInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

object DeviceInfoCollector {
    private const val TAG = "DeviceInfoCollector"

    /**
     * Device type is fixed, while model and OS version come straight from Build constants; the
     * metric fields come from the readers below, each of which catches its own exceptions.
     */
    fun collectDeviceInfo(context: Context): DeviceInfo {
        return DeviceInfo(
            deviceType = "android_tv",
            deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
            osVersion = "Android ${Build.VERSION.RELEASE}",
            cpuUsage = getCpuUsage(),
            memoryUsage = getMemoryUsage(context),
            storageUsage = getStorageUsage(),
            temperature = getTemperature(),
            networkType = getNetworkType(context),
            signalStrength = getSignalStrength(context),
            networkSpeed = getNetworkSpeed(context)
        )
    }

    private fun getCpuUsage(): Double {
        return try {
            val file = File("/proc/stat")
            if (file.exists() && file.canRead()) {
                val lines = file.readText().split("\n")
                // The first line is the aggregate "cpu" row; token 0 is the label and the rest are
                // cumulative jiffy counters, with idle at index 4.
                val cpuLine = lines[0]
                val tokens = cpuLine.split("\\s+".toRegex())
                
                if (tokens.size >= 8) {
                    val idle = tokens[4].toLong()
                    // Because the counters are totals since boot, this is average load since boot,
                    // not instantaneous load. Example: counters 100 0 50 800 30 10 10 give a total
                    // of 1000 and an idle of 800, so usage is 20.0.
                    val total = tokens.drop(1).sumOf { it.toLong() }
                    if (total > 0) {
                        val usage = ((total - idle) * 100.0 / total)
                        return usage.coerceIn(0.0, 100.0)
                    }
                }
                // Reached when the row has fewer than seven counters or sums to zero.
                0.0
            } else {
                // Fallback for systems without /proc/stat access
                25.0
            }
        } catch (e: Exception) {
            ProductionLogger.w(TAG, "CPU usage not available: ${e.message}")
            25.0
        }
    }

    private fun getMemoryUsage(context: Context): Double {
        return try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as android.app.ActivityManager
            val memoryInfo = android.app.ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            
            val totalMemory = memoryInfo.totalMem
            val availableMemory = memoryInfo.availMem
            val usedMemory = totalMemory - availableMemory
            
            (usedMemory * 100.0 / totalMemory)
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting memory usage: ${e.message}")
            0.0
        }
    }

    private fun getStorageUsage(): Double {
        return try {
            // Measures the /data partition. Example: 32 GB total and 8 GB available give 75.0.
            val stat = StatFs("/data")
            val totalBytes = stat.totalBytes
            val availableBytes = stat.availableBytes
            val usedBytes = totalBytes - availableBytes
            
            (usedBytes * 100.0 / totalBytes)
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting storage usage: ${e.message}")
            0.0
        }
    }

    private fun getTemperature(): Double {
        return try {
            val thermalZonePaths = listOf(
                "/sys/class/thermal/thermal_zone0/temp",
                "/sys/class/thermal/thermal_zone1/temp",
                "/sys/devices/virtual/thermal/thermal_zone0/temp"
            )
            
            // Paths are tried in order, and the first readable file with a positive value wins.
            for (path in thermalZonePaths) {
                val file = File(path)
                if (file.exists() && file.canRead()) {
                    val tempRaw = file.readText().trim()
                    val temp = tempRaw.toDoubleOrNull()
                    if (temp != null && temp > 0.0) {
                        // For example, a raw value of 42500 becomes 42.5.
                        return temp / 1000.0 // Convert millicelsius to celsius
                    }
                }
            }
            
            // Fallback default temperature
            45.0
        } catch (e: Exception) {
            ProductionLogger.w(TAG, "Temperature not available: ${e.message}")
            45.0
        }
    }

    private fun getNetworkType(context: Context): String {
        return try {
            val connectivityManager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager
            val network = connectivityManager.activeNetwork
            val capabilities = connectivityManager.getNetworkCapabilities(network)
            
            // The checks run in order, so a network reporting both Wi-Fi and Ethernet is labelled
            // WiFi; a null network or null capabilities falls through to Unknown.
            when {
                capabilities?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_WIFI) == true -> "WiFi"
                capabilities?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_ETHERNET) == true -> "Ethernet"
                capabilities?.hasTransport(android.net.NetworkCapabilities.TRANSPORT_CELLULAR) == true -> "Cellular"
                else -> "Unknown"
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting network type: ${e.message}")
            "Unknown"
        }
    }

    private fun getSignalStrength(context: Context): Int {
        return try {
            val wifiManager = context.getSystemService(Context.WIFI_SERVICE) as android.net.wifi.WifiManager
            val wifiInfo = wifiManager.connectionInfo
            // A null connectionInfo or a failure yields -70, which getNetworkSpeed maps to 25.0.
            wifiInfo?.rssi ?: -70
        } catch (e: Exception) {
            ProductionLogger.w(TAG, "Signal strength not available: ${e.message}")
            -70 // Fallback signal strength
        }
    }

    private fun getNetworkSpeed(context: Context): Double {
        return try {
            // Estimate network speed based on signal strength
            val signalStrength = getSignalStrength(context)
            // The thresholds are checked from strongest to weakest, so the first match sets the
            // bucket. Example: -55 fails the -50 test, passes the -60 test and gives 50.0.
            when {
                signalStrength >= -30 -> 100.0 // Excellent
                signalStrength >= -50 -> 75.0  // Good
                signalStrength >= -60 -> 50.0  // Fair
                signalStrength >= -70 -> 25.0  // Weak
                signalStrength >= -80 -> 10.0  // Poor
                else -> 5.0 // Very poor
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error getting network speed: ${e.message}")
            0.0
        }
    }

    fun getCurrentTimestamp(): String {
        // A new formatter is built on each call because SimpleDateFormat is not thread-safe.
        // Setting the time zone to UTC is what makes the literal 'Z' suffix accurate.
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }.format(Date())
    }
}
