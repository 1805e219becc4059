/*
 * Keeps per-title watch progress as one JSON map stored under a single SharedPreferences entry,
 * keyed by content type and id. Each public suspend call switches to the IO dispatcher and loads
 * the whole map through loadAllProgressInternal. It then reads or edits entries, and any write
 * stores the whole map again through saveAllProgressInternal. Errors are logged, and the call then
 * does nothing or returns null or an empty list instead of throwing.
 */
package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.data.model.WatchProgress
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Менеджер для сохранения и загрузки прогресса просмотра контента
 */
object WatchProgressManager {
    
    private const val TAG = "WatchProgressManager"
    private const val PREFS_NAME = "WatchProgress"
    /**
     * The whole progress map lives under this one key, so every read parses it and every write
     * replaces it.
     */
    private const val KEY_ALL_PROGRESS = "all_watch_progress"
    
    /**
     * One Gson instance is shared by the parse and the serialize paths.
     */
    private val gson = Gson()
    
    /**
     * Сохраняет прогресс просмотра
     */
    suspend fun saveProgress(context: Context, progress: WatchProgress) {
        withContext(Dispatchers.IO) {
            try {
                // Рассчитываем процент просмотра
                val percentage = if (progress.duration > 0) {
                    ((progress.position * 100) / progress.duration).toInt().coerceIn(0, 100)
                } else {
                    // A zero or negative duration gives 0 and avoids division by zero. Otherwise,
                    // position 5400 of duration 6000 gives 540000 / 6000 = 90, kept within 0..100.
                    0
                }
                
                // The caller's percentage, lastWatched and isCompleted are replaced. Reaching 90%
                // counts as completed, so the 5400 of 6000 example above becomes completed.
                val updatedProgress = progress.copy(
                    percentage = percentage,
                    lastWatched = System.currentTimeMillis(),
                    isCompleted = percentage >= 90
                )
                
                // Загружаем существующий прогресс
                val allProgress = loadAllProgressInternal(context).toMutableMap()
                
                // Ключ для идентификации: type_id
                val key = "${progress.contentType}_${progress.contentId}"
                // The key has the form type_id, built the same way in clearProgress, getProgress
                // and markAsCompleted. Saving again for the same title overwrites its earlier
                // entry.
                allProgress[key] = updatedProgress
                
                // Сохраняем обратно
                saveAllProgressInternal(context, allProgress)
                
                ProductionLogger.d(TAG, "Saved progress for $key: ${updatedProgress.percentage}% (${updatedProgress.title})")
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to save progress", e)
            }
        }
    }
    
    /**
     * Очищает весь прогресс просмотра
     */
    suspend fun clearAllProgress(context: Context) {
        withContext(Dispatchers.IO) {
            try {
                val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
                // clear() removes every key in this preferences file, not just KEY_ALL_PROGRESS.
                // apply() writes to disk in the background.
                prefs.edit().clear().apply()
                ProductionLogger.d(TAG, "Cleared all watch progress")
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to clear all progress", e)
            }
        }
    }
    
    suspend fun clearProgress(context: Context, contentId: Int, contentType: String) {
        withContext(Dispatchers.IO) {
            try {
                val allProgress = loadAllProgressInternal(context).toMutableMap()
                val key = "${contentType}_${contentId}"
                // Removing a key that is absent changes nothing, but the map is still written
                // back.
                allProgress.remove(key)
                saveAllProgressInternal(context, allProgress)
                ProductionLogger.d(TAG, "Cleared progress for $key")
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to clear progress", e)
            }
        }
    }

    /**
     * Загружает прогресс просмотра для конкретного контента
     */
    suspend fun getProgress(context: Context, contentId: Int, contentType: String): WatchProgress? {
        return withContext(Dispatchers.IO) {
            try {
                val allProgress = loadAllProgressInternal(context)
                val key = "${contentType}_${contentId}"
                // Returns null when the title has no stored entry.
                allProgress[key]
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to load progress", e)
                null
            }
        }
    }

    /**
     * Получает весь прогресс для типа контента
     */
    suspend fun getAllProgress(context: Context, contentType: String): List<WatchProgress> {
        return withContext(Dispatchers.IO) {
            try {
                val allProgress = loadAllProgressInternal(context)
                // Only exact contentType matches are kept, with the most recently watched first.
                allProgress.values
                    .filter { it.contentType == contentType }
                    .sortedByDescending { it.lastWatched }
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to load all progress for $contentType", e)
                emptyList()
            }
        }
    }
    
    /**
     * Получает список для "Продолжить просмотр"
     */
    suspend fun getContinueWatching(context: Context, limit: Int = 20): List<WatchProgress> {
        return withContext(Dispatchers.IO) {
            try {
                val allProgress = loadAllProgressInternal(context)
                
                // Which entries qualify is decided by WatchProgress.shouldShowInContinueWatching.
                // A negative limit makes take throw, and the catch below turns that into an empty
                // list.
                allProgress.values
                    .filter { it.shouldShowInContinueWatching() }
                    .sortedByDescending { it.lastWatched }
                    .take(limit)
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to load continue watching", e)
                emptyList()
            }
        }
    }
    
    /**
     * Помечает контент как просмотренный (100%)
     */
    suspend fun markAsCompleted(context: Context, contentId: Int, contentType: String) {
        withContext(Dispatchers.IO) {
            try {
                val allProgress = loadAllProgressInternal(context).toMutableMap()
                val key = "${contentType}_${contentId}"
                
                // Only an existing entry is updated. For an unknown key, nothing is saved or
                // logged.
                allProgress[key]?.let { progress ->
                    val completed = progress.copy(
                        percentage = 100,
                        lastWatched = System.currentTimeMillis(),
                        isCompleted = true
                    )
                    allProgress[key] = completed
                    saveAllProgressInternal(context, allProgress)
                    ProductionLogger.d(TAG, "Marked $key as completed")
                }
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to mark as completed", e)
            }
        }
    }
    
    /**
     * Внутренний метод загрузки всего прогресса
     */
    private fun loadAllProgressInternal(context: Context): Map<String, WatchProgress> {
        return try {
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // If nothing has been stored yet, this returns an empty map early.
            val json = prefs.getString(KEY_ALL_PROGRESS, null) ?: return emptyMap()
            
            // The anonymous TypeToken subclass keeps the generic map type. With it, Gson builds
            // WatchProgress values rather than generic maps.
            val type = object : TypeToken<Map<String, WatchProgress>>() {}.type
            // A null parse result becomes an empty map. Malformed JSON is caught below and also
            // gives an empty map, so the next write stores only the new entries.
            gson.fromJson<Map<String, WatchProgress>>(json, type) ?: emptyMap()
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to parse progress JSON", e)
            emptyMap()
        }
    }
    
    /**
     * Внутренний метод сохранения всего прогресса
     */
    private fun saveAllProgressInternal(context: Context, progress: Map<String, WatchProgress>) {
        try {
            val json = gson.toJson(progress)
            val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            // apply() updates the in-memory preferences at once and writes to disk later. A load
            // that follows in the same process therefore sees this map.
            prefs.edit().putString(KEY_ALL_PROGRESS, json).apply()
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Failed to save progress JSON", e)
        }
    }
}
