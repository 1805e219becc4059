package com.example.ttnbox.utils

/**
 * Production logging utility.
 * Messages at or above the current log level are passed through
 * SecurityUtils.sanitizeLogMessage; the specialized category methods are no-ops.
 */
object ProductionLogger {
    
    private const val TAG = "TTNBox"
    
    // Log levels for categorization
    private const val VERBOSE = 0
    /**
     * Levels rise with severity. A call passes when currentLogLevel is less than or equal to its
     * level.
     */
    private const val DEBUG = 1
    private const val INFO = 2
    private const val WARN = 3
    private const val ERROR = 4
    
    // Current log level: only errors pass
    private val currentLogLevel = ERROR
    
    // =================== DEBUG AND VERBOSE LOGS ====================
    
    /**
     * Verbose logging
     */
    fun v(tag: String, message: String, throwable: Throwable? = null) {
        // With currentLogLevel fixed at ERROR this check is always false, so verbose calls have no
        // effect.
        if (currentLogLevel <= VERBOSE) {
            // Only the message reaches sanitizeLogMessage. This method does not use tag or
            // throwable.
            SecurityUtils.sanitizeLogMessage(message)
        }
    }
    
    /**
     * Debug logging
     */
    fun d(tag: String, message: String, throwable: Throwable? = null) {
        // Always false at level ERROR, so debug calls have no effect.
        if (currentLogLevel <= DEBUG) {
            SecurityUtils.sanitizeLogMessage(message)
        }
    }
    
    // =================== PRODUCTION-SAFE LOGS ====================
    
    /**
     * Info logging - respects log level
     */
    fun i(tag: String, message: String, throwable: Throwable? = null) {
        // Always false at level ERROR.
        if (currentLogLevel <= INFO) {
            SecurityUtils.sanitizeLogMessage(message)
        }
    }
    
    /**
     * Warning logging - respects log level
     */
    fun w(tag: String, message: String, throwable: Throwable? = null) {
        // Always false at level ERROR.
        if (currentLogLevel <= WARN) {
            SecurityUtils.sanitizeLogMessage(message)
        }
    }
    
    /**
     * Error logging - respects log level
     */
    fun e(tag: String, message: String, throwable: Throwable? = null) {
        // The only level method whose check passes at the fixed ERROR level.
        if (currentLogLevel <= ERROR) {
            SecurityUtils.sanitizeLogMessage(message)
        }
    }
    
    // =================== SPECIALIZED LOGGING METHODS ====================
    
    /**
     * Lifecycle event logging
     */
    fun lifecycle(tag: String, event: String, data: String? = null) {
    }
    
    /**
     * Authentication related logging
     */
    fun auth(tag: String, event: String, success: Boolean) {
    }
    
    /**
     * Network operations logging
     */
    fun network(tag: String, operation: String, url: String, statusCode: Int? = null) {
    }
    
    /**
     * Media player logging
     */
    fun player(tag: String, operation: String, state: String? = null) {
    }
    
    /**
     * Image loading logging
     */
    fun image(tag: String, operation: String, url: String, success: Boolean) {
    }
    
    /**
     * Performance monitoring
     */
    fun performance(tag: String, operation: String, timeMs: Long) {
    }
    
    /**
     * Memory management logging
     */
    fun memory(tag: String, operation: String, amount: Long) {
    }
    
    /**
     * Network state changes
     */
    fun networkState(tag: String, state: String, quality: String? = null) {
    }
    
    /**
     * Heartbeat operations
     */
    fun heartbeat(tag: String, event: String, success: Boolean, retryCount: Int = 0) {
    }
    
    /**
     * Cache operations logging
     */
    fun cache(tag: String, operation: String, key: String, hit: Boolean? = null) {
    }
    
    /**
     * Database operations logging
     */
    fun database(tag: String, operation: String, table: String, count: Int? = null) {
    }
    
    /**
     * RecyclerView operations logging
     */
    fun recyclerView(tag: String, operation: String, position: Int, total: Int? = null) {
    }
    
    /**
     * User interaction logging
     */
    fun userAction(tag: String, action: String, details: String? = null) {
    }
    
    /**
     * Error reporting for crashes or critical issues
     */
    fun critical(tag: String, event: String, details: String? = null) {
        if (details != null) {
            " - $details"
        }
    }
    
    /**
     * Structured error report logging
     */
    fun errorReport(tag: String, errorType: String, errorCode: String, message: String) {
    }
    
    /**
     * API response logging
     */
    fun api(tag: String, method: String, endpoint: String, success: Boolean, responseTime: Long? = null) {
    }
    
    /**
     * Utility method to check if logging should be enabled
     */
    fun isLoggable(level: Int): Boolean {
        // True when level is at or above the current level. At ERROR, isLoggable(3) is false and
        // isLoggable(4) is true.
        return currentLogLevel <= level
    }
    
    /**
     * Utility method to get current log level as string
     */
    fun getCurrentLogLevel(): String {
        // Values outside 0..4 map to "UNKNOWN". With the fixed level this always returns "ERROR".
        return when (currentLogLevel) {
            VERBOSE -> "VERBOSE"
            DEBUG -> "DEBUG"
            INFO -> "INFO"
            WARN -> "WARN"
            ERROR -> "ERROR"
            else -> "UNKNOWN"
        }
    }
}
