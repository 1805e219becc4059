/*
 * Holds a process-wide AudioManager handle and tracks whether the app holds media audio focus. It
 * also reads and sets the music stream volume as a 0..1 fraction. initialize fills audioManager,
 * and requestAudioFocus calls it lazily when needed. Requests then take the AudioFocusRequest path
 * on API 26+ or the listener-based legacy path below that. Both request paths and the focus-change
 * callback write hasAudioFocus, which releaseAudioFocus clears after abandoning through the
 * matching API path. The volume and release methods fall back to defaults until audioManager is
 * set.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.os.Build

object AudioFocusManager {

    /**
     * Null until initialize runs, and stays null if the context does not return an AudioManager;
     * the volume and release methods then return their defaults or do nothing.
     */
    private var audioManager: AudioManager? = null
    /**
     * Cached focus state, set from request results and from system focus-change callbacks, so it
     * can turn false without any call from this object's users.
     */
    private var hasAudioFocus = false
    /**
     * Kept from the last API 26+ request because abandonAudioFocusRequest needs that same request
     * object; each new request replaces it.
     */
    private var audioFocusRequest: AudioFocusRequest? = null

    // The legacy API only abandons focus for the same listener instance that requested it
    private val legacyFocusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        handleAudioFocusChange(focusChange)
    }

    /**
     * Returns the music stream level as a fraction of its maximum, e.g. level 7 of max 15 gives
     * about 0.47; returns 0.5 when uninitialized or when the system call throws.
     */
    fun getMediaVolume(): Float {
        val am = audioManager ?: return 0.5f
        return try {
            val v = am.getStreamVolume(AudioManager.STREAM_MUSIC)
            val max = audioManager?.getStreamMaxVolume(AudioManager.STREAM_MUSIC) ?: 1
            (v.toFloat() / max.toFloat()).coerceIn(0f, 1f)
        } catch (e: Exception) {
            ProductionLogger.e("AudioFocusManager", "Failed to get media volume: ${e.message}", e)
            0.5f
        }
    }

    /**
     * Maps a 0..1 fraction onto the stream's integer index by truncating, then clamps it, e.g. 0.5
     * with max 15 gives 7, and 1.4 gives 21, clamped to 15; flag 0 sets the volume without showing
     * system UI.
     */
    fun setMediaVolume(value: Float) {
        val am = audioManager ?: return
        try {
            val max = am.getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            val idx = (value * max).toInt().coerceIn(0, max)
            audioManager?.setStreamVolume(AudioManager.STREAM_MUSIC, idx, 0)
            ProductionLogger.d("AudioFocusManager", "Media volume set to $idx/$max")
        } catch (e: Exception) {
            ProductionLogger.e("AudioFocusManager", "Failed to set media volume: ${e.message}", e)
        }
    }

    fun initialize(context: Context) {
        // The as? cast leaves audioManager null rather than throwing when the service is absent or
        // of another type.
        audioManager = context.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        ProductionLogger.d("AudioFocusManager", "Audio focus manager initialized")
    }

    /**
     * Returns true only when the system grants focus immediately; a manager still null after lazy
     * initialization yields AUDIOFOCUS_REQUEST_FAILED and false, and any exception is logged and
     * also gives false.
     */
    fun requestAudioFocus(context: Context): Boolean {
        val am = audioManager
        if (am == null) {
            initialize(context)
        }

        return try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+ - Use new AudioFocusRequest API
                requestAudioFocusV26()
            } else {
                // Android 7.x and below - Use legacy API
                requestAudioFocusLegacy()
            }
        } catch (e: Exception) {
            ProductionLogger.e("AudioFocusManager", "Failed to request audio focus: ${e.message}", e)
            false
        }
    }

    /**
     * Android 8.0+ audio focus request using AudioFocusRequest
     */
    private fun requestAudioFocusV26(): Boolean {
        val audioAttributes = AudioAttributes.Builder()
            .setUsage(AudioAttributes.USAGE_MEDIA)
            .setContentType(AudioAttributes.CONTENT_TYPE_MOVIE)
            .build()

        // The listener routes later gains and losses into handleAudioFocusChange, so hasAudioFocus
        // keeps following the system after this call returns.
        audioFocusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
            .setAudioAttributes(audioAttributes)
            .setOnAudioFocusChangeListener { focusChange -> handleAudioFocusChange(focusChange) }
            .build()

        // The !! holds because audioFocusRequest was assigned just above.
        val result = audioManager?.requestAudioFocus(audioFocusRequest!!)
            ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED

        // Any result other than GRANTED, including a delayed grant, is recorded as not holding
        // focus.
        hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ProductionLogger.d("AudioFocusManager", "Audio focus request result: $result")

        return hasAudioFocus
    }

    /**
     * Android 7.x and below audio focus request using legacy API
     */
    private fun requestAudioFocusLegacy(): Boolean {
        @Suppress("DEPRECATION")
        val result = audioManager?.requestAudioFocus(
            legacyFocusChangeListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        ) ?: AudioManager.AUDIOFOCUS_REQUEST_FAILED

        hasAudioFocus = result == AudioManager.AUDIOFOCUS_REQUEST_GRANTED
        ProductionLogger.d("AudioFocusManager", "Audio focus request result (legacy): $result")

        return hasAudioFocus
    }

    /**
     * Abandons through the same API path used for the request, then clears the flag; if abandoning
     * throws, the flag keeps its previous value.
     */
    fun releaseAudioFocus() {
        // Still abandons when a loss callback has already cleared the flag.
        if (audioManager == null) return

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Android 8.0+ - Use new AudioFocusRequest API
                releaseAudioFocusV26()
            } else {
                // Android 7.x and below - Use legacy API
                releaseAudioFocusLegacy()
            }

            hasAudioFocus = false
            ProductionLogger.d("AudioFocusManager", "Audio focus released")

        } catch (e: Exception) {
            ProductionLogger.e("AudioFocusManager", "Failed to release audio focus: ${e.message}", e)
        }
    }

    /**
     * Android 8.0+ audio focus release
     */
    private fun releaseAudioFocusV26() {
        // Does nothing if no API 26+ request was ever built; the stored request is not cleared, so
        // repeated releases abandon that same request again.
        audioFocusRequest?.let { request ->
            audioManager?.abandonAudioFocusRequest(request)
        }
    }

    /**
     * Android 7.x and below audio focus release
     */
    private fun releaseAudioFocusLegacy() {
        @Suppress("DEPRECATION")
        audioManager?.abandonAudioFocus(legacyFocusChangeListener)
    }

    fun hasAudioFocus(): Boolean = hasAudioFocus

    /**
     * Common handler for audio focus changes
     */
    private fun handleAudioFocusChange(focusChange: Int) {
        // Any other focus code is ignored and leaves the flag unchanged; all three kinds of loss,
        // including the duckable one, count as losing focus.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_GAIN -> {
                ProductionLogger.d("AudioFocusManager", "Audio focus gained")
                hasAudioFocus = true
            }
            AudioManager.AUDIOFOCUS_LOSS -> {
                ProductionLogger.d("AudioFocusManager", "Audio focus lost")
                hasAudioFocus = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                ProductionLogger.d("AudioFocusManager", "Audio focus lost transient")
                hasAudioFocus = false
            }
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                ProductionLogger.d("AudioFocusManager", "Audio focus lost transient can duck")
                hasAudioFocus = false
            }
        }
    }
}
