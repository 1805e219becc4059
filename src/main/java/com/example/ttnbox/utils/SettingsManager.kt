/*
 * Stores the app's playback, parental-control, general, favorite and speed-test settings as typed
 * values in one private SharedPreferences file, with a default filling in for any key never
 * written. Enum choices are saved as ordinals, and ID sets are saved as comma-joined strings that
 * are parsed back on each read. Parental checks combine the stored enabled flag and locked list
 * with an in-memory set of session unlocks that lives only as long as the process. Cache helpers
 * walk the cache directories on the IO dispatcher to measure or empty them, and a formatter turns
 * the byte count into a label.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/**
 * Centralized Settings Manager
 */
object SettingsManager {

    /**
     * Every key below lives in this one file, so resetAllSettings wipes all of them at once.
     */
    private const val PREFS_NAME = "TTNBoxSettings"

    // Playback Keys
    private const val KEY_AUTO_FRAME_RATE = "auto_frame_rate"
    /**
     * Buffer size and aspect ratio are stored as enum ordinals (ints), not names.
     */
    private const val KEY_BUFFER_SIZE = "buffer_size"
    private const val KEY_ASPECT_RATIO = "aspect_ratio"
    private const val KEY_HARDWARE_DECODING = "hardware_decoding"

    // Parental Control Keys
    private const val KEY_PARENTAL_ENABLED = "parental_enabled"
    private const val KEY_PARENTAL_PIN = "parental_pin"
    private const val KEY_LOCKED_CHANNELS = "locked_channels"
    private const val KEY_LAST_CHANNEL_ID = "last_channel_id"

    // Session-only unlocks (in-memory, cleared on app restart)
    private val sessionUnlockedChannels = mutableSetOf<Int>()

    // General Keys
    private const val KEY_AUTO_START_LIVE_TV = "auto_start_live_tv"
    private const val KEY_USE_24_HOUR_FORMAT = "use_24_hour_format"
    private const val KEY_FAVORITE_CHANNELS = "favorite_channels"
    private const val KEY_LAST_SPEED_TEST_TIME = "last_speed_test_time"
    private const val KEY_LAST_SPEED_RESULT = "last_speed_result"

    // Enums
    enum class BufferSize(val displayName: String, val minBufferMs: Int,
                          val maxBufferMs: Int, val playbackBufferMs: Int, val rebufferMs: Int) {
        /**
         * The declaration order of these entries is what gets persisted, so reordering or
         * inserting entries changes what an already stored ordinal reads back as.
         */
        SMALL("Small (2s)", 1500, 10000, 500, 1500),
        MEDIUM("Medium (5s)", 2500, 20000, 1000, 2500),
        LARGE("Large (10s)", 5000, 40000, 2000, 5000),
        EXTRA_LARGE("Extra Large (15s)", 7500, 60000, 3000, 7500)
    }

    /**
     * Persisted by ordinal like BufferSize, so the same rule about entry order applies.
     */
    enum class AspectRatio(val displayName: String) {
        FIT_TO_SCREEN("Fit to Screen"),
        FILL_SCREEN("Fill Screen"),
        SIXTEEN_NINE("16:9"),
        FOUR_THREE("4:3"),
        ORIGINAL("Original")
    }

    /**
     * Android returns the same SharedPreferences instance for a given name within the process, so
     * edits made through one call are seen by later calls.
     */
    private fun getPrefs(context: Context): SharedPreferences {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
    }

    // ===== Playback Settings =====

    fun setAutoFrameRate(context: Context, enabled: Boolean) {
        // apply() updates the in-memory values at once and writes to disk in the background, so a
        // getter called right after sees the new value.
        getPrefs(context).edit().putBoolean(KEY_AUTO_FRAME_RATE, enabled).apply()
    }

    fun getAutoFrameRate(context: Context): Boolean {
        return getPrefs(context).getBoolean(KEY_AUTO_FRAME_RATE, false)
    }

    fun setBufferSize(context: Context, size: BufferSize) {
        getPrefs(context).edit().putInt(KEY_BUFFER_SIZE, size.ordinal).apply()
    }

    fun getBufferSize(context: Context): BufferSize {
        val ordinal = getPrefs(context).getInt(KEY_BUFFER_SIZE, BufferSize.MEDIUM.ordinal)
        // An out-of-range ordinal falls back to MEDIUM, as does a missing key; a stored 7, for
        // example, reads back as MEDIUM.
        return BufferSize.entries.getOrElse(ordinal) { BufferSize.MEDIUM }
    }

