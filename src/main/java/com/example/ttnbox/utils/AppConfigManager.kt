/*
 * Keeps app settings in one private SharedPreferences file and reads and writes them through typed
 * helpers. initialize must succeed before any other call, because every accessor goes through
 * getPrefs, which throws while no preferences object is held. Each typed property pairs a key from
 * Keys with a fallback from Defaults and calls the matching generic getter or setter. Writes go
 * through apply, so the new value is visible in memory at once while the disk write happens in the
 * background. Constants holds fixed values that are never stored or changed here.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.content.SharedPreferences

/**
 * Centralized configuration manager for all app settings and preferences
 */
object AppConfigManager {
    
    private const val TAG = "AppConfigManager"
    /**
     * Name of the preferences file; values already saved under one name are not seen under
     * another, so changing it makes every setting read back as its default.
     */
    private const val PREFS_NAME = "ThiraiBoxConfig"
    
    /**
     * Stays null until initialize succeeds; a later initialize call simply replaces it.
     */
    private var sharedPreferences: SharedPreferences? = null
    
    /**
     * Initialize the configuration manager
     */
    fun initialize(context: Context) {
        // A failure here is only logged, so the object stays uninitialized and the first getter or
        // setter then throws IllegalStateException.
        try {
            sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            ProductionLogger.d(TAG, "AppConfigManager initialized")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to initialize AppConfigManager", e)
        }
    }
    
    /**
     * Fails fast instead of silently returning defaults, so a missing initialize call shows up at
     * the first access.
     */
    private fun getPrefs(): SharedPreferences {
        return sharedPreferences ?: throw IllegalStateException("AppConfigManager not initialized")
    }
    
    // Boolean preferences
    fun getBoolean(key: String, defaultValue: Boolean = false): Boolean {
        // The default is returned only when the key is absent; a key stored with another type
        // makes SharedPreferences throw rather than fall back.
        return getPrefs().getBoolean(key, defaultValue)
    }
    
    fun setBoolean(key: String, value: Boolean) {
        // apply gives no success or failure result, so a caller cannot tell whether the value
        // reached disk.
        getPrefs().edit().putBoolean(key, value).apply()
    }
    
    // String preferences
    fun getString(key: String, defaultValue: String = ""): String {
        // The elvis turns a null from getString into the caller's default, so the result is always
        // a non-null String, "" when no default is given.
        return getPrefs().getString(key, defaultValue) ?: defaultValue
    }
    
    fun setString(key: String, value: String) {
        getPrefs().edit().putString(key, value).apply()
    }
    
    // Int preferences
    fun getInt(key: String, defaultValue: Int = 0): Int {
        return getPrefs().getInt(key, defaultValue)
    }
    
    fun setInt(key: String, value: Int) {
        getPrefs().edit().putInt(key, value).apply()
    }
    
    // Long preferences
    fun getLong(key: String, defaultValue: Long = 0L): Long {
        return getPrefs().getLong(key, defaultValue)
    }
    
    fun setLong(key: String, value: Long) {
        getPrefs().edit().putLong(key, value).apply()
    }
    
    // Specific configuration getters/setters with type safety
    
    /**
     * Aspect ratio setting
     */
    var aspectRatioIndex: Int
        get() = getInt(Keys.ASPECT_RATIO_INDEX, Defaults.ASPECT_RATIO_INDEX)
        set(value) = setInt(Keys.ASPECT_RATIO_INDEX, value)
    
    /**
     * Channel surfing enabled
     */
    var isChannelSurfingEnabled: Boolean
        get() = getBoolean(Keys.CHANNEL_SURFING_ENABLED, Defaults.CHANNEL_SURFING_ENABLED)
        set(value) = setBoolean(Keys.CHANNEL_SURFING_ENABLED, value)
    
    /**
     * Video quality setting
     */
    var videoQuality: String
        get() = getString(Keys.VIDEO_QUALITY, Defaults.VIDEO_QUALITY)
        set(value) = setString(Keys.VIDEO_QUALITY, value)
    
    /**
     * Audio volume
     */
    var audioVolume: Int
        get() = getInt(Keys.AUDIO_VOLUME, Defaults.AUDIO_VOLUME)
        set(value) = setInt(Keys.AUDIO_VOLUME, value)
    
    /**
     * Subtitle language preference
     */
    var subtitleLanguage: String
        get() = getString(Keys.SUBTITLE_LANGUAGE, Defaults.SUBTITLE_LANGUAGE)
        set(value) = setString(Keys.SUBTITLE_LANGUAGE, value)
    
    /**
     * Auto-play enabled
     */
    var isAutoPlayEnabled: Boolean
        get() = getBoolean(Keys.AUTO_PLAY, Defaults.AUTO_PLAY)
        set(value) = setBoolean(Keys.AUTO_PLAY, value)
    
    /**
     * EPG refresh interval
     */
    var epgRefreshInterval: Long
        get() = getLong(Keys.EPG_REFRESH_INTERVAL, Defaults.EPG_REFRESH_INTERVAL)
        set(value) = setLong(Keys.EPG_REFRESH_INTERVAL, value)
    
