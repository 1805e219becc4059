/*
 * Abstract base for the app's TV activities. Its onCreate sets up shared managers, hides the
 * system bars and places the first focus, and each of these steps catches its own failures so
 * onCreate carries on. Subclasses must supply getActivityType for focus placement and may override
 * the open hooks that showLoading, hideLoading, showError and showSuccess call. executeWithLoading
 * runs a suspend operation on the IO dispatcher and switches to the main thread to turn isLoading
 * on and off around it. networkStateManager and tokenManager are only assigned inside onCreate, so
 * the network and token helpers work only after it.
 */
package com.example.ttnbox.utils

import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.example.ttnbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Base Activity for all production Android TV activities
 * Provides common functionality, error handling, and lifecycle management
 */
abstract class BaseActivity : AppCompatActivity() {
    
    /**
     * Assigned in initializeCommonComponents after the two app-wide initializers. If either of
     * those throws, the catch skips the assignments, and any later access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var networkStateManager: NetworkStateManager
    lateinit var tokenManager: TokenManager
    
    // Activity scope for proper lifecycle management
    val activityScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    
    // Common state
    var networkAvailable = true
    /**
     * A single flag that showLoading sets and hideLoading clears. It does not count callers, so
     * two overlapping executeWithLoading calls share it.
     */
    var isLoading = false
    
    /**
     * Initialize common components
     */
    private fun initializeCommonComponents() {
        // Steps run in order: app-wide managers, then per-activity managers, then TV helpers, then
        // memory tuning. The first exception skips every step after it and is reported with high
        // severity, but the activity is still created.
        try {
            // Initialize app-wide managers
            AppConfigManager.initialize(this)
            GlobalErrorHandler.initialize(this)
            
            // Initialize activity-specific components
            networkStateManager = NetworkStateManager(this)
            tokenManager = TokenManager(this)
            
            // Initialize TV-specific optimizations
            TVAccessibilityManager.initialize(this)
            AudioFocusManager.initialize(this)
            
            // Apply memory optimizations
            PerformanceOptimizer.optimizeMemoryUsage(this)
            
            ProductionLogger.d("BaseActivity", "Common components initialized successfully")
            
        } catch (e: Exception) {
            ProductionLogger.e("BaseActivity", "Failed to initialize common components: ${e.message}", e)
            ErrorReportManager.reportError(
                context = this,
                errorType = "general_error",
                errorCode = "GENERAL_001",
                errorMessage = "Failed to initialize common components: ${e.message}",
                severity = "high",
                throwable = e
            )
        }
    }
    
    /**
     * Setup common listeners
     */
    private fun setupCommonListeners() {
        try {
            ProductionLogger.d("BaseActivity", "Common listeners setup completed")
            
        } catch (e: Exception) {
            ProductionLogger.e("BaseActivity", "Failed to setup common listeners: ${e.message}", e)
        }
    }
    
    /**
     * Setup initial focus for TV navigation
     */
    private fun setupInitialFocus() {
        // Runs inside BaseActivity.onCreate, so it only sees views attached to the content root by
        // then. A failed cast or lookup is logged as a warning and otherwise ignored.
        try {
            // Setup initial focus for TV navigation
            val rootView = findViewById<android.view.View>(android.R.id.content) as android.view.ViewGroup
            // getActivityType is called from the base onCreate. An override must not rely on
            // subclass fields that are only set after super.onCreate returns.
            FocusManager.setInitialFocus(rootView, getActivityType())
        } catch (e: Exception) {
            ProductionLogger.w("BaseActivity", "Failed to setup initial focus: ${e.message}")
        }
    }
    
    /**
     * Hide system UI for immersive experience
     */
    private fun hideSystemUI() {
        try {
            // On API 30 and up the WindowInsetsController hides the bars, and a swipe shows them
            // briefly. Older versions use the deprecated immersive-sticky flags for the same
            // effect.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
                window.insetsController?.hide(android.view.WindowInsets.Type.systemBars())
                window.insetsController?.systemBarsBehavior = 
                    android.view.WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            } else {
                @Suppress("DEPRECATION")
                window.decorView.systemUiVisibility = (
                        android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                                or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
                                or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
            }
        } catch (e: Exception) {
            ProductionLogger.w("BaseActivity", "Failed to hide system UI: ${e.message}")
        }
    }
    

    
    /**
     * Setup activity-specific UI components
     */
    abstract fun initializeActivity()
    
