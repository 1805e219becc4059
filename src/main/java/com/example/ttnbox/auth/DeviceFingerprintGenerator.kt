package com.example.ttnbox.auth

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.os.Build
import android.provider.Settings
import com.example.ttnbox.utils.ProductionLogger
import java.net.NetworkInterface
import java.security.MessageDigest
import java.util.Collections

/**
 * Generates a stable device fingerprint.
 * Uses Build properties and Android ID for device identification.
 * 
 * Ethernet (LAN) MAC address retrieval implementation:
 * 
 * This class implements comprehensive network interface scanning to retrieve MAC addresses
 * from both Wi-Fi and Ethernet interfaces on Android devices. The implementation follows
 * a prioritized approach:
 * 
 * 1. Primary Strategy - Interface Name Matching:
 *    - Uses NetworkInterface.getNetworkInterfaces() to enumerate available interfaces
 *    - Filters interfaces by known Ethernet and Wi-Fi naming patterns
 *    - Prioritizes Ethernet interfaces (eth0, eth1, eno1, etc.) over Wi-Fi interfaces
 * 
 * 2. Fallback Strategy - Any Suitable Interface:
 *    - If no specific interface names match, scans all available interfaces
 *    - Excludes loopback and virtual interfaces (lo, tun, tap, veth, docker, etc.)
 *    - Returns the first interface with a valid MAC address
 * 
 * 3. MAC Address Validation:
 *    - Validates MAC addresses (6 bytes, not all zeros or all 0xFF)
 *    - Formats MAC addresses to standard colon-separated hex format (XX:XX:XX:XX:XX:XX)
 *    - Uses uppercase hex
 * 
 * 4. Error Handling:
 *    - Gracefully handles exceptions and invalid network interfaces
 *    - Provides persistent fallback MAC addresses based on device characteristics
 *    - Logs the interface discovery process for debugging
 */
class DeviceFingerprintGenerator(private val context: Context) {

    private val prefs: SharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    companion object {
        private const val TAG = "DeviceFingerprintGenerator"
        private const val PREFS_NAME = "DeviceFingerprintPrefs"
        private const val KEY_FINGERPRINT = "device_fingerprint"
        private const val KEY_MAC_ADDRESS = "mac_address"
        private const val SEPARATOR = "|"

        // Network interface constants
        private const val MAC_ADDRESS_LENGTH = 6

    }

    // Known network interface names, in order of preference
    private val ethernetInterfaceNames = listOf(
        "eth0", "eth1", "eth2", "enp0s3", "enp0s8", "eno1", "eno2",
        "lan0", "lan1", "usb0", "usb1", "rndis0", "bond0", "br0", "bridge0"
    )

    private val wifiInterfaceNames = listOf(
        "wlan0", "wlan1", "wlan2", "wifi0", "wifi1", "wlp2s0", "wlp3s0",
        "ath0", "ath1", "ra0", "ra1", "mlan0", "p2p0", "p2p-wlan0-0"
    )

    /**
     * Generates a fallback device ID when Android ID is not available.
     */
    private fun generateFallbackId(): String {
        // Keeps 16 hex characters of the SHA-256 digest, which is 64 characters in full.
        return hashString(Build.BOARD + Build.BRAND + Build.DEVICE + Build.HARDWARE).take(16)
    }

    /**
     * Generates a persistent MAC address for the device.
     */
    private fun generatePersistentMacAddress(): String {
        // Create a persistent identifier based on device characteristics
        val deviceId =
            Build.BOARD + Build.BRAND + Build.DEVICE + getAndroidId()
        val hash = hashString(deviceId)

        // Generate MAC address from hash (locally administered, unicast)
        val bytes = ByteArray(MAC_ADDRESS_LENGTH)
        for (i in 0 until MAC_ADDRESS_LENGTH) {
            // Each byte takes two hex characters from the start of the hash, so only the first 12
            // characters are used. Both hashString results are at least 16 characters, so the
            // substring stays in range.
            bytes[i] = hash.substring(i * 2, i * 2 + 2).toInt(16).toByte()
        }
        // Clear the multicast bit and set the locally administered bit of the first byte
        bytes[0] = (bytes[0].toInt() and 0xFE or 0x02).toByte()

        // Uppercase colon-separated output matches getMacFromInterface, so a cached MAC looks the
        // same whichever source produced it.
        return bytes.joinToString(":") { String.format("%02X", it) }
    }

