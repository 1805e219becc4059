/*
 * Turns an error type and error code into user-facing text and shows it either as a toast or as an
 * inflated inline card with retry and dismiss buttons. getUserFriendlyMessage picks a per-category
 * table from the type string, and each table picks a sentence from the code, with fallback text at
 * both levels. showInlineErrorCard clears earlier cards from a container, builds a new one through
 * createInlineErrorCard, adds it and focuses its retry button. The card can also run a five-step
 * countdown that calls the retry callback itself. handleError logs, reports, optionally toasts and
 * then calls its retry callback at once. The object holds no fields, so all state lives in each
 * call's locals and closures.
 */
package com.example.ttnbox.utils

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.example.ttnbox.R

/**
 * User-Friendly Error Handler
 * Handles errors with user-friendly toasts and actionable inline cards
 */
object UserFriendlyErrorHandler {

    /**
     * Show user-friendly error as Toast
     */
    fun showUserFriendlyError(
        context: Context,
        errorType: String,
        errorCode: String,
        technicalMessage: String? = null,
        duration: Int = Toast.LENGTH_LONG
    ) {
        // The text comes only from the type and code lookups, e.g. ("network_error",
        // "NETWORK_003") yields the network timeout sentence.
        val userFriendlyMessage = getUserFriendlyMessage(errorType, errorCode, technicalMessage)

        // Toast.makeText needs a thread with a Looper, so callers should be on the main thread.
        Toast.makeText(context, userFriendlyMessage, duration).show()

        // Log the error for debugging
        ProductionLogger.e("UserFriendlyErrorHandler",
            "Error: $errorCode - $userFriendlyMessage")
    }

    /**
     * Builds a card that is not attached to any parent, so the caller must add it to a view tree.
     * Both buttons run their callback and then hide the card. The countdown is wired only when
     * showAutoRetry is true and onRetry is non-null.
     */
    fun createInlineErrorCard(
        context: Context,
        errorType: String,
        errorCode: String,
        technicalMessage: String? = null,
        onRetry: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        showAutoRetry: Boolean = false
    ): View {
        val inflater = LayoutInflater.from(context)
        // Inflating with a null root means layout params on the XML root are ignored, and the
        // parent's defaults apply when the card is added.
        val errorCard = inflater.inflate(R.layout.error_state_layout, null)

        // Find UI elements
        val titleView = errorCard.findViewById<TextView>(R.id.errorTitle)
        // The layout must contain every one of these ids. A missing one returns null and throws
        // when its property is set below.
        val codeView = errorCard.findViewById<TextView>(R.id.errorCode)
        val messageView = errorCard.findViewById<TextView>(R.id.errorMessage)
        val retryButton = errorCard.findViewById<Button>(R.id.retryButton)
        val dismissButton = errorCard.findViewById<Button>(R.id.dismissButton)
        val autoRetryProgress = errorCard.findViewById<ProgressBar>(R.id.autoRetryProgress)
        val autoRetryText = errorCard.findViewById<TextView>(R.id.autoRetryText)

        // Set content
        titleView.text = getErrorTitle(errorType)
        // The raw code is shown as given, beside the translated title and message.
        codeView.text = errorCode
        messageView.text = getUserFriendlyMessage(errorType, errorCode, technicalMessage)

        // Set up click listeners
        retryButton.setOnClickListener {
            // The callback runs before the card is hidden, so if it throws, the card stays
            // visible.
            onRetry?.invoke()
            // Setting GONE also stops a running countdown, because its runnable checks for VISIBLE
            // before doing anything.
            errorCard.visibility = View.GONE
        }

        dismissButton.setOnClickListener {
            // Dismiss follows the same order as retry: callback first, then hide, which ends the
            // countdown.
            onDismiss?.invoke()
            errorCard.visibility = View.GONE
        }

        // Auto-retry functionality
        if (showAutoRetry && onRetry != null) {
            // The countdown is queued before the card is attached. It tests visibility, not alpha,
            // so the fade-in below does not delay it.
            startAutoRetryCountdown(errorCard, autoRetryProgress, autoRetryText, onRetry)
        }

        // Add animation
        addErrorCardAnimation(errorCard)

        // The returned card starts at alpha 0 and 90% scale and animates in from there.
        return errorCard
    }