    /**
     * Get activity type for focus management
     */
    abstract fun getActivityType(): FocusManager.ActivityType
    
    /**
     * Setup UI with TV optimizations
     */
    private fun setupUI() {
        // hideSystemUI and setupInitialFocus catch their own exceptions. In practice this handler
        // only sees failures from the logging call.
        try {
            // Setup TV-optimized UI
            hideSystemUI()
            setupInitialFocus()
            
            ProductionLogger.d("BaseActivity", "Common UI setup completed")
            
        } catch (e: Exception) {
            ProductionLogger.e("BaseActivity", "Failed to setup common UI: ${e.message}", e)
            ErrorReportManager.reportError(
                context = this,
                errorType = "ui_error",
                errorCode = "UI_001",
                errorMessage = "Failed to setup common UI: ${e.message}",
                severity = "medium",
                throwable = e
            )
        }
    }
    
    /**
     * Drops the entire in-memory image cache, with no level to choose between trimming and
     * clearing.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        try {
            ProductionLogger.d("BaseActivity", "Low memory warning - clearing all caches")
            ImageCacheManager.clearMemoryCache()
        } catch (e: Exception) {
            ProductionLogger.e("BaseActivity", "Error in onLowMemory: ${e.message}")
        }
    }
    
    override fun onTrimMemory(level: Int) {
        super.onTrimMemory(level)
        try {
            // RUNNING_MODERATE and MODERATE pass the level through to trimMemory for a partial
            // trim. RUNNING_LOW, RUNNING_CRITICAL, BACKGROUND and COMPLETE clear the cache fully.
            // Any other level, for example TRIM_MEMORY_UI_HIDDEN, matches no branch and does
            // nothing.
            when (level) {
                android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE -> {
                    ProductionLogger.d("BaseActivity", "Memory pressure: MODERATE - releasing some caches")
                    ImageCacheManager.trimMemory(level)
                }
                android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW -> {
                    ProductionLogger.d("BaseActivity", "Memory pressure: LOW - releasing more caches")
                    ImageCacheManager.clearMemoryCache()
                }
                android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL -> {
                    ProductionLogger.d("BaseActivity", "Memory pressure: CRITICAL - releasing all caches")
                    ImageCacheManager.clearMemoryCache()
                }
                android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND -> {
                    ProductionLogger.d("BaseActivity", "Memory pressure: BACKGROUND - releasing background caches")
                    ImageCacheManager.clearMemoryCache()
                }
                android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE -> {
                    ProductionLogger.d("BaseActivity", "Memory pressure: MODERATE background - releasing moderate caches")
                    ImageCacheManager.trimMemory(level)
                }
                android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE -> {
                    ProductionLogger.d("BaseActivity", "Memory pressure: COMPLETE background - releasing all caches")
                    ImageCacheManager.clearMemoryCache()
                }
            }
        } catch (e: Exception) {
            ProductionLogger.e("BaseActivity", "Error in onTrimMemory: ${e.message}")
        }
    }

    /**
     * Show loading state
     */
    fun showLoading() {
        // Sets the flag before the hook runs, so an override of onLoadingStateChanged sees the new
        // isLoading value. executeWithLoading always calls this on the main thread.
        isLoading = true
        onLoadingStateChanged(true)
    }
    
    /**
     * Hide loading state
     */
    fun hideLoading() {
        isLoading = false
        onLoadingStateChanged(false)
    }

    /**
     * Show error message
     */
    fun showError(message: String, showToast: Boolean = true) {
        // The error is always logged and onErrorOccurred always runs. showToast only controls the
        // visible toast.
        ProductionLogger.e("BaseActivity", "Error: $message")
        
        if (showToast) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        
        onErrorOccurred(message)
    }
    
    /**
     * Show success message
     */
    fun showSuccess(message: String, showToast: Boolean = true) {
        ProductionLogger.d("BaseActivity", "Success: $message")
        
        if (showToast) {
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
        }
        
        // As with showError, the hook runs whether or not a toast was shown.
        onSuccessOccurred(message)
    }
    
