package com.example.ttnbox.utils

import android.content.Context
import android.util.Patterns
import android.widget.Toast
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A utility class to handle errors in a consistent way across the app.
 * This class provides methods to handle different types of errors and provide
 * appropriate user feedback.
 */
object ErrorHandler {
    /**
     * This tag is passed to every ProductionLogger call in this object.
     */
    private const val TAG = "ErrorHandler"
    
    /**
     * Handles API errors and shows appropriate feedback
     * @param context The context to show Toast messages
     * @param endpoint The API endpoint that was being accessed
     * @param error The error message
     * @param httpCode The HTTP response code (if available)
     * @param severityLevel The severity level of the error
     * @param showToast Whether to show a Toast to the user
     * @param customMessage A custom message to show to the user
     * @param exception The exception that caused the error (if available)
     */
    suspend fun handleApiError(
        context: Context,
        endpoint: String,
        error: String,
        httpCode: Int? = null,
        severityLevel: String = "medium",
        showToast: Boolean = true,
        customMessage: String? = null,
        exception: Throwable? = null
    ) {
        // Log the error
        ProductionLogger.e(TAG, "API Error: $error")
        
        // Report the error
        ErrorReportManager.reportApiError(
            context = context,
            errorCode = endpoint,
            errorMessage = error,
            severity = severityLevel,
            httpCode = httpCode,
            throwable = exception
        )
        
        // Show a Toast to the user if requested
        if (showToast) {
            // A non-null customMessage always wins. Otherwise the text comes from httpCode, and a
            // null httpCode gives the generic "Request failed" message.
            val message = customMessage ?: getDefaultApiErrorMessage(httpCode)
            // Toast needs a thread with a Looper, and callers of this suspend function may be on a
            // background dispatcher, so the toast is shown on the main dispatcher. The function
            // resumes only after show() returns.
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Handles network errors and shows appropriate feedback
     * @param context The context to show Toast messages
     * @param operation The operation that was being performed
     * @param error The error message
     * @param severityLevel The severity level of the error
     * @param showToast Whether to show a Toast to the user
     * @param customMessage A custom message to show to the user
     * @param exception The exception that caused the error (if available)
     */
    suspend fun handleNetworkError(
        context: Context,
        operation: String,
        error: String,
        severityLevel: String = "medium",
        showToast: Boolean = true,
        customMessage: String? = null,
        exception: Throwable? = null
    ) {
        // Log the error
        ProductionLogger.e(TAG, "Network Error: $error")
        
        // Report the error
        ErrorReportManager.reportNetworkError(
            context = context,
            errorCode = operation,
            errorMessage = error,
            severity = severityLevel,
            throwable = exception
        )
        
        // Show a Toast to the user if requested
        if (showToast) {
            // As in the other handlers, logging and reporting come before the toast, so the toast
            // is skipped if reporting throws. The operation and error text never reach the user.
            val message = customMessage ?: "Network error. Please check your connection."
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Handles streaming-related errors and shows appropriate feedback
     * @param context The context to show Toast messages
     * @param url The stream URL that had an error
     * @param error The error message
     * @param severityLevel The severity level of the error
     * @param showToast Whether to show a Toast to the user
     * @param customMessage A custom message to show to the user
     * @param channelName The name of the channel that had the error (if available)
     * @param exception The exception that caused the error (if available)
     */
    suspend fun handleStreamingError(
        context: Context,
        url: String,
        error: String,
        severityLevel: String = "high",
        showToast: Boolean = true,
        customMessage: String? = null,
        channelName: String? = null,
        exception: Throwable? = null
    ) {
        // Log the error
        ProductionLogger.e(TAG, "Streaming Error: $error")
        
        // Report the error
        ErrorReportManager.reportStreamingError(
            context = context,
            streamUrl = url,
            errorMessage = error,
            severity = severityLevel,
            errorCode = channelName ?: "unknown",
            throwable = exception
        )
        
        // Show a Toast to the user if requested
        if (showToast) {
            // Streaming and playback errors default to "high" severity, while API, network, UI and
            // general errors default to "medium". The user text stays generic either way.
            val message = customMessage ?: "Streaming error. Please try again."
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Handles playback-related errors and shows appropriate feedback
     * @param context The context to show Toast messages
     * @param channelName The name of the channel that had an error
     * @param error The error message
     * @param severityLevel The severity level of the error
     * @param showToast Whether to show a Toast to the user
     * @param customMessage A custom message to show to the user
     * @param url The URL that had the error
     * @param exception The exception that caused the error (if available)
     */
    suspend fun handlePlaybackError(
        context: Context,
        channelName: String,
        error: String,
        severityLevel: String = "high",
        showToast: Boolean = true,
        customMessage: String? = null,
        url: String? = null,
        exception: Throwable? = null
    ) {
        // Log the error
        ProductionLogger.e(TAG, "Playback Error: $error")
        
        // Report the error
        ErrorReportManager.reportPlaybackError(
            context = context,
            errorCode = channelName ?: "unknown",
            errorMessage = error,
            severity = severityLevel,
            streamUrl = url,
            throwable = exception
        )
        
        // Show a Toast to the user if requested
        if (showToast) {
            // channelName and url go only to the report. The toast never includes them.
            val message = customMessage ?: "Playback error. Please try again."
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Handles authentication-related errors and shows appropriate feedback
     * @param context The context to show Toast messages
     * @param endpoint The API endpoint that was being accessed
     * @param error The error message
     * @param severityLevel The severity level of the error
     * @param showToast Whether to show a Toast to the user
     * @param customMessage A custom message to show to the user
     * @param exception The exception that caused the error (if available)
     */
    suspend fun handleAuthenticationError(
        context: Context,
        endpoint: String,
        error: String,
        severityLevel: String = "high",
        showToast: Boolean = true,
        customMessage: String? = null,
        exception: Throwable? = null
    ) {
        // Log the error
        ProductionLogger.e(TAG, "Authentication Error: $error")
        
        // Report the error
        ErrorReportManager.reportAuthenticationError(
            context = context,
            errorCode = endpoint,
            errorMessage = error,
            severity = severityLevel,
            throwable = exception
        )
        
        // Show a Toast to the user if requested
        if (showToast) {
            // This is the same text as the 401 API message, so both paths tell the user to
            // restart.
            val message = customMessage ?: "Authentication failed. Please restart the app."
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Handles UI-related errors and shows appropriate feedback
     * @param context The context to show Toast messages
     * @param component The UI component that had an error
     * @param error The error message
     * @param severityLevel The severity level of the error
     * @param showToast Whether to show a Toast to the user
     * @param customMessage A custom message to show to the user
     * @param exception The exception that caused the error (if available)
     */
    suspend fun handleUiError(
        context: Context,
        component: String,
        error: String,
        severityLevel: String = "medium",
        showToast: Boolean = true,
        customMessage: String? = null,
        exception: Throwable? = null
    ) {
        // Log the error
        ProductionLogger.e(TAG, "UI Error: $error")
        
        // Report the error
        ErrorReportManager.reportError(
            context = context,
            errorType = "ui_error",
            errorCode = component,
            errorMessage = error,
            severity = severityLevel,
            throwable = exception
        )
        
        // Show a Toast to the user if requested
        if (showToast) {
            // component is reported as the error code, and errorType is fixed to "ui_error".
            val message = customMessage ?: "UI error occurred. Please try again."
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Handles general errors and shows appropriate feedback
     * @param context The context to show Toast messages
     * @param errorType The type of error that occurred
     * @param source The source of the error
     * @param error The error message
     * @param severityLevel The severity level of the error
     * @param showToast Whether to show a Toast to the user
     * @param customMessage A custom message to show to the user
     * @param exception The exception that caused the error (if available)
     */
    suspend fun handleGeneralError(
        context: Context,
        errorType: String,
        source: String,
        error: String,
        severityLevel: String = "medium",
        showToast: Boolean = true,
        customMessage: String? = null,
        exception: Throwable? = null
    ) {
        // Log the error
        ProductionLogger.e(TAG, "General Error: $error")
        
        // Report the error
        ErrorReportManager.reportError(
            context = context,
            errorType = errorType,
            errorCode = source,
            errorMessage = error,
            severity = severityLevel,
            throwable = exception
        )
        
        // Show a Toast to the user if requested
        if (showToast) {
            // errorType and source go only to the report. The user sees this generic text unless
            // customMessage is given.
            val message = customMessage ?: "An error occurred. Please try again."
            withContext(Dispatchers.Main) {
                Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
            }
        }
    }
    
    /**
     * Generates a default error message for API errors based on HTTP code
     * @param httpCode The HTTP response code
     * @return A default error message
     */
    private fun getDefaultApiErrorMessage(httpCode: Int?): String {
        // A null code matches no branch and falls to else, as does any code not listed, such as
        // 418 or 302. Every 5xx code shares one message. The 401 text is the same as the default
        // in handleAuthenticationError.
        return when (httpCode) {
            400 -> "Bad request. Please try again."
            401 -> "Authentication failed. Please restart the app."
            403 -> "Access denied. Please check your permissions."
            404 -> "Resource not found. Please try again."
            408 -> "Request timeout. Please try again."
            429 -> "Too many requests. Please wait and try again."
            in 500..599 -> "Server error. Please try again later."
            else -> "Request failed. Please try again."
        }
    }
    
    /**
     * Validates an input value and shows appropriate feedback if invalid
     * @param context The context to show Toast messages
     * @param value The value to validate
     * @param fieldName The name of the field being validated
     * @param validationRules A list of validation rules to apply
     * @return True if the value is valid, false otherwise
     */
    fun validateInput(
        context: Context,
        value: Any?,
        fieldName: String,
        validationRules: List<ValidationRule>
    ): Boolean {
        // Rules run in list order and the first failure ends the check, so at most one toast is
        // shown. An empty list accepts any value, including null. Put broad rules such as NOT_NULL
        // first so the user sees the most basic problem.
        for (rule in validationRules) {
            if (!rule.validate(value)) {
                val errorMessage = rule.getErrorMessage(fieldName)
                // Unlike the handlers, this is not a suspend function and does not switch to the
                // main dispatcher, so it must be called from the main thread.
                Toast.makeText(context, errorMessage, Toast.LENGTH_SHORT).show()
                return false
            }
        }
        return true
    }
    
    /**
     * Represents a validation rule
     */
    interface ValidationRule {
        /**
         * Validates a value
         * @param value The value to validate
         * @return True if the value is valid, false otherwise
         */
        fun validate(value: Any?): Boolean
        
        /**
         * Gets the error message for this rule
         * @param fieldName The name of the field being validated
         * @return The error message
         */
        fun getErrorMessage(fieldName: String): String
    }
    
    /**
     * Common validation rules
     */
    object ValidationRules {
        /**
         * Validates that a value is not null
         */
        val NOT_NULL = object : ValidationRule {
            // Any non-null value passes, including an empty or blank string.
            override fun validate(value: Any?): Boolean = value != null
            override fun getErrorMessage(fieldName: String): String = "$fieldName cannot be null"
        }
        
        /**
         * Validates that a string is not empty
         */
        val NOT_BLANK = object : ValidationRule {
            // Non-String values fail, including null and numbers. A string of only whitespace,
            // such as "  ", also fails.
            override fun validate(value: Any?): Boolean = value is String && value.isNotBlank()
            override fun getErrorMessage(fieldName: String): String = "$fieldName cannot be empty"
        }
        
        /**
         * Validates that a value is a positive integer
         */
        val POSITIVE_INT = object : ValidationRule {
            // Only Int passes, so 5L and 5.0 fail. 0 fails because the bound is strict.
            override fun validate(value: Any?): Boolean = value is Int && value > 0
            override fun getErrorMessage(fieldName: String): String = "$fieldName must be a positive number"
        }
        
        /**
         * Validates that a string is a valid URL
         */
        val VALID_URL = object : ValidationRule {
            override fun validate(value: Any?): Boolean = 
                value is String && (value.startsWith("http://") || value.startsWith("https://"))
            override fun getErrorMessage(fieldName: String): String = "$fieldName must be a valid URL"
        }
        
        /**
         * Validates that a string is a valid email
         */
        val VALID_EMAIL = object : ValidationRule {
            // matches() must cover the whole string, so leading or trailing spaces make an address
            // fail. Non-String values fail.
            override fun validate(value: Any?): Boolean = 
                value is String && Patterns.EMAIL_ADDRESS.matcher(value).matches()
            override fun getErrorMessage(fieldName: String): String = "$fieldName must be a valid email address"
        }
        
        /**
         * Creates a rule that validates that a string has a minimum length
         */
        val MIN_LENGTH: (Int) -> ValidationRule = { minLength ->
            object : ValidationRule {
                // The bound is inclusive and counts UTF-16 chars: with minLength 3, "abc" passes
                // and "ab" fails. Each call to MIN_LENGTH builds a new rule that holds its own
                // bound.
                override fun validate(value: Any?): Boolean = 
                    value is String && value.length >= minLength
                override fun getErrorMessage(fieldName: String): String = 
                    "$fieldName must be at least $minLength characters long"
            }
        }
        
        /**
         * Creates a rule that validates that a string has a maximum length
         */
        val MAX_LENGTH: (Int) -> ValidationRule = { maxLength ->
            object : ValidationRule {
                // The bound is inclusive: with maxLength 5, "hello" passes and "hello!" fails.
                // Null fails too, so an optional field must leave out this rule when it has no
                // value.
                override fun validate(value: Any?): Boolean = 
                    value is String && value.length <= maxLength
                override fun getErrorMessage(fieldName: String): String = 
                    "$fieldName must be no more than $maxLength characters long"
            }
        }
    }
}
