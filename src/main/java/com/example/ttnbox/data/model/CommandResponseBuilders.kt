/*
 * Builds command result payloads as string-keyed maps. Each builder pairs a success flag under its
 * own key with a UTC timestamp from the shared helper, and substitutes fallbacks for absent
 * optional details so no map value is null.
 */
package com.example.ttnbox.data.model

import android.os.Build
import java.text.SimpleDateFormat
import java.time.Instant
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Обертки для формирования результатов выполнения команд
 */
object CommandResponseBuilders {
    
    /**
     * Создает текущую временную метку в формате ISO
     */
    private fun getCurrentTimeString(): String {
        // Instant needs API 26; older devices use a manual formatter with the same ISO-8601 UTC
        // shape.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Instant.toString drops zero fraction digits, so its length can differ from the
            // fallback's fixed three millisecond digits.
            Instant.now().toString()
        } else {
            // The literal 'Z' holds only because the zone is set to UTC below; a fresh formatter
            // per call avoids shared SimpleDateFormat state.
            SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
                .apply { timeZone = TimeZone.getTimeZone("UTC") }
                .format(Date())
        }
    }
    
    /**
     * Результат смены канала
     */
    fun buildChangeChannelResponse(
        success: Boolean, 
        executionTime: Double,
        channelId: Int? = null, 
        channelName: String? = null
    ): Map<String, Any> {
        // Map values are non-null Any, so absent details get placeholders:
        // buildChangeChannelResponse(true, 0.5) yields channel_id -1 and channel_name "unknown".
        return mapOf(
            "channel_changed" to success,
            "channel_id" to (channelId ?: -1),
            "channel_name" to (channelName ?: "unknown"),
            "change_time" to getCurrentTimeString()
        )
    }
    
    /**
     * Результат очистки кэша
     */
    fun buildClearCacheResponse(success: Boolean, executionTime: Double): Map<String, Any> {
        return mapOf(
            "cache_cleared" to success,
            "clear_time" to getCurrentTimeString()
        )
    }
    
    /**
     * Результат перезагрузки приложения
     */
    fun buildRestartAppResponse(success: Boolean, executionTime: Double): Map<String, Any> {
        return mapOf(
            "app_restarted" to success,
            "restart_time" to getCurrentTimeString()
        )
    }
    
    /**
     * Результат перезагрузки устройства
     */
    fun buildRestartDeviceResponse(success: Boolean, executionTime: Double): Map<String, Any> {
        // Uses the same restart_time key as the app-restart result; only the flag key differs.
        return mapOf(
            "device_restarted" to success,
            "restart_time" to getCurrentTimeString()
        )
    }
    
    /**
     * Результат отправки логов
     */
    fun buildSendLogsResponse(
        success: Boolean, 
        executionTime: Double,
        uploadedLogs: Int? = null
    ): Map<String, Any> {
        // A missing upload count is reported as 0.
        return mapOf(
            "logs_sent" to success,
            "log_count" to (uploadedLogs ?: 0),
            "send_time" to getCurrentTimeString()
        )
    }
    
    /**
     * Результат обновления приложения
     */
    fun buildUpdateAppResponse(
        success: Boolean,
        executionTime: Double,
        versionInstalled: String? = null
    ): Map<String, Any> {
        return mapOf(
            "update_completed" to success,
            "version" to (versionInstalled ?: "unknown"),
            "update_time" to getCurrentTimeString()
        )
    }
}