    /**
     * Show custom toast with TV-optimized styling
     */
    open fun showCustomToast(message: String) {
        // toast.view can be null. In that case the safe calls skip the background and text
        // styling, and a plain toast is shown.
        val toast = Toast.makeText(this, message, Toast.LENGTH_SHORT)
        
        val view = toast.view
        view?.setBackgroundResource(R.drawable.custom_toast_background)
        
        val text = view?.findViewById<TextView>(android.R.id.message)
        text?.setTextColor(Color.WHITE)
        text?.textSize = 16f
        text?.typeface = Typeface.DEFAULT_BOLD
        
        toast.show()
    }
    
    /**
     * Execute operation with loading and error handling
     */
    fun executeWithLoading(
        operation: suspend () -> Unit,
        onError: (String) -> Unit = { showError(it) }
    ) {
        // Launched in lifecycleScope, not activityScope, so the activity lifecycle cancels this
        // work and onDestroy's cancel does not. The body starts on Dispatchers.IO.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                withContext(Dispatchers.Main) {
                    showLoading()
                }
                
                // The operation runs on the IO dispatcher. Any view updates inside it need their
                // own switch to the main thread.
                operation()
                
            } catch (e: Exception) {
                // Example: an exception whose message is "timeout" produces "Operation failed:
                // timeout". That text is logged, reported, and passed to onError.
                val errorMessage = "Operation failed: ${e.message}"
                ProductionLogger.e("BaseActivity", errorMessage, e)
                
                // Report error
                ErrorReportManager.reportError(
                    context = this@BaseActivity,
                    errorType = "general_error",
                    errorCode = "GENERAL_001",
                    errorMessage = errorMessage,
                    severity = "medium",
                    throwable = e
                )
                
                // onError runs on the main thread. The default handler calls showError, which
                // shows a toast and then calls onErrorOccurred.
                withContext(Dispatchers.Main) {
                    onError(errorMessage)
                }
            } finally {
                // The finally block resets loading after success and after failure. Without it, a
                // thrown operation would leave isLoading true.
                withContext(Dispatchers.Main) {
                    hideLoading()
                }
            }
        }
    }
    
    /**
     * Check if network is available
     */
    fun checkNetworkAvailable(): Boolean {
        // Needs networkStateManager, which exists only if initializeCommonComponents got past its
        // assignment during onCreate.
        return networkStateManager.isNetworkAvailable()
    }
    
    /**
     * Get auth token
     */
    suspend fun getAuthToken(): String? {
        // Delegates to the same call as getValidAuthToken, so the two return the same result.
        return tokenManager.getValidToken()
    }
    
    /**
     * Get valid auth token
     */
    suspend fun getValidAuthToken(): String? {
        return tokenManager.getValidToken()
    }
    
    // Lifecycle methods
    override fun onCreate(savedInstanceState: Bundle?) {
        // super.onCreate must come first. After it, component setup precedes UI setup, so managers
        // initialised there exist before focus and system UI work begins.
        super.onCreate(savedInstanceState)
        
        // Initialize common components
        initializeCommonComponents()
        
        // Setup UI
        setupUI()
        
        // Setup common listeners
        setupCommonListeners()
    }
    
    /**
     * Cancelling activityScope stops coroutines started in it before the framework's own teardown
     * in super.onDestroy. Work in lifecycleScope is cancelled separately by the lifecycle.
     */
    override fun onDestroy() {
        try {
            // Clean up resources
            activityScope.cancel()
            
            ProductionLogger.d("BaseActivity", "BaseActivity destroyed")
            
        } catch (e: Exception) {
            ProductionLogger.e("BaseActivity", "Error during cleanup: ${e.message}", e)
        }
        
        super.onDestroy()
    }
    
    // Override these methods in child activities
    open fun onLoadingStateChanged(isLoading: Boolean) {
        // The default only logs. Overrides receive the same value that was just written to
        // isLoading.
        ProductionLogger.d("BaseActivity", "Loading state changed: $isLoading")
    }
    
    open fun onErrorOccurred(message: String) {
        // Called by showError after logging and the optional toast, so an override runs on
        // whatever thread showError was called from.
        ProductionLogger.e("BaseActivity", "Error occurred: $message")
    }
    
    open fun onSuccessOccurred(message: String) {
        ProductionLogger.d("BaseActivity", "Success occurred: $message")
    }
    
    open fun onNetworkStateChanged(isAvailable: Boolean) {
        ProductionLogger.d("BaseActivity", "Network state changed: $isAvailable")
    }
}