    fun setAspectRatio(context: Context, ratio: AspectRatio) {
        getPrefs(context).edit().putInt(KEY_ASPECT_RATIO, ratio.ordinal).apply()
    }

    fun getAspectRatio(context: Context): AspectRatio {
        val ordinal = getPrefs(context).getInt(KEY_ASPECT_RATIO, AspectRatio.FILL_SCREEN.ordinal)
        // Missing or out-of-range ordinals fall back to FILL_SCREEN.
        return AspectRatio.entries.getOrElse(ordinal) { AspectRatio.FILL_SCREEN }
    }

    fun setHardwareDecoding(context: Context, enabled: Boolean) {
        getPrefs(context).edit().putBoolean(KEY_HARDWARE_DECODING, enabled).apply()
    }

    fun getHardwareDecoding(context: Context): Boolean {
        // Defaults to true when the key has never been written.
        return getPrefs(context).getBoolean(KEY_HARDWARE_DECODING, true)
    }

    // ===== Parental Control =====

    fun setParentalEnabled(context: Context, enabled: Boolean) {
        getPrefs(context).edit().putBoolean(KEY_PARENTAL_ENABLED, enabled).apply()
    }

    fun getParentalEnabled(context: Context): Boolean {
        return getPrefs(context).getBoolean(KEY_PARENTAL_ENABLED, false)
    }

    fun setParentalPin(context: Context, pin: String) {
        getPrefs(context).edit().putString(KEY_PARENTAL_PIN, pin).apply()
    }

    fun getParentalPin(context: Context): String {
        // Returns "0000" when no PIN has been saved.
        return getPrefs(context).getString(KEY_PARENTAL_PIN, "0000") ?: "0000"
    }

    fun verifyPin(context: Context, enteredPin: String): Boolean {
        // Plain string equality with no trimming, so "0000 " does not match "0000".
        return getParentalPin(context) == enteredPin
    }

    fun setLockedChannels(context: Context, channelIds: Set<Int>) {
        // For example, {3, 12} becomes "3,12", and an empty set becomes "", which the getter maps
        // back to an empty set.
        val value = channelIds.joinToString(",")
        getPrefs(context).edit().putString(KEY_LOCKED_CHANNELS, value).apply()
    }

    fun getLockedChannels(context: Context): Set<Int> {
        val value = getPrefs(context).getString(KEY_LOCKED_CHANNELS, "") ?: ""
        if (value.isEmpty()) return emptySet()
        // Pieces that are not integers are dropped and duplicates collapse, so "3,x,12,3" reads as
        // {3, 12}.
        return value.split(",").mapNotNull { it.toIntOrNull() }.toSet()
    }

    fun addLockedChannel(context: Context, channelId: Int) {
        // Read-modify-write that rewrites the whole string; adding an ID already in the set leaves
        // the stored value the same.
        val current = getLockedChannels(context).toMutableSet()
        current.add(channelId)
        setLockedChannels(context, current)
    }

    fun removeLockedChannel(context: Context, channelId: Int) {
        val current = getLockedChannels(context).toMutableSet()
        current.remove(channelId)
        setLockedChannels(context, current)
    }

    fun isChannelLocked(context: Context, channelId: Int): Boolean {
        // Gated on the parental flag, but unlike channelRequiresPin it ignores session unlocks.
        if (!getParentalEnabled(context)) return false
        return getLockedChannels(context).contains(channelId)
    }

    fun setLastChannelId(context: Context, channelId: Int) {
        getPrefs(context).edit().putInt(KEY_LAST_CHANNEL_ID, channelId).apply()
    }

    fun getLastChannelId(context: Context): Int {
        // Returns -1 when no channel has been saved.
        return getPrefs(context).getInt(KEY_LAST_CHANNEL_ID, -1)
    }

    // ===== Session Unlocks =====

    /**
     * Check if a channel is currently unlocked for this session.
     */
    fun isChannelUnlockedInSession(channelId: Int): Boolean {
        return sessionUnlockedChannels.contains(channelId)
    }

    /**
     * Unlock a channel for the current app session only.
     * This does NOT permanently remove the channel from the locked list.
     */
    fun unlockChannelForSession(channelId: Int) {
        // Kept only in memory, so unlocks vanish when the process ends; neither reset function
        // touches this set.
        sessionUnlockedChannels.add(channelId)
        ProductionLogger.d("SettingsManager", "Channel $channelId unlocked for session")
    }

    /**
     * Clear all session-based unlocks.
     */
    fun clearSessionUnlocks() {
        sessionUnlockedChannels.clear()
        ProductionLogger.d("SettingsManager", "Session unlocks cleared")
    }

