package com.example.ttnbox.utils

import com.example.ttnbox.data.model.AppStatus
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * In-memory application status tracker.
 * Focuses purely on playback state.
 */
object AppStatusTracker {

    /**
     * Each field is atomic on its own, but no lock spans them. A snapshot taken during concurrent
     * updates can mix old and new fields.
     */
    private val isPlaying = AtomicBoolean(false)
    private val currentChannel = AtomicReference<String?>(null)
    private val playbackQuality = AtomicReference<String?>(null)
    private val bufferHealth = AtomicReference<Double?>(null)
    private val lastError = AtomicReference<String?>(null)

    /**
     * Get the current status snapshot.
     */
    fun getAppStatus(): AppStatus {
        // Fields are read one at a time, so the returned AppStatus is not guaranteed to match a
        // single update.
        return AppStatus(
            isPlaying = isPlaying.get(),
            currentChannel = currentChannel.get(),
            playbackQuality = playbackQuality.get(),
            bufferHealth = bufferHealth.get(),
            lastError = lastError.get()
        )
    }

    /**
     * Update playback state.
     */
    fun setPlaying(playing: Boolean) {
        isPlaying.set(playing)
    }

    /**
     * Update the current channel name.
     */
    fun setCurrentChannel(channel: String?) {
        currentChannel.set(channel)
    }

    /**
     * Update the playback quality (e.g., "1080p", "720p").
     */
    fun setPlaybackQuality(quality: String?) {
        playbackQuality.set(quality)
    }

    /**
     * Update buffer health percentage.
     */
    fun setBufferHealth(health: Double?) {
        bufferHealth.set(health)
    }

    /**
     * Update latest error message (or clear by passing null).
     */
    fun setLastError(error: String?) {
        lastError.set(error)
    }

    /**
     * Reset all status information.
     */
    fun reset() {
        isPlaying.set(false)
        currentChannel.set(null)
        playbackQuality.set(null)
        bufferHealth.set(null)
        lastError.set(null)
    }

    // Convenience helpers ---------------------------------------------------

    fun startPlayback(channel: String, quality: String = "1080p") {
        // Starting playback resets buffer health to 100.0 and clears any previous error.
        setPlaying(true)
        setCurrentChannel(channel)
        setPlaybackQuality(quality)
        setBufferHealth(100.0)
        clearError()
    }

    /**
     * Unlike reset, this leaves lastError in place so a failure stays visible after stopping.
     */
    fun stopPlayback() {
        setPlaying(false)
        setCurrentChannel(null)
        setPlaybackQuality(null)
        setBufferHealth(null)
    }

    fun updateBufferHealth(health: Double) {
        // Values are clamped to 0..100, e.g. 120.0 becomes 100.0 and -5.0 becomes 0.0.
        // setBufferHealth stores values unclamped.
        setBufferHealth(health.coerceIn(0.0, 100.0))
    }

    fun reportError(error: String) {
        // Reporting an error also marks playback stopped, but the channel and quality are kept.
        setLastError(error)
        setPlaying(false)
    }

    fun clearError() {
        setLastError(null)
    }
}