    /**
     * Show inline error card in a container
     */
    fun showInlineErrorCard(
        container: ViewGroup,
        errorType: String,
        errorCode: String,
        technicalMessage: String? = null,
        onRetry: (() -> Unit)? = null,
        onDismiss: (() -> Unit)? = null,
        showAutoRetry: Boolean = false
    ) {
        // Remove any existing error cards
        removeExistingErrorCards(container)

        // Create new error card
        val errorCard = createInlineErrorCard(
            container.context,
            errorType,
            errorCode,
            technicalMessage,
            onRetry,
            onDismiss,
            showAutoRetry
        )

        // Add to container
        container.addView(errorCard)

        // Focus retry button for TV navigation
        errorCard.post {
            // Posting to the card defers the lookup until the card's message queue runs, after
            // addView. The safe call guards against a layout without the retry id.
            val retryButton = errorCard.findViewById<Button>(R.id.retryButton)
            retryButton?.requestFocus()
        }

        ProductionLogger.d("UserFriendlyErrorHandler", "Inline error card shown: $errorCode")
    }

    /**
     * Remove existing error cards
     */
    fun removeExistingErrorCards(container: ViewGroup) {
        // Walking from the last index down means removing a child does not shift the children
        // still to be visited. Going forward over four children and removing index 1 would skip
        // the child that moves into slot 1.
        for (i in container.childCount - 1 downTo 0) {
            val child = container.getChildAt(i)
            // findViewById searches the child and its descendants, so any child containing a view
            // with errorMessage's id is treated as a card and removed.
            if (child.findViewById<View>(R.id.errorMessage) != null) {
                container.removeViewAt(i)
            }
        }
    }