    /**
     * Check if a channel requires PIN entry.
     * Returns true if parental enabled, channel locked, and not temporarily unlocked in this session.
     */
    fun channelRequiresPin(context: Context, channelId: Int): Boolean {
        // Returns true only when all three checks pass; for example, if channel 5 is locked and
        // parental control is on, it needs a PIN until unlockChannelForSession(5) is called.
        if (!getParentalEnabled(context)) return false
        if (!getLockedChannels(context).contains(channelId)) return false
        if (sessionUnlockedChannels.contains(channelId)) return false
        return true
    }

    // ===== General Settings =====

    fun setAutoStartLiveTV(context: Context, enabled: Boolean) {
        getPrefs(context).edit().putBoolean(KEY_AUTO_START_LIVE_TV, enabled).apply()
    }

    fun getAutoStartLiveTV(context: Context): Boolean {
        // Defaults to true when never set.
        return getPrefs(context).getBoolean(KEY_AUTO_START_LIVE_TV, true)
    }

    fun setUse24HourFormat(context: Context, use24Hour: Boolean) {
        getPrefs(context).edit().putBoolean(KEY_USE_24_HOUR_FORMAT, use24Hour).apply()
    }

    fun getUse24HourFormat(context: Context): Boolean {
        return getPrefs(context).getBoolean(KEY_USE_24_HOUR_FORMAT, false)
    }

    // ===== Favorites =====

    fun setFavoriteChannels(context: Context, channelIds: Set<Int>) {
        val value = channelIds.joinToString(",")
        getPrefs(context).edit().putString(KEY_FAVORITE_CHANNELS, value).apply()
    }

    fun getFavoriteChannels(context: Context): Set<Int> {
        val value = getPrefs(context).getString(KEY_FAVORITE_CHANNELS, "") ?: ""
        if (value.isEmpty()) return emptySet()
        // Same comma format as the locked list, but favorites do not depend on the parental flag.
        return value.split(",").mapNotNull { it.toIntOrNull() }.toSet()
    }

    fun addFavoriteChannel(context: Context, channelId: Int) {
        val current = getFavoriteChannels(context).toMutableSet()
        current.add(channelId)
        setFavoriteChannels(context, current)
    }

    fun removeFavoriteChannel(context: Context, channelId: Int) {
        val current = getFavoriteChannels(context).toMutableSet()
        current.remove(channelId)
        setFavoriteChannels(context, current)
    }

    fun isChannelFavorite(context: Context, channelId: Int): Boolean {
        return getFavoriteChannels(context).contains(channelId)
    }

    // ===== Speed Test Results =====

    fun setLastSpeedResult(context: Context, speedMbps: Float) {
        // Both values go through one editor, so the result and its wall-clock timestamp in epoch
        // milliseconds change together.
        getPrefs(context).edit()
            .putFloat(KEY_LAST_SPEED_RESULT, speedMbps)
            .putLong(KEY_LAST_SPEED_TEST_TIME, System.currentTimeMillis())
            .apply()
    }

    fun getLastSpeedResult(context: Context): Float {
        return getPrefs(context).getFloat(KEY_LAST_SPEED_RESULT, 0f)
    }

    fun getLastSpeedTestTime(context: Context): Long {
        // 0L means no result has been saved; it pairs with the 0f default of getLastSpeedResult.
        return getPrefs(context).getLong(KEY_LAST_SPEED_TEST_TIME, 0L)
    }

    // ===== Reset Functions =====

    fun resetAllSettings(context: Context) {
        // clear() removes every key, so each getter then returns its own default.
        getPrefs(context).edit().clear().apply()
        ProductionLogger.d("SettingsManager", "All settings reset to defaults")
    }

    fun resetParentalControl(context: Context) {
        // Writes explicit values instead of removing the keys; the "" list reads back as an empty
        // set and the PIN as "0000".
        getPrefs(context).edit()
            .putBoolean(KEY_PARENTAL_ENABLED, false)
            .putString(KEY_LOCKED_CHANNELS, "")
            .putString(KEY_PARENTAL_PIN, "0000")
            .apply()
    }

    // ===== Export =====

    fun exportSettings(context: Context): Map<String, Any> {
        // A read-only snapshot that reports enums by name and locked channels only as a count; the
        // PIN and favorites are not included.
        return mapOf(
            "autoStartLiveTV" to getAutoStartLiveTV(context),
            "use24HourFormat" to getUse24HourFormat(context),
            "lastChannelId" to getLastChannelId(context),
            "hardwareDecoding" to getHardwareDecoding(context),
            "autoFrameRate" to getAutoFrameRate(context),
            "aspectRatio" to getAspectRatio(context).name,
            "bufferSize" to getBufferSize(context).name,
            "parentalEnabled" to getParentalEnabled(context),
            "lockedChannels" to getLockedChannels(context).size,
            "lastSpeedResult" to getLastSpeedResult(context)
        )
    }