    @SuppressLint("HardwareIds")
    private fun getAndroidId(): String {
        return try {
            val androidId =
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            // A null ANDROID_ID is replaced by the hashed build properties, so callers never get
            // null.
            androidId ?: generateFallbackId()
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to get Android ID", e)
            generateFallbackId()
        }
    }

    @SuppressLint("HardwareIds")
    private fun getBoardSerial(): String {
        return try {
            // For Android 8.0 (API 26) and above, use Build.BOARD
            val serialValue = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and above this value is just Build.BOARD.
                Build.BOARD
            } else {
                Build.SERIAL ?: Build.BOARD // Fallback for older versions
            }

            serialValue ?: "unknown"
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to get board serial", e)
            // Use BOARD if SERIAL is not available or blocked
            Build.BOARD ?: "unknown"
        }
    }

    private fun getDeviceModel(): String {
        return try {
            val manufacturer = Build.MANUFACTURER ?: "Unknown"
            val model = Build.MODEL ?: "Unknown"

            // Avoids repeating the manufacturer. For example, manufacturer "Abc" with model "Abc
            // X1" gives "Abc X1", while model "X1" gives "Abc X1".
            if (model.contains(manufacturer, ignoreCase = true)) {
                model
            } else {
                "$manufacturer $model"
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to get device model", e)
            "Unknown"
        }
    }

    /**
     * Helper method to extract and format MAC address from a NetworkInterface.
     */
    private fun getMacFromInterface(ni: NetworkInterface): String {
        return try {
            val macBytes = ni.hardwareAddress
            // A null address or a length other than 6 bytes returns "" so the caller moves on to
            // the next interface.
            if (macBytes != null && macBytes.size == MAC_ADDRESS_LENGTH) {
                // Check if it's a valid MAC (not all zeros and not all 0xFF)
                if (!macBytes.all { it == 0.toByte() } && !macBytes.all { it == 0xFF.toByte() }) {
                    macBytes.joinToString(":") { "%02X".format(it) }
                } else {
                    ""
                }
            } else {
                ""
            }
        } catch (e: Exception) {
            ""
        }
    }

    private fun getNetworkMacAddress(): String {
        return try {
            val interfaces = Collections.list(NetworkInterface.getNetworkInterfaces())

            // Log all available interfaces for debugging
            val interfaceNames = interfaces.map { it.name }
            ProductionLogger.d(TAG, "Available network interfaces: $interfaceNames")

            // First try known Ethernet interfaces
            for (targetName in ethernetInterfaceNames) {
                for (ni in interfaces) {
                    // Prefix matching means "eth1" also matches "eth10". The outer loop gives list
                    // order priority over enumeration order.
                    if (ni.name.startsWith(targetName)) {
                        val mac = getMacFromInterface(ni)
                        if (mac.isNotEmpty()) {
                            ProductionLogger.d(TAG, "Found Ethernet MAC from ${ni.name}")
                            return mac
                        }
                    }
                }
            }

            // Then try known Wi-Fi interfaces
            for (targetName in wifiInterfaceNames) {
                for (ni in interfaces) {
                    if (ni.name.startsWith(targetName)) {
                        val mac = getMacFromInterface(ni)
                        if (mac.isNotEmpty()) {
                            ProductionLogger.d(TAG, "Found Wi-Fi MAC from ${ni.name}")
                            return mac
                        }
                    }
                }
            }

            // Fallback: try any suitable interface (excluding virtual/system interfaces)
            for (ni in interfaces) {
                val name = ni.name.lowercase()
                // Only this pass lowercases the name. The name-list passes above are
                // case-sensitive.
                if (name != "lo" && !name.contains("dummy") && !name.contains("tun") &&
                    !name.contains("tap") && !name.contains("veth") && !name.contains("docker") &&
                    !name.contains("virbr")
                ) {
                    val mac = getMacFromInterface(ni)
                    if (mac.isNotEmpty()) {
                        ProductionLogger.d(TAG, "Found MAC from ${ni.name}")
                        return mac
                    }
                }
            }

            ""
        } catch (e: Exception) {
            // Any failure while enumerating returns "", which makes getMacAddress generate a MAC
            // instead.
            ProductionLogger.e(TAG, "Error getting network MAC: ${e.message}")
            ""
        }
    }

    private fun hashString(input: String): String {
        return try {
            val digest = MessageDigest.getInstance("SHA-256")
            val hashBytes = digest.digest(input.toByteArray())
            hashBytes.joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            // Fallback used if SHA-256 is unavailable. Padding keeps the result at least 16
            // characters long for take(16) and the MAC byte slicing.
            input.hashCode().toString(16).padStart(16, '0')
        }
    }

    /**
     * Clears cached data to force regeneration
     */
    fun clearCache() {
        // Clears both the fingerprint and the MAC. The next getMacAddress may return a different
        // MAC if interfaces or build values differ.
        prefs.edit()
            .clear()
            .apply()
        ProductionLogger.d(TAG, "Cleared fingerprint cache")
    }

    /**
     * Generates a unique device fingerprint as a string.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceFingerprint(): String {
        val cached = prefs.getString(KEY_FINGERPRINT, null)
        // An empty stored value counts as a miss. Once stored, the fingerprint stays fixed, even
        // after an SDK upgrade, until clearCache.
        if (!cached.isNullOrEmpty()) {
            return cached
        }

        val deviceModel = getDeviceModel()
        val sdkVersion = Build.VERSION.SDK_INT
        val androidId = getAndroidId()
        val boardSerial = getBoardSerial()

        // Example: "ANDROID|Abc X1|34|<androidId>|<boardSerial>".
        val fingerprint = "ANDROID$SEPARATOR$deviceModel$SEPARATOR$sdkVersion$SEPARATOR$androidId$SEPARATOR$boardSerial"

        // apply() writes asynchronously. The value is returned without waiting for the write.
        prefs.edit()
            .putString(KEY_FINGERPRINT, fingerprint)
            .apply()

        ProductionLogger.d(TAG, "Generated device fingerprint")
        return fingerprint
    }

    /**
     * Gets or generates a MAC address for the device.
     * Uses OS interface scanning to retrieve the actual MAC address from available network interfaces.
     * If no MAC address can be retrieved, generates a persistent MAC address.
     */
    fun getMacAddress(): String {
        val cached = prefs.getString(KEY_MAC_ADDRESS, null)
        if (!cached.isNullOrEmpty()) {
            return cached
        }

        var actualMac = getNetworkMacAddress()

        // If no MAC addresses found, generate a persistent one
        if (actualMac.isEmpty()) {
            actualMac = generatePersistentMacAddress()
            ProductionLogger.d(TAG, "Generated persistent MAC address")
        }

        prefs.edit()
            .putString(KEY_MAC_ADDRESS, actualMac)
            .apply()

        // Logs only the first three octets, for example "AA:BB:CC".
        ProductionLogger.d(TAG, "MAC address obtained: ${actualMac.take(8)}...")
        return actualMac
    }

    /**
     * Validates if a given MAC address string is in a proper format.
     */
    fun isValidMacAddress(mac: String): Boolean {
        // Accepts either hex case, though both MAC sources produce uppercase.
        return Regex("^([0-9A-Fa-f]{2}:){5}[0-9A-Fa-f]{2}$").matches(mac)
    }

}