    /**
     * Add animation to error card
     */
    private fun addErrorCardAnimation(errorCard: View) {
        // Initial state
        errorCard.alpha = 0f
        // The card grows from 90% to full size while fading from 0 to 1 over 300 ms.
        errorCard.scaleX = 0.9f
        errorCard.scaleY = 0.9f

        // Animate in
        errorCard.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300)
            .start()
    }

    /**
     * Start auto-retry countdown
     */
    private fun startAutoRetryCountdown(
        errorCard: View,
        progressBar: ProgressBar,
        countdownText: TextView,
        onRetry: () -> Unit
    ) {
        progressBar.visibility = View.VISIBLE
        countdownText.visibility = View.VISIBLE

        var countdown = 5
        // Max and progress both start at 5, so the bar empties as countdown falls to 1.
        progressBar.max = countdown
        progressBar.progress = countdown

        // A main-looper handler keeps every run on the UI thread, which the view updates need.
        val handler = Handler(Looper.getMainLooper())

        val runnable = object : Runnable {
            override fun run() {
                // The first run happens at once and each later one a second after the previous, so
                // the text reads 5, 4, 3, 2, 1 and onRetry fires on the sixth run, about five
                // seconds in. Pressing retry or dismiss sets the card GONE, which ends this loop;
                // detaching the card from its window removes the pending callback from the handler.
                if (countdown > 0 && errorCard.visibility == View.VISIBLE) {
                    // The text shows the value before the decrement, giving "Retrying in 5
                    // seconds..." first and "...1 seconds..." last.
                    countdownText.text = "Retrying in $countdown seconds..."
                    progressBar.progress = countdown

                    // Decrementing after display is what makes the sixth run see zero and fall
                    // into the retry branch.
                    countdown--
                    handler.postDelayed(this, 1000)
                } else if (errorCard.visibility == View.VISIBLE) {
                    // Auto-retry when countdown finishes
                    onRetry.invoke()
                    // Hiding after the automatic retry matches the retry button's behaviour and
                    // prevents a second firing.
                    errorCard.visibility = View.GONE
                }
            }
        }

        // The attach callback is empty, so re-attaching a detached card does not restart the
        // countdown.
        errorCard.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {}
            override fun onViewDetachedFromWindow(v: View) {
                handler.removeCallbacks(runnable)
            }
        })

        // The first run is only queued, so it happens after the current main-thread work finishes.
        handler.post(runnable)
    }

    /**
     * Get user-friendly error title
     */
    private fun getErrorTitle(errorType: String): String {
        // Both "unknown_error" and any unmatched type get the plain "Error" title.
        return when (errorType) {
            "network_error" -> "Connection Error"
            "streaming_error" -> "Streaming Error"
            "api_error" -> "Service Error"
            "authentication_error" -> "Authentication Error"
            "playback_error" -> "Playback Error"
            "storage_error" -> "Storage Error"
            "ui_error" -> "Display Error"
            "unknown_error" -> "Error"
            else -> "Error"
        }
    }

    /**
     * Get retry action message
     */
    fun getRetryMessage(errorType: String): String {
        // Matches the type string exactly and case-sensitively, with "Try again" for anything
        // unlisted.
        return when (errorType) {
            "network_error" -> "Check your internet connection and try again"
            "streaming_error" -> "Try again later"
            "api_error" -> "Try again in a few moments"
            "authentication_error" -> "Restart the app to continue"
            "playback_error" -> "Try selecting another item"
            "storage_error" -> "Restart the app to fix storage issues"
            "ui_error" -> "Restart the app if the problem continues"
            "unknown_error" -> "Restart the app if the problem continues"
            else -> "Try again"
        }
    }

    /**
     * Create network connectivity indicator
     */
    fun createNetworkIndicator(context: Context, isConnected: Boolean): View {
        val inflater = LayoutInflater.from(context)
        // As with the card, the null root drops the XML root's layout params until the view is
        // added somewhere.
        val indicatorView = inflater.inflate(R.layout.network_indicator, null)

        val networkIcon = indicatorView.findViewById<ImageView>(R.id.networkIcon)
        val networkStatus = indicatorView.findViewById<TextView>(R.id.networkStatus)

        // Each state sets the icon, its tint and the label colour together, green when connected
        // and red when not.
        if (isConnected) {
            networkIcon.setImageResource(R.drawable.ic_wifi)
            // Context.getColor(int) requires API 23 or higher.
            networkIcon.setColorFilter(context.getColor(android.R.color.holo_green_light))
            networkStatus.text = "Connected"
            networkStatus.setTextColor(context.getColor(android.R.color.holo_green_light))
        } else {
            networkIcon.setImageResource(R.drawable.ic_auth_error)
            networkIcon.setColorFilter(context.getColor(android.R.color.holo_red_light))
            networkStatus.text = "Disconnected"
            networkStatus.setTextColor(context.getColor(android.R.color.holo_red_light))
        }

        return indicatorView
    }

    /**
     * Handle error with severity and actionable feedback
     */
    fun handleError(
        context: Context,
        errorType: String,
        errorCode: String,
        technicalMessage: String? = null,
        severity: String = "medium",
        showToast: Boolean = true,
        onRetry: (() -> Unit)? = null
    ) {
        // Log the error
        ProductionLogger.e("UserFriendlyErrorHandler",
            "Error: $errorCode - ${technicalMessage ?: "No technical message"} - Severity: $severity")

        // Report the error
        ErrorReportManager.reportError(
            context,
            errorType,
            errorCode,
            technicalMessage ?: "User-facing error",
            severity,
            null
        )

        // Logging and reporting above always run. After the optional toast, onRetry is invoked
        // immediately, without user action or delay.
        if (showToast) {
            // Show user-friendly error message
            showUserFriendlyError(context, errorType, errorCode, technicalMessage)
        }

        // Invoke retry callback if provided
        onRetry?.invoke()
    }

    /**
     * Get user-friendly error message
     */
    fun getUserFriendlyMessage(
        errorType: String,
        errorCode: String,
        technicalMessage: String? = null
    ): String {
        // Dispatches on the type, and each table then dispatches on the code. For example,
        // ("api_error", "API_999") misses the API table and returns "Unable to load content.
        // Please try again.", while an unlisted type goes to the generic message.
        return when (errorType) {
            "streaming_error" -> getStreamingErrorMessage(errorCode, technicalMessage)
            "network_error" -> getNetworkErrorMessage(errorCode, technicalMessage)
            "api_error" -> getApiErrorMessage(errorCode, technicalMessage)
            "authentication_error" -> getAuthErrorMessage(errorCode, technicalMessage)
            "playback_error" -> getPlaybackErrorMessage(errorCode, technicalMessage)
            "storage_error" -> getStorageErrorMessage(errorCode, technicalMessage)
            "ui_error" -> getUiErrorMessage(errorCode, technicalMessage)
            "unknown_error" -> getUnknownErrorMessage(errorCode, technicalMessage)
            else -> getGenericErrorMessage(errorCode, technicalMessage)
        }
    }

    /**
     * Get suggested action for error type
     */
    fun getActionSuggestion(errorType: String): String {
        // Same type keys as getRetryMessage, but with separate wording. For "storage_error" it
        // suggests freeing space rather than restarting.
        return when (errorType) {
            "streaming_error" -> "Check your internet connection"
            "network_error" -> "Check your Wi-Fi or internet connection"
            "api_error" -> "Wait a moment and try again"
            "authentication_error" -> "Close and reopen the app"
            "playback_error" -> "Select a different video or channel"
            "storage_error" -> "Free up some storage space"
            "ui_error" -> "Close and reopen the app"
            "unknown_error" -> "Close and reopen the app"
            else -> "Try again"
        }
    }

    /**
     * Get streaming-specific error messages
     */
    private fun getStreamingErrorMessage(errorCode: String, technicalMessage: String?): String {
        // Codes are compared exactly, so "stream_001" falls through to the generic streaming
        // sentence.
        return when (errorCode) {
            "STREAM_001" -> "Stream not available. Please try again later."
            "STREAM_002" -> "Stream quality issue. Please try again."
            "STREAM_003" -> "Stream connection lost. Please try again."
            "STREAM_004" -> "Stream format not supported. Please try another item."
            else -> "Streaming problem. Please try again."
        }
    }

    /**
     * Get network-specific error messages
     */
    private fun getNetworkErrorMessage(errorCode: String, technicalMessage: String?): String {
        // Every network sentence, including the fallback, ends by telling the user to retry or
        // check the connection.
        return when (errorCode) {
            "NETWORK_001" -> "Unable to connect to the internet. Please check your network connection and try again."
            "NETWORK_002" -> "Network connection is slow. Please wait a moment and try again."
            "NETWORK_003" -> "Network timeout. Please check your connection and try again."
            "NETWORK_004" -> "Unable to reach the server. Please try again later."
            "NETWORK_005" -> "Network error occurred. Please check your connection and try again."
            else -> "Network connection problem. Please check your internet connection and try again."
        }
    }

    /**
     * Get API-specific error messages
     */
    private fun getApiErrorMessage(errorCode: String, technicalMessage: String?): String {
        // API_001 and the fallback share the same text, so an unlisted API code reads like a load
        // failure.
        return when (errorCode) {
            "API_001" -> "Unable to load content. Please try again."
            "API_002" -> "Content not found. Please check back later."
            "API_003" -> "Server is temporarily unavailable. Please try again in a few minutes."
            "API_004" -> "Request failed. Please try again."
            "API_005" -> "Invalid request. Please try again."
            "API_006" -> "Server error occurred. Please try again later."
            "API_007" -> "Rate limit exceeded. Please wait a moment and try again."
            "API_008" -> "Service unavailable. Please try again later."
            "API_009" -> "Bad request. Please try again."
            "API_010" -> "Internal server error. Please try again later."
            else -> "Unable to load content. Please try again."
        }
    }

    /**
     * Get authentication-specific error messages
     */
    private fun getAuthErrorMessage(errorCode: String, technicalMessage: String?): String {
        // AUTH_003 is the only entry here that points the user to support instead of a restart.
        return when (errorCode) {
            "AUTH_001" -> "Your session has expired. Please restart the app to continue."
            "AUTH_002" -> "Authentication failed. Please restart the app."
            "AUTH_003" -> "Access denied. Please contact support if this continues."
            "AUTH_004" -> "Invalid credentials. Please restart the app."
            else -> "Authentication problem. Please restart the app."
        }
    }

    /**
     * Get playback-specific error messages
     */
    private fun getPlaybackErrorMessage(errorCode: String, technicalMessage: String?): String {
        // PLAYBACK_005 returns the same sentence as STREAM_001.
        return when (errorCode) {
            "PLAYBACK_001" -> "Unable to play this content. Please try again or select another item."
            "PLAYBACK_002" -> "Video format not supported. Please try another item."
            "PLAYBACK_003" -> "Audio format not supported. Please try another item."
            "PLAYBACK_004" -> "Playback error occurred. Please try again."
            "PLAYBACK_005" -> "Stream not available. Please try again later."
            else -> "Playback problem. Please try again or select another item."
        }
    }

    /**
     * Get storage-specific error messages
     */
    private fun getStorageErrorMessage(errorCode: String, technicalMessage: String?): String {
        // STORAGE_001 and the fallback produce identical text.
        return when (errorCode) {
            "STORAGE_001" -> "Storage problem. Please restart the app."
            "STORAGE_002" -> "Unable to save data. Please try again."
            "STORAGE_003" -> "Storage full. Please free up space and try again."
            "STORAGE_004" -> "Data corruption. Please restart the app."
            else -> "Storage problem. Please restart the app."
        }
    }

    /**
     * Get UI-specific error messages
     */
    private fun getUiErrorMessage(errorCode: String, technicalMessage: String?): String {
        // Odd UI codes and UI_007 ask for a retry. UI_002, UI_004, UI_006 and UI_008 ask for a
        // restart.
        return when (errorCode) {
            "UI_001" -> "Display problem occurred. Please try again."
            "UI_002" -> "Interface error. Please restart the app."
            "UI_003" -> "Navigation problem. Please try again."
            "UI_004" -> "Screen display issue. Please restart the app."
            "UI_005" -> "Layout error. Please try again."
            "UI_006" -> "View problem. Please restart the app."
            "UI_007" -> "Interface not responding. Please try again."
            "UI_008" -> "Display error. Please restart the app."
            else -> "Display problem. Please try again."
        }
    }

    /**
     * Get unknown error messages
     */
    private fun getUnknownErrorMessage(errorCode: String, technicalMessage: String?): String {
        // The CRASH_ codes are looked up under the "unknown_error" type, and any other code gets
        // the combined retry-or-restart text.
        return when (errorCode) {
            "CRASH_001" -> "App crashed unexpectedly. Please restart the app."
            "CRASH_002" -> "System error occurred. Please restart the app."
            "CRASH_003" -> "Unexpected error. Please restart the app."
            "CRASH_004" -> "Unknown error occurred. Please restart the app."
            "CRASH_005" -> "UI error occurred. Please restart the app."
            else -> "Something went wrong. Please try again or restart the app."
        }
    }

    /**
     * Get generic error messages
     */
    private fun getGenericErrorMessage(errorCode: String, technicalMessage: String?): String {
        // Returns the same sentence for every code and message.
        return "Something went wrong. Please try again."
    }
}
