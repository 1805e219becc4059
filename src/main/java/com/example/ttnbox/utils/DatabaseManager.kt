/*
 * Runs SharedPreferences reads, writes, removals and lookups as suspend functions, each passed
 * through executeDatabaseOperation, which switches to the IO dispatcher, times the block and logs
 * its start, duration and completion through ProductionLogger. If the block throws, it logs the
 * error and rethrows. The batch methods join an item key and a data key with an underscore, so
 * batchLoadFromPreferences with the same lists reads back what batchSaveToPreferences wrote.
 * Writes are committed with apply, so they return before the disk write finishes.
 */
package com.example.ttnbox.utils

import android.content.Context
import java.util.concurrent.ThreadPoolExecutor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object DatabaseManager {
    private const val TAG = "DatabaseManager"
    
    // Get dedicated executor from ThreadPoolManager
    private val databaseExecutor: ThreadPoolExecutor
        get() = ThreadPoolManager.getDatabaseExecutor()
    
    /**
     * Execute database operations on the IO dispatcher with timing and logging
     */
    suspend fun <T> executeDatabaseOperation(operation: suspend () -> T): T {
        // Runs the block on the IO dispatcher so callers on the main thread can await these
        // functions; the block's value becomes the return value.
        return withContext(Dispatchers.IO) {
            try {
                ProductionLogger.database(TAG, "Database operation started", "unknown")
                val startTime = System.currentTimeMillis()
                val result = operation()
                // Wall-clock milliseconds around the block only, excluding the start log; a start
                // of 1000 and an end of 1042 log 42.
                val duration = System.currentTimeMillis() - startTime
                ProductionLogger.performance(TAG, "Database operation", duration)
                ProductionLogger.database(TAG, "Database operation completed", "unknown")
                result
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Database operation failed: ${e.message}", e)
                // Rethrown so callers still see the failure. CancellationException is an Exception
                // too, so a cancelled block is logged here as failed before it propagates.
                throw e
            }
        }
    }
    
    /**
     * Batch load values stored under "itemKey_dataKey" keys
     */
    suspend fun batchLoadFromPreferences(
        context: Context,
        preferencesName: String,
        itemKeys: List<String>,
        dataKeys: List<String>
    ): Map<String, Map<String, Any?>> = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // The outer map is keyed by item key and the inner map by data key. With itemKeys ["a"]
        // and dataKeys ["x", "y"], it reads "a_x" and "a_y".
        itemKeys.associateWith { itemKey ->
            dataKeys.associateWith { dataKey ->
                val fullKey = "${itemKey}_$dataKey"
                // A missing key yields a null entry rather than being left out of the map.
                prefs.all[fullKey]
            }
        }.also {
            // The logged count is the number of item keys, not the number of values read.
            ProductionLogger.database(TAG, "Batch load from preferences", preferencesName, itemKeys.size)
        }
    }
    
    /**
     * Save values to preferences
     */
    suspend fun saveToPreferences(
        context: Context,
        preferencesName: String,
        data: Map<String, Any>
    ) = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // All puts go into one editor, so a single apply commits them together.
        prefs.edit().apply {
            // Types other than the five listed, such as Double, are stored as their toString text,
            // so 2.5 comes back as the String "2.5".
            data.forEach { (key, value) ->
                when (value) {
                    is String -> putString(key, value)
                    is Int -> putInt(key, value)
                    is Long -> putLong(key, value)
                    is Float -> putFloat(key, value)
                    is Boolean -> putBoolean(key, value)
                    else -> putString(key, value.toString())
                }
            }
        }.apply()
        ProductionLogger.database(TAG, "Save to preferences", preferencesName, data.size)
    }
    
    /**
     * Load the values of the given keys from preferences
     */
    suspend fun loadFromPreferences(
        context: Context,
        preferencesName: String,
        keys: List<String>
    ): Map<String, Any?> = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // Absent keys map to null. Duplicate keys in the list collapse into one entry.
        keys.associateWith { key ->
            prefs.all[key]
        }.also {
            ProductionLogger.database(TAG, "Load from preferences", preferencesName, keys.size)
        }
    }
    
    /**
     * Batch save values under "itemKey_dataKey" keys
     */
    suspend fun batchSaveToPreferences(
        context: Context,
        preferencesName: String,
        items: List<Pair<String, Map<String, Any>>>
    ) = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        prefs.edit().apply {
            // Item "a" with data {"x": 1} stores Int 1 under "a_x". Item "a_b" with data key "c"
            // and item "a" with data key "b_c" both build "a_b_c", so the later put wins.
            items.forEach { (itemKey, data) ->
                data.forEach { (dataKey, value) ->
                    val fullKey = "${itemKey}_$dataKey"
                    when (value) {
                        is String -> putString(fullKey, value)
                        is Int -> putInt(fullKey, value)
                        is Long -> putLong(fullKey, value)
                        is Float -> putFloat(fullKey, value)
                        is Boolean -> putBoolean(fullKey, value)
                        else -> putString(fullKey, value.toString())
                    }
                }
            }
        }.apply()
        // Counts items, not the individual values written.
        ProductionLogger.database(TAG, "Batch save to preferences", preferencesName, items.size)
    }
    
    /**
     * Remove specific keys from preferences
     */
    suspend fun removeFromPreferences(
        context: Context,
        preferencesName: String,
        keys: List<String>
    ) = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        prefs.edit().apply {
            // Removing a key that is not stored leaves the file unchanged.
            keys.forEach { key ->
                remove(key)
            }
        }.apply()
        ProductionLogger.database(TAG, "Remove from preferences", preferencesName, keys.size)
    }
    
    /**
     * Clear all preferences in a specific file
     */
    suspend fun clearPreferences(
        context: Context,
        preferencesName: String
    ) = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // Empties every key in this file, including ones written outside this object.
        prefs.edit().clear().apply()
        ProductionLogger.database(TAG, "Clear preferences", preferencesName)
    }
    
    /**
     * Check if key exists in preferences
     */
    suspend fun containsKey(
        context: Context,
        preferencesName: String,
        key: String
    ): Boolean = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // The boolean from contains is returned unchanged after the log call.
        prefs.contains(key).also {
            ProductionLogger.database(TAG, "Check key exists", preferencesName)
        }
    }
    
    /**
     * Get all keys from preferences
     */
    suspend fun getAllKeys(
        context: Context,
        preferencesName: String
    ): Set<String> = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // Returns the key set of the map from all, taken when this call runs.
        prefs.all.keys.also {
            ProductionLogger.database(TAG, "Get all keys", preferencesName, it.size)
        }
    }
    
    /**
     * Get preferences file size (number of keys)
     */
    suspend fun getPreferencesSize(
        context: Context,
        preferencesName: String
    ): Int = executeDatabaseOperation {
        val prefs = context.getSharedPreferences(preferencesName, Context.MODE_PRIVATE)
        // Counts keys of every stored type in the file, not bytes on disk.
        prefs.all.size.also {
            ProductionLogger.database(TAG, "Get preferences size", preferencesName, it)
        }
    }
    
    /**
     * Get executor statistics for monitoring
     */
    fun getExecutorStats(): String = ThreadPoolManager.getThreadPoolStats()
    
    /**
     * Shutdown is handled by ThreadPoolManager; this only logs the request
     */
    fun shutdown() {
        // Only logs. No executor is stopped here.
        ProductionLogger.d(TAG, "Database manager shutdown requested - handled by ThreadPoolManager")
    }
}