    // ===== Cache Management =====

    /**
     * Clear app cache directories
     * Returns true if cache was cleared successfully
     */
    suspend fun clearCache(context: Context): Boolean = withContext(Dispatchers.IO) {
        try {
            // cleared starts true, and the && short-circuits, so once one pass returns false the
            // later deleteDir calls in this chain are skipped.
            var cleared = true

            // Clear internal cache
            context.cacheDir?.let { cacheDir ->
                cleared = cleared && deleteDir(cacheDir)
            }

            // Clear external cache
            context.externalCacheDir?.let { externalCacheDir ->
                cleared = cleared && deleteDir(externalCacheDir)
            }

            // Clear ExoPlayer cache if exists
            val exoPlayerCache = File(context.cacheDir, "exoplayer")
            // The path sits under cacheDir, which the first pass only emptied, since deleteDir
            // leaves directories in place; so the folder can still exist here and is emptied
            // again.
            if (exoPlayerCache.exists()) {
                cleared = cleared && deleteDir(exoPlayerCache)
            }

            // Clear image cache if exists
            val imageCache = File(context.cacheDir, "image_cache")
            if (imageCache.exists()) {
                cleared = cleared && deleteDir(imageCache)
            }

            ProductionLogger.d("SettingsManager", "Cache cleared: $cleared")
            cleared
        } catch (e: Exception) {
            // Any exception from the file walk turns into false instead of being thrown.
            ProductionLogger.e("SettingsManager", "Failed to clear cache", e)
            false
        }
    }

    /**
     * Get cache size in bytes
     */
    suspend fun getCacheSize(context: Context): Long = withContext(Dispatchers.IO) {
        // Runs on Dispatchers.IO because it walks whole directory trees.
        var size = 0L

        // Internal cache
        context.cacheDir?.let { cacheDir ->
            size += calculateDirSize(cacheDir)
        }

        // External cache
        context.externalCacheDir?.let { externalCacheDir ->
            size += calculateDirSize(externalCacheDir)
        }

        // ExoPlayer cache
        val exoPlayerCache = File(context.cacheDir, "exoplayer")
        // Already counted when it sits inside the internal cache directory.
        if (context.cacheDir == null && exoPlayerCache.exists()) {
            // With a null cacheDir, File(null, "exoplayer") resolves relative to the process
            // working directory.
            size += calculateDirSize(exoPlayerCache)
        }

        size
    }

    /**
     * Format cache size to human readable string
     */
    fun formatCacheSize(sizeBytes: Long): String {
        return when {
            // Integer division truncates below the GB tier: 1536 gives "1 KB" and 5,000,000 gives
            // "4 MB"; 3,221,225,472 gives "3.00 GB", with the decimal mark set by the default
            // locale.
            sizeBytes < 1024 -> "$sizeBytes B"
            sizeBytes < 1024 * 1024 -> "${sizeBytes / 1024} KB"
            sizeBytes < 1024 * 1024 * 1024 -> "${sizeBytes / (1024 * 1024)} MB"
            else -> String.format("%.2f GB", sizeBytes / (1024.0 * 1024.0 * 1024.0))
        }
    }

    // ===== Helper Functions =====

    private fun calculateDirSize(dir: File): Long {
        // A missing path counts as 0 bytes, and a plain file counts as its own length.
        if (!dir.exists()) return 0

        if (dir.isFile) return dir.length()

        var size = 0L
        // When listFiles() returns null, as it does for an unreadable directory, the directory
        // adds nothing; subdirectories are summed recursively.
        dir.listFiles()?.forEach { file ->
            size += if (file.isDirectory) {
                calculateDirSize(file)
            } else {
                file.length()
            }
        }
        return size
    }

    private fun deleteDir(dir: File): Boolean {
        // Directories report false when any child delete fails; a plain file's own delete()
        // result is passed back.
        if (!dir.exists()) return true

        if (dir.isFile) {
            return dir.delete()
        }

        // Only contents are deleted; each directory at every level, including this one, remains
        // afterward, so an emptied tree still exists.
        val children = dir.listFiles()
        var success = true
        children?.forEach { child ->
            if (child.isDirectory) {
                if (!deleteDir(child)) success = false
            } else {
                if (!child.delete()) success = false
            }
        }
        return success
    }

}