    /**
     * Network timeout
     */
    var networkTimeout: Long
        get() = getLong(Keys.NETWORK_TIMEOUT, Defaults.NETWORK_TIMEOUT)
        set(value) = setLong(Keys.NETWORK_TIMEOUT, value)
    
    /**
     * Retry count for network operations
     */
    var retryCount: Int
        get() = getInt(Keys.RETRY_COUNT, Defaults.RETRY_COUNT)
        set(value) = setInt(Keys.RETRY_COUNT, value)
    
    /**
     * Debug logging enabled
     */
    var isDebugLoggingEnabled: Boolean
        get() = getBoolean(Keys.DEBUG_LOGGING, Defaults.DEBUG_LOGGING)
        set(value) = setBoolean(Keys.DEBUG_LOGGING, value)
    
    /**
     * Performance monitoring enabled
     */
    var isPerformanceMonitoringEnabled: Boolean
        get() = getBoolean(Keys.PERFORMANCE_MONITORING, Defaults.PERFORMANCE_MONITORING)
        set(value) = setBoolean(Keys.PERFORMANCE_MONITORING, value)
    
    /**
     * Clear all configuration
     */
    fun clearAll() {
        // This removes every key in the file, not only those in Keys, so afterwards each typed
        // property returns its Defaults value; for example audioVolume reads 100 and videoQuality
        // reads "Auto".
        getPrefs().edit().clear().apply()
        ProductionLogger.d(TAG, "All configuration cleared")
    }
    
    /**
     * Clear specific key
     */
    fun clearKey(key: String) {
        // After removal the next read of this key returns whatever default that read passes in.
        getPrefs().edit().remove(key).apply()
        ProductionLogger.d(TAG, "Configuration key cleared: $key")
    }
    
    /**
     * Configuration keys
     */
    object Keys {
        /**
         * These strings are the names under which values are stored; renaming one leaves the old
         * value orphaned and the property falls back to its default.
         */
        const val ASPECT_RATIO_INDEX = "aspect_ratio_index"
        const val CHANNEL_SURFING_ENABLED = "channel_surfing_enabled"
        const val VIDEO_QUALITY = "video_quality"
        const val AUDIO_VOLUME = "audio_volume"
        const val SUBTITLE_LANGUAGE = "subtitle_language"
        const val AUTO_PLAY = "auto_play"
        const val EPG_REFRESH_INTERVAL = "epg_refresh_interval"
        const val NETWORK_TIMEOUT = "network_timeout"
        const val RETRY_COUNT = "retry_count"
        const val DEBUG_LOGGING = "debug_logging"
        const val PERFORMANCE_MONITORING = "performance_monitoring"
    }
    
    /**
     * Default values
     */
    object Defaults {
        /**
         * Only the typed properties use these; the generic getters called directly fall back to
         * false, "", 0 or 0L unless given a default.
         */
        const val ASPECT_RATIO_INDEX = 0
        const val CHANNEL_SURFING_ENABLED = true
        const val VIDEO_QUALITY = "Auto"
        const val AUDIO_VOLUME = 100
        const val SUBTITLE_LANGUAGE = "en"
        const val AUTO_PLAY = true
        const val EPG_REFRESH_INTERVAL = 15L
        const val NETWORK_TIMEOUT = 30L
        const val RETRY_COUNT = 3
        const val DEBUG_LOGGING = false
        const val PERFORMANCE_MONITORING = true
    }
    
    /**
     * Build constants
     */
    object Constants {
        // Player constants
        const val MIN_BUFFER_MS = 5000L
        /**
         * Like everything in Constants, these are compile-time values that are not saved in
         * preferences and cannot be changed through the setters.
         */
        const val MAX_BUFFER_MS = 20000L
        const val BUFFER_FOR_PLAYBACK_MS = 1000L
        const val BUFFER_FOR_PLAYBACK_AFTER_REBUFFER_MS = 2000L
        
        // Cache sizes
        const val CACHE_SIZE_MB = 50L
        const val IMAGE_CACHE_SIZE_MB = 25L
        
        // Timeouts
        const val API_TIMEOUT_SECONDS = 30L
        const val DOWNLOAD_TIMEOUT_SECONDS = 60L
        const val UPLOAD_TIMEOUT_SECONDS = 120L
        
        // Token refresh
        const val TOKEN_REFRESH_BUFFER_MINUTES = 5L
        const val HEARTBEAT_INTERVAL_MINUTES = 15L
        
        // UI constants
        const val HIDE_CONTROLS_DELAY_MS = 3000L
        const val CHANNEL_INFO_DISPLAY_DURATION_MS = 5000L
        
        // Seek durations
        const val DEFAULT_SEEK_TIME_MS = 10000L // 10 seconds
        /**
         * SEEK_DURATION_10_SECONDS and DEFAULT_SEEK_TIME_MS share the value 10000, while this one
         * is three times that.
         */
        const val SEEK_DURATION_30_SECONDS = 30000L
        const val SEEK_DURATION_10_SECONDS = 10000L
        
        // Retry constants
        const val MAX_RETRIES = 5
        
        // Database
        const val DATABASE_VERSION = 1
    }
}
