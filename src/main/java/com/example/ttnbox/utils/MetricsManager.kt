/*
 * Collects app telemetry in one process-wide object and sends it to the backend metrics endpoint
 * through ApiService. Ordinary events and debug logs go into two concurrent queues.
 * flushBatchedMetrics drains both into one payload when the five-minute timer fires, when the
 * event queue reaches 100 items, or when cleanup runs. Errors, session start and end, and viewing
 * actions are each sent at once in their own coroutine. A sampling loop refreshes CPU and memory
 * figures every minute, and device status is rebuilt before each flush that has data. initialize
 * must run first, because every send and sample returns early without the application context it
 * stores; cleanup ends the session so initialize can run again.
 */
package com.example.ttnbox.utils

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Environment
import android.os.StatFs
import com.example.ttnbox.data.model.DebugLogMetric
import com.example.ttnbox.data.model.DeviceStatusMetrics
import com.example.ttnbox.data.model.EventMetric
import com.example.ttnbox.data.model.MetricsPayload
import com.example.ttnbox.data.model.MetricsRequest
import com.example.ttnbox.data.model.MetricsResponse
import com.example.ttnbox.data.model.PerformanceMetrics
import com.example.ttnbox.data.model.SessionMetrics
import com.example.ttnbox.data.model.ViewingMetrics
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.network.ApiResult
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.network.SafeApiCall
import com.google.gson.Gson
import java.io.PrintWriter
import java.io.RandomAccessFile
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.UUID
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentLinkedQueue
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * MetricsManager - Centralized metrics tracking and batching system
 *
 * Features:
 * - Event tracking with automatic batching
 * - Session management with auto-generated session_id
 * - Viewing metrics tracking
 * - Performance sampling (every 60 seconds)
 * - Device status updates
 * - Batch flushing (every 5 minutes or 100 events)
 * - Re-queueing of events and debug logs after a network error
 *
 * This is an internal singleton that interacts directly with ApiService.
 */
object MetricsManager {

    private const val TAG = "MetricsManager"

    // Configuration
    private const val BATCH_INTERVAL_MS = 5 * 60 * 1000L  // 5 minutes
    private const val PERFORMANCE_SAMPLE_INTERVAL_MS = 60 * 1000L  // 60 seconds
    /**
     * Checked after each trackEvent offer; only events count toward this limit, and queued debug
     * logs do not.
     */
    private const val MAX_EVENTS_BEFORE_FLUSH = 100

    // Session management
    @Volatile
    private var currentSessionId: String? = null
    /**
     * Milliseconds since epoch, set by initialize; endSession subtracts it to get the app_stop
     * duration in whole seconds.
     */
    @Volatile
    private var sessionStartTime: Long = 0L

    // Current context (for viewing tracking)
    @Volatile
    private var currentContentId: Int? = null
    @Volatile
    private var currentContentType: String? = null
    @Volatile
    private var currentContentTitle: String? = null
    @Volatile
    private var currentViewingId: Int? = null
    @Volatile
    private var viewingStartTime: Long = 0L

    // Event batching
    private val eventQueue = ConcurrentLinkedQueue<EventMetric>()
    /**
     * Drained only by flushBatchedMetrics; adding a debug log never triggers a flush by itself.
     */
    private val debugLogQueue = ConcurrentLinkedQueue<DebugLogMetric>()

    // Performance metrics
    @Volatile
    private var latestPerformanceMetrics: PerformanceMetrics? = null
    /**
     * Rebuilt by updateDeviceStatus before each flush that passes the empty check; it stays null
     * while appContext is null.
     */
    @Volatile
    private var latestDeviceStatusMetrics: DeviceStatusMetrics? = null

    // Previous /proc/stat counters, so usage is measured between readings
    @Volatile
    private var lastCpuTotal: Long = 0L
    /**
     * Together with lastCpuTotal this starts at zero, so the first getCpuUsage result covers all
     * time since boot.
     */
    @Volatile
    private var lastCpuIdle: Long = 0L

    // Coroutine management
    private val metricsScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    /**
     * Kept so a restart or cleanup can cancel the loop; startPerformanceSampling cancels any
     * earlier job before replacing it.
     */
    private var performanceSampleJob: Job? = null
    private var batchFlushJob: Job? = null

    // Statistics
    internal val contentViews = AtomicInteger(0)
    /**
     * These four counters are reset by initialize, raised by the track and viewing methods, and
     * read by endSession for the session end report.
     */
    internal val channelsSwitched = AtomicInteger(0)
    internal val moviesWatched = AtomicInteger(0)
    internal val eventsAttended = AtomicInteger(0)

    /**
     * Holds the application context rather than the caller's; a null value makes every send,
     * sample and device update return early.
     */
    private var appContext: Context? = null
    /**
     * Set by initialize and cleared by cleanup; trackError refuses to send while it is false, but
     * trackEvent and addDebugLog still queue.
     */
    private val isInitialized = AtomicBoolean(false)
    /**
     * Lets only one flush run at a time; a second caller returns at once instead of waiting, and
     * its items stay queued for the next flush.
     */
    private val isFlushing = AtomicBoolean(false)

    /**
     * Get CPU usage percentage
     */
    private fun getCpuUsage(): Float {
        // Reads the aggregate first line of /proc/stat, whose tokens after the leading label are
        // cumulative CPU time counters; any read or parse failure yields 0.
        return try {
            val reader = RandomAccessFile("/proc/stat", "r")
            val load = reader.readLine()
            reader.close()

            // Splitting on runs of spaces absorbs the double space after the label, so toks[1] is
            // user time and toks[4] is idle time.
            val toks = load.split(" +".toRegex())
            val idle1 = toks[4].toLong()
            var cpu1 = 0L
            // Sums the first seven counters, user through softirq; a token that is not a number
            // adds 0.
            for (tok in toks.drop(1).take(7)) {
                cpu1 += tok.toLongOrNull() ?: 0L
            }

            // Usage since the previous reading of /proc/stat (since boot on the first reading)
            val totalDelta = cpu1 - lastCpuTotal
            val idleDelta = idle1 - lastCpuIdle
            // Storing the new counters makes the next call measure only the interval since this
            // one.
            lastCpuTotal = cpu1
            lastCpuIdle = idle1
            // Example: previous total 1000 and idle 800, new total 1200 and idle 950, give deltas
            // 200 and 150, so (200 − 150) / 200 × 100 = 25%; a zero or negative total delta
            // returns 0 instead of dividing.
            if (totalDelta > 0) ((totalDelta - idleDelta).toFloat() / totalDelta) * 100 else 0f
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Get current timestamp in ISO 8601 format
     */
    private fun getCurrentTimestamp(): String {
        // A new formatter is made per call because SimpleDateFormat is not thread-safe, and this
        // runs on caller threads and IO coroutines alike; output has second precision in UTC with
        // a literal Z suffix.
        val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'", Locale.US)
        sdf.timeZone = TimeZone.getTimeZone("UTC")
        return sdf.format(Date())
    }

    /**
     * Get error stack trace as string
     */
    private fun getStackTrace(throwable: Throwable): String {
        val sw = StringWriter()
        // printStackTrace writes the full trace, causes included, into the StringWriter, giving
        // one string for DebugLogMetric.
        throwable.printStackTrace(PrintWriter(sw))
        return sw.toString()
    }

    /**
     * Get storage usage percentage
     */
    private fun getStorageUsage(): Float {
        return try {
            // Measures the partition that holds the data directory; any failure, such as an
            // unreadable path, returns 0.
            val stat = StatFs(Environment.getDataDirectory().path)
            val total = stat.blockSizeLong * stat.blockCountLong
            // Example: block size 4096 with 1,000,000 blocks and 250,000 available gives
            // (4,096,000,000 − 1,024,000,000) / 4,096,000,000 × 100 = 75%.
            val available = stat.blockSizeLong * stat.availableBlocksLong
            ((total - available).toFloat() / total) * 100
        } catch (e: Exception) {
            0f
        }
    }

    /**
     * Initialize MetricsManager
     */
    fun initialize(context: Context) {
        ProductionLogger.d(TAG, "MetricsManager.initialize() called")

        // getAndSet checks and marks in one atomic step, so repeated or concurrent calls start
        // only one session and one pair of loops until cleanup clears the flag.
        if (isInitialized.getAndSet(true)) {
            ProductionLogger.d(TAG, "MetricsManager already initialized")
            return
        }

        // Set first because the loops and the session start send all return early without a
        // context.
        appContext = context.applicationContext
        ProductionLogger.d(TAG, "appContext set: ${appContext != null}")
        // The session ID is created before app_start is queued so that event carries it; the
        // counter resets below begin a fresh tally for the end report.
        currentSessionId = UUID.randomUUID().toString()
        sessionStartTime = System.currentTimeMillis()
        contentViews.set(0)
        channelsSwitched.set(0)
        moviesWatched.set(0)
        eventsAttended.set(0)

        // Start batch flush worker
        startBatchFlushJob()
        ProductionLogger.d(TAG, "Batch flush job started")

        // Start performance sampling (every 60 seconds)
        startPerformanceSampling()
        ProductionLogger.d(TAG, "Performance sampling started")

        // Track app start
        trackEvent("app_start", mapOf("session_id" to (currentSessionId ?: "")))

        // Send session start to backend
        sendSessionStart()
        ProductionLogger.d(TAG, "MetricsManager initialized successfully with session: $currentSessionId")
    }

    /**
     * Start a viewing session
     * @param contentId ID of the content being viewed
     * @param contentType Type of the content, e.g. "movie" or "event"
     * @param contentTitle Title of the content
     */
    fun startViewing(contentId: Int, contentType: String, contentTitle: String = "") {
        // End any existing viewing session first
        if (currentViewingId != null || currentContentId != null) {
            // Closing the previous item first sends its end metric with its own duration and
            // clears currentViewingId; the end and the new start go out as separate coroutines
            // with no ordering between them.
            endViewing()
        }

        // The content fields are set before the start request is launched so sendViewingMetric can
        // match the reply against them.
        currentContentId = contentId
        currentContentType = contentType
        currentContentTitle = contentTitle
        // The start time feeds endViewing's duration; only the types "movie" and "event" raise a
        // counter below, and any other type is sent but not counted.
        viewingStartTime = System.currentTimeMillis()

        // Increment counters
        when (contentType) {
            "movie" -> moviesWatched.incrementAndGet()
            "event" -> eventsAttended.incrementAndGet()
        }

        // Create viewing metric and immediately send to backend
        metricsScope.launch {
            // The start request carries no viewingId; the backend reply supplies one, which
            // sendViewingMetric stores only if this content is still current.
            sendViewingMetric(
                ViewingMetrics(
                    action = "start",
                    contentId = contentId,
                    contentType = contentType,
                    contentTitle = contentTitle
                )
            )
        }

        ProductionLogger.d(TAG, "Viewing started: $contentType #$contentId - $contentTitle")
    }

    /**
     * Pause current viewing
     */
    fun pauseViewing() {
        // Returns silently when no viewing_id has arrived yet, which includes the gap between
        // startViewing and the backend reply.
        val viewingId = currentViewingId ?: return

        metricsScope.launch {
            sendViewingMetric(ViewingMetrics(action = "pause", viewingId = viewingId))
        }

        ProductionLogger.d(TAG, "Viewing paused: viewing_id=$viewingId")
    }

    /**
     * Resume current viewing
     */
    fun resumeViewing() {
        // Same guard as pauseViewing: without a viewing_id nothing is sent.
        val viewingId = currentViewingId ?: return

        metricsScope.launch {
            sendViewingMetric(ViewingMetrics(action = "resume", viewingId = viewingId))
        }

        ProductionLogger.d(TAG, "Viewing resumed: viewing_id=$viewingId")
    }

    /**
     * Track seek within video
     */
    fun trackSeek(position: Int) {
        // position is sent as given; the log line treats it as seconds.
        val viewingId = currentViewingId ?: return

        metricsScope.launch {
            sendViewingMetric(ViewingMetrics(action = "seek", viewingId = viewingId, position = position))
        }

        ProductionLogger.d(TAG, "Viewing seek: viewing_id=$viewingId, position=${position}s")
    }

    /**
     * End current viewing session
     */
    fun endViewing() {
        // Without a current content ID or type there is nothing to end, so a second call right
        // after the first does nothing.
        val contentId = currentContentId ?: return
        val contentType = currentContentType ?: return
        // This may still be null if the start reply has not arrived; the end metric then
        // identifies the viewing by content ID and type alone.
        val viewingId = currentViewingId

        // Integer division truncates, so 90,900 ms of viewing is reported as 90 seconds.
        val durationSeconds = ((System.currentTimeMillis() - viewingStartTime) / 1000).toInt()

        // Send end viewing immediately
        metricsScope.launch {
            sendViewingMetric(
                ViewingMetrics(
                    action = "end",
                    contentId = contentId,
                    contentType = contentType,
                    durationSeconds = durationSeconds,
                    viewingId = viewingId
                )
            )
        }

        ProductionLogger.d(TAG, "Viewing ended: $contentType #$contentId, duration: ${durationSeconds}s")

        // Reset state
        currentViewingId = null
        // Clearing the content fields also makes a late start reply for this content fail the
        // match in sendViewingMetric, so that reply no longer sets currentViewingId.
        currentContentId = null
        currentContentType = null
        currentContentTitle = null
        viewingStartTime = 0L
    }

    /**
     * Track custom event
     */
    fun trackEvent(eventType: String, eventData: Map<String, Any>) {
        // The timestamp records when the event was tracked, not when its batch is sent.
        val event = EventMetric(
            eventType = eventType,
            eventData = eventData,
            timestamp = getCurrentTimestamp()
        )

        // Queued even before initialize; such events wait until a flush runs with a context set.
        eventQueue.offer(event)

        // Check if we should flush immediately
        if (eventQueue.size >= MAX_EVENTS_BEFORE_FLUSH) {
            // Each call made while 100 or more events are queued launches a flush; while one is
            // running, the others return at once through the isFlushing guard.
            metricsScope.launch {
                flushBatchedMetrics()
            }
        }

        ProductionLogger.d(TAG, "Event tracked: $eventType")
    }

    /**
     * Add debug log to the local queue; it is sent with the next batch flush,
     * not immediately.
     *
     * @param title Short title for the log
     * @param message Detailed message
     * @param category Log category
     * @param logLevel Log level
     * @param context Additional context data
     */
    fun addDebugLog(
        title: String,
        message: String,
        category: String = "debug",
        logLevel: String = "info",
        context: Map<String, Any>? = null
    ) {
        // metadata may be null here, and no stack trace is passed, unlike the debug log built by
        // trackError.
        val debugLog = DebugLogMetric(
            logLevel = logLevel,
            title = title,
            message = message,
            category = category,
            metadata = context
        )

        // Add to local queue - will be sent in next batch
        debugLogQueue.offer(debugLog)

        ProductionLogger.d(TAG, "Debug log added to batch: $title")
    }

    /**
     * Track error
     *
     * Immediately sends the error both as an event and as a debug log.
     * Does nothing if MetricsManager is not initialized.
     */
    fun trackError(
        errorCode: String,
        errorMessage: String,
        category: String = "general_error",
        severity: String = "error",
        throwable: Throwable? = null,
        additionalContext: Map<String, Any>? = null
    ) {
        ProductionLogger.d(TAG, "trackError called: $errorCode - $errorMessage")
        ProductionLogger.d(TAG, "MetricsManager initialized: ${isInitialized.get()}, appContext: ${appContext != null}")

        // Without initialize the error is dropped, not queued, unlike trackEvent and addDebugLog,
        // which queue regardless.
        if (!isInitialized.get() || appContext == null) {
            ProductionLogger.w(TAG, "MetricsManager not initialized, cannot track error")
            return
        }

        // stackTrace stays null when no throwable is given.
        val stackTrace = throwable?.let { getStackTrace(it) }

        // additionalContext entries are put after error_code, so a caller key named error_code
        // overrides it.
        val context = mutableMapOf<String, Any>("error_code" to errorCode).apply {
            additionalContext?.let { putAll(it) }
        }

        val debugLog = DebugLogMetric(
            logLevel = severity,
            title = errorCode,
            message = errorMessage,
            category = category,
            metadata = context,
            stackTrace = stackTrace
        )

        // The event keeps only code, message and severity; category, context and stack trace
        // travel in the debug log.
        val event = mutableMapOf<String, Any>(
            "error_code" to errorCode,
            "error_message" to errorMessage,
            "severity" to severity
        )

        ProductionLogger.d(TAG, "Launching immediate error send...")
        // Sent at once in its own request instead of being queued; if that request hits a network
        // error, sendMetricsRequest puts both items into the batch queues for the next flush.
        metricsScope.launch {
            sendImmediateErrorMetrics(
                listOf(EventMetric(eventType = "error", eventData = event, timestamp = getCurrentTimestamp())),
                listOf(debugLog)
            )
        }
        ProductionLogger.e(TAG, "Error tracked (immediate): $errorCode - $errorMessage")
    }

    /**
     * Convenience method to track playback errors immediately,
     * adding the stream URL and the current content to the context
     */
    fun trackPlaybackError(
        errorCode: String,
        errorMessage: String,
        streamUrl: String? = null,
        throwable: Throwable? = null
    ) {
        // Reads the viewing fields at call time, so after endViewing only the stream URL, if
        // given, is added; null values are left out rather than stored.
        val context = mutableMapOf<String, Any>().apply {
            streamUrl?.let { put("stream_url", it) }
            currentContentId?.let { put("content_id", it) }
            currentContentType?.let { put("content_type", it) }
        }
        trackError(errorCode, errorMessage, "playback_error", "error", throwable, context)
    }

    /**
     * Convenience method to track a critical unexpected error
     * Use only for serious unexpected errors that need immediate attention
     */
    fun trackCriticalError(
        errorCode: String,
        errorMessage: String,
        category: String = "critical_error",
        throwable: Throwable? = null,
        additionalContext: Map<String, Any>? = null
    ) {
        // Same path as trackError with severity fixed to "critical", so it is also dropped before
        // initialize.
        trackError(errorCode, errorMessage, category, "critical", throwable, additionalContext)
    }

    // Helper methods for common events

    fun trackScreenView(screenName: String) {
        trackEvent("screen_view", mapOf("screen_name" to screenName))
    }

    fun trackChannelChange(fromChannel: Int?, toChannel: Int, responseTime: Float = 0f) {
        // The counter rises even before initialize, and initialize then resets it to zero.
        channelsSwitched.incrementAndGet()
        // from_channel is added only when known; for example, fromChannel null and toChannel 7
        // give {to_channel=7, response_time=0.0}.
        trackEvent("channel_change", mapOf(
            "to_channel" to toChannel,
            "response_time" to responseTime
        ).let { if (fromChannel != null) it + ("from_channel" to fromChannel) else it })
    }

    fun trackContentSelect(contentId: Int, contentType: String, contentTitle: String) {
        // Counts toward contentViews in the end report, separately from moviesWatched, which
        // startViewing raises.
        contentViews.incrementAndGet()
        trackEvent("content_select", mapOf(
            "content_id" to contentId,
            "content_type" to contentType,
            "content_title" to contentTitle
        ))
    }

    fun trackSearch(query: String, resultsCount: Int) {
        trackEvent("search", mapOf(
            "query" to query,
            "results_count" to resultsCount
        ))
    }

    fun trackFavoriteAdd(contentId: Int, contentType: String) {
        trackEvent("favorite_add", mapOf(
            "content_id" to contentId,
            "content_type" to contentType
        ))
    }

    fun trackFavoriteRemove(contentId: Int, contentType: String) {
        trackEvent("favorite_remove", mapOf(
            "content_id" to contentId,
            "content_type" to contentType
        ))
    }

    fun trackSubtitleChange(language: String?, enabled: Boolean) {
        // A null language is sent as "none", so the map holds no null values.
        trackEvent("subtitle_change", mapOf(
            "language" to (language ?: "none"),
            "enabled" to enabled
        ))
    }

    fun trackQualityChange(fromQuality: String?, toQuality: String) {
        // from_quality is left out when null, the same pattern as trackChannelChange.
        trackEvent("quality_change", mapOf(
            "to_quality" to toQuality
        ).let { if (fromQuality != null) it + ("from_quality" to fromQuality) else it })
    }

    fun trackBufferingStart(contentId: Int, contentType: String) {
        trackEvent("buffering_start", mapOf(
            "content_id" to contentId,
            "content_type" to contentType
        ))
    }

    fun trackBufferingEnd(contentId: Int, contentType: String, durationMs: Long) {
        // The duration is passed through in milliseconds as measured by the caller.
        trackEvent("buffering_end", mapOf(
            "content_id" to contentId,
            "content_type" to contentType,
            "buffer_duration_ms" to durationMs
        ))
    }

    /**
     * End current session
     */
    fun endSession() {
        // Returns when no session exists; the ID is not cleared here, and only initialize replaces
        // it.
        val sessionId = currentSessionId ?: return

        // End any active viewing
        if (currentContentId != null) {
            // Active viewing is ended first so its end metric is launched before the session end.
            endViewing()
        }

        // Send session end to backend
        // The counters are read at call time, before a later initialize() resets them.
        val views = contentViews.get()
        val switched = channelsSwitched.get()
        val movies = moviesWatched.get()
        val attended = eventsAttended.get()
        // The session end goes out at once in its own request, while the app_stop event below
        // waits in the queue for the next flush.
        metricsScope.launch {
            sendSessionMetric(
                SessionMetrics(
                    sessionId = sessionId,
                    action = "end",
                    contentViews = views,
                    channelsSwitched = switched,
                    moviesWatched = movies,
                    eventsAttended = attended
                )
            )
        }

        // Track app stop
        val sessionDuration = (System.currentTimeMillis() - sessionStartTime) / 1000
        // The duration is in whole seconds since initialize; for example, 3,725,400 ms gives 3725.
        trackEvent("app_stop", mapOf(
            "session_id" to sessionId,
            "duration_seconds" to sessionDuration
        ))

        ProductionLogger.d(TAG, "Session ended: $sessionId")
    }

    /**
     * Manually update device status
     */
    fun updateDeviceStatus() {
        // Does nothing before initialize has stored a context.
        val context = appContext ?: return

        try {
            val storageUsage = getStorageUsage()

            // Device type comes from DeviceUtils.isTvDevice, and each call replaces the previous
            // object whole.
            latestDeviceStatusMetrics = DeviceStatusMetrics(
                deviceType = if (DeviceUtils.isTvDevice(context)) "android_tv" else "android_mobile",
                deviceModel = "${Build.MANUFACTURER} ${Build.MODEL}",
                osVersion = "Android ${Build.VERSION.RELEASE}",
                appVersion = "7.0",
                storageUsage = storageUsage
            )
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error updating device status", e)
        }
    }

    /**
     * Update playback quality metrics
     */
    fun updatePlaybackQuality(quality: String, bitrate: Float? = null) {
        // copy keeps the sampled CPU and memory values and changes only quality and bitrate, so a
        // null bitrate argument overwrites an earlier one; before the first sample, a new object
        // is built from just these two fields.
        latestPerformanceMetrics = (latestPerformanceMetrics?.copy(
            playbackQuality = quality,
            bitrate = bitrate
        ) ?: PerformanceMetrics(
            playbackQuality = quality,
            bitrate = bitrate
        ))
    }

    /**
     * Get current session ID
     */
    fun getSessionId(): String? = currentSessionId

    /**
     * Check if viewing content
     */
    fun isViewingContent(): Boolean = currentContentId != null

    /**
     * Get current viewing ID (for backend tracking)
     */
    fun getViewingId(): Int? = currentViewingId

    /**
     * Cleanup resources
     */
    fun cleanup() {
        try {
            // endSession() launches the session end and queues app_stop; the last flush sends
            // that batch. The scope stays open so these sends finish and a later initialize()
            // can run again.
            endSession()
            // Cancelling both loops stops timed flushes and sampling; the flush launched below
            // still runs because metricsScope itself is not cancelled.
            batchFlushJob?.cancel()
            performanceSampleJob?.cancel()
            metricsScope.launch { flushBatchedMetrics() }
            // appContext is kept, so queued events and pending sends still work until a later
            // initialize starts a new session.
            isInitialized.set(false)
            ProductionLogger.d(TAG, "MetricsManager cleanup completed")
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error during MetricsManager cleanup", e)
        }
    }

    /**
     * Send all queued events and debug logs together with the latest
     * performance and device status metrics
     */
    suspend fun flushBatchedMetrics() {
        // getAndSet claims the flush atomically; the finally block releases it on every exit, the
        // early returns included.
        if (isFlushing.getAndSet(true)) {
            ProductionLogger.d(TAG, "Already flushing, skipping")
            return
        }

        try {
            // Without a context the queues are left untouched for a later flush.
            val context = appContext ?: return

            val events = ArrayList<EventMetric>()
            // Drains what is queued now; items added during the loop may be taken now or left for
            // the next flush.
            while (eventQueue.isNotEmpty()) {
                eventQueue.poll()?.let { events.add(it) }
            }

            val debugLogs = ArrayList<DebugLogMetric>()
            while (debugLogQueue.isNotEmpty()) {
                debugLogQueue.poll()?.let { debugLogs.add(it) }
            }

            // latestPerformanceMetrics is only ever assigned non-null values in this object, so
            // after the first sample this check passes and every timed flush sends a request.
            if (events.isEmpty() && debugLogs.isEmpty() &&
                latestPerformanceMetrics == null && latestDeviceStatusMetrics == null
            ) {
                ProductionLogger.d(TAG, "No batched metrics to flush")
                return
            }

            // Refreshed just before the payload is built so storage usage is current.
            updateDeviceStatus()

            // Empty lists are sent as null so the request leaves them out.
            val payload = MetricsPayload(
                events = if (events.isNotEmpty()) events else null,
                performance = latestPerformanceMetrics,
                deviceStatus = latestDeviceStatusMetrics,
                debugLogs = if (debugLogs.isNotEmpty()) debugLogs else null
            )
            // On a network error these events and logs go back into the queues; other failures
            // discard them.
            sendMetricsRequest(context, payload)

            ProductionLogger.d(TAG, "Batched metrics flushed: ${events.size} events, ${debugLogs.size} logs")
        } finally {
            isFlushing.set(false)
        }
    }

    // ========== Private Implementation ==========

    private fun startBatchFlushJob() {
        // Cancelling first keeps a single timer even if this is called again.
        batchFlushJob?.cancel()
        batchFlushJob = metricsScope.launch {
            while (isActive) {
                // The delay comes first, so the first timed flush happens five minutes after
                // initialize.
                delay(BATCH_INTERVAL_MS)
                flushBatchedMetrics()
            }
        }
    }

    private fun startPerformanceSampling() {
        performanceSampleJob?.cancel()
        performanceSampleJob = metricsScope.launch {
            while (isActive) {
                // Sampling comes before the delay, so a sample exists right after initialize.
                samplePerformanceMetrics()
                delay(PERFORMANCE_SAMPLE_INTERVAL_MS)
            }
        }
    }

    private fun samplePerformanceMetrics() {
        val context = appContext ?: return

        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager.getMemoryInfo(memoryInfo)
            val totalMem = memoryInfo.totalMem
            // Example: 2,000 MB total and 500 MB available give (2000 − 500) / 2000 × 100 = 75%.
            val memoryUsage = (totalMem - memoryInfo.availMem).toFloat() / totalMem * 100
            val cpuUsage = getCpuUsage()

            // This replaces the whole object but carries over playbackQuality and bitrate set by
            // updatePlaybackQuality().
            val previous = latestPerformanceMetrics
            latestPerformanceMetrics = PerformanceMetrics(cpuUsage, memoryUsage, previous?.playbackQuality, previous?.bitrate, null)
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error sampling performance metrics", e)
        }
    }

    private fun sendSessionStart() {
        val sessionId = currentSessionId ?: return

        metricsScope.launch {
            // The start report carries only the ID; the counters travel with the end report from
            // endSession.
            sendSessionMetric(SessionMetrics(sessionId = sessionId, action = "start"))
        }
    }

    private suspend fun sendSessionMetric(metrics: SessionMetrics) {
        val context = appContext ?: return
        sendMetricsRequest(context, MetricsPayload(session = metrics))
    }

    /**
     * Send a viewing metric; on "start" the returned viewing_id is stored
     */
    private suspend fun sendViewingMetric(metrics: ViewingMetrics) {
        val context = appContext ?: return
        // The result is null on any failure, so no viewing_id is set, and pause, resume and seek
        // stay silent for this viewing.
        val response = sendMetricsRequest(context, MetricsPayload(viewing = metrics))
        // The returned ID is taken only for a start reply whose content still matches the current
        // fields, so a reply for content replaced or ended in the meantime is ignored.
        if (metrics.action == "start" && response?.viewingId != null &&
            currentContentId == metrics.contentId && currentContentType == metrics.contentType
        ) {
            currentViewingId = response.viewingId
            ProductionLogger.d(TAG, "Received viewing_id: ${response.viewingId}")
        }
    }

    private suspend fun sendImmediateErrorMetrics(events: List<EventMetric>, debugLogs: List<DebugLogMetric>) {
        ProductionLogger.d(TAG, "sendImmediateErrorMetrics called with ${events.size} events, ${debugLogs.size} logs")
        val context = appContext
        if (context == null) {
            ProductionLogger.e(TAG, "appContext is null in sendImmediateErrorMetrics!")
            return
        }
        // Unlike a flush, this payload carries no performance or device status data.
        val payload = MetricsPayload(events = events, debugLogs = debugLogs)
        ProductionLogger.d(TAG, "Sending immediate error metrics to API...")
        sendMetricsRequest(context, payload)
    }

    /**
     * Send a metrics payload to the backend.
     * On a network error the payload's events and debug logs are queued again.
     */
    private suspend fun sendMetricsRequest(context: Context, payload: MetricsPayload): MetricsResponse? {
        ProductionLogger.d(TAG, "sendMetricsRequest called")
        return try {
            // All credentials and IDs come from the AppPrefs shared preferences file.
            val prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
            val savedToken = prefs.getString("auth_token", "") ?: ""
            // A stored token is used as is when it already starts with "Bearer " and is prefixed
            // otherwise, so "abc" becomes "Bearer abc"; only a blank stored token falls back to
            // TokenManager.
            val authHeader = if (savedToken.isNotBlank()) {
                if (!savedToken.startsWith("Bearer ")) "Bearer $savedToken" else savedToken
            } else {
                val validToken = TokenManager(context).getValidToken()
                if (validToken.isNullOrBlank()) {
                    ProductionLogger.w(TAG, "No valid token available for metrics")
                    // This returns null from the whole function, so the payload is neither sent
                    // nor put back in the queues.
                    return null
                }
                "Bearer $validToken"
            }

            val deviceId = prefs.getString("mac_address", "") ?: ""
            val subscriberIdString = prefs.getString("subscriber_id", "0")
            // A missing, non-numeric or zero value becomes 0 and is rejected below; for example,
            // "42" gives 42 and "abc" gives 0.
            val subscriberId = subscriberIdString?.toIntOrNull() ?: 0

            // Like the token check, the device and subscriber checks return null without putting
            // events or logs back in the queues.
            if (deviceId.isEmpty()) {
                ProductionLogger.w(TAG, "No device ID available for metrics")
                return null
            }
            if (subscriberId <= 0) {
                ProductionLogger.w(TAG, "No valid subscriber ID available for metrics (got: $subscriberIdString)")
                return null
            }

            ProductionLogger.d(TAG, "Preparing metrics request: subscriberId=$subscriberId, deviceId=$deviceId")
            val request = MetricsRequest(subscriberId, deviceId, getCurrentTimestamp(), payload)
            ProductionLogger.d(
                TAG,
                "Metrics payload: viewing=${payload.viewing != null}, events=${payload.events?.size ?: 0}, " +
                    "performance=${payload.performance != null}, deviceStatus=${payload.deviceStatus != null}, " +
                    "session=${payload.session != null}, debugLogs=${payload.debugLogs?.size ?: 0}"
            )

            try {
                ProductionLogger.d(TAG, "Full request JSON: ${Gson().toJson(request)}")
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to serialize request for logging", e)
            }

            // A new ApiService is created for every request from the Retrofit instance that
            // NetworkManager returns for this base URL.
            val apiService = NetworkManager.getRetrofit(context, "https://api.stb-service.example")
                .create(ApiService::class.java)
            ProductionLogger.d(TAG, "Calling API: POST /api/stb/metrics")

            val result = SafeApiCall.execute({ apiService.sendMetrics(authHeader, request) }, null, null, 2)

            // Only NetworkError puts the payload's events and debug logs back; Error and
            // TokenExpired return null without queueing them, and session, viewing, performance
            // and device parts are never queued again.
            when (result) {
                is ApiResult.Success -> {
                    ProductionLogger.d(TAG, "Metrics sent successfully: ${result.data?.message}")
                    // The response body is returned so sendViewingMetric can read viewingId from
                    // it.
                    result.data
                }
                is ApiResult.Error -> {
                    ProductionLogger.e(TAG, "Failed to send metrics: ${result.message}")
                    null
                }
                is ApiResult.NetworkError -> {
                    ProductionLogger.e(TAG, "Network error sending metrics: ${result.message}")
                    // Items put back go to the tail, after anything tracked since, and wait for
                    // the next flush.
                    payload.events?.forEach { eventQueue.offer(it) }
                    payload.debugLogs?.forEach { debugLogQueue.offer(it) }
                    null
                }
                is ApiResult.TokenExpired -> {
                    ProductionLogger.e(TAG, "Token expired while sending metrics")
                    null
                }
            }
        } catch (e: CancellationException) {
            // This catch comes before the generic one, so coroutine cancellation returns null with
            // a debug log instead of an error log.
            ProductionLogger.d(TAG, "Metrics request was cancelled (normal during navigation)")
            null
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Exception sending metrics", e)
            null
        }
    }
}
