/*
 * Applies best-effort performance and display tweaks to activity windows, single views,
 * RecyclerViews, the Java heap and app startup. It is a stateless singleton, and every public
 * method except logPerformanceMetrics catches its own exceptions and logs them through
 * ProductionLogger. On startup, optimizeStartupSequence runs optimizeActivity on the main thread
 * and then calls the caller's callback. It then moves to the IO dispatcher to initialize managers,
 * preload icons and start a one-off memory check. That check can switch back to the main thread to
 * run optimizeMemoryUsage and/or aggressiveMemoryCleanup.
 */
package com.example.ttnbox.utils

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.RequiresApi
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.ttnbox.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Holds no fields, so calls do not depend on each other except through the window, view and cache
 * state they change.
 */
object PerformanceOptimizer {
    /**
     * Runs three steps in a fixed order: the hardware acceleration flag, then hiding the system
     * bars for the running API level, then the extra window flags. An exception in any step skips
     * the steps after it and is only logged. optimizeStartupSequence calls this on the main
     * thread.
     */
    fun optimizeActivity(activity: Activity) {
        try {
            // Enable hardware acceleration
            activity.window.setFlags(
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED
            )

            // Hide system UI, using the API available on this Android version
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                // Android 11 is API 30, the level the @RequiresApi annotation on the called method
                // demands.
                optimizeForAndroid11Plus(activity)
            } else {
                optimizeForLegacyAndroid(activity)
            }

            // Set optimal window flags
            setOptimalWindowFlags(activity)

            ProductionLogger.d("PerformanceOptimizer", "Activity optimized for performance")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to optimize activity: ${e.message}", e)
        }
    }

    /**
     * Turning off decor fitting lets content draw behind the system bars, which are then hidden
     * through the compat insets controller.
     */
    @RequiresApi(Build.VERSION_CODES.R)
    private fun optimizeForAndroid11Plus(activity: Activity) {
        // Use modern APIs for Android 11+
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        val windowInsetsController = WindowCompat.getInsetsController(
            activity.window,
            activity.window.decorView
        )

        // Hide system bars for immersive experience
        windowInsetsController.hide(WindowInsetsCompat.Type.systemBars())
        // With this behavior, a swipe shows the bars only for a short time, and they hide again
        // without the app reacting.
        windowInsetsController.systemBarsBehavior =
            WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
    }

    /**
     * Assigning systemUiVisibility replaces all earlier visibility flags on the decor view rather
     * than adding to them. The LAYOUT_* flags lay content out as if the bars were hidden, so the
     * content does not jump when bars appear. IMMERSIVE_STICKY makes bars shown by a swipe hide
     * again on their own.
     */
    @Suppress("DEPRECATION")
    private fun optimizeForLegacyAndroid(activity: Activity) {
        // Use legacy flags for older Android versions
        activity.window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
    }

    /**
     * Runs after the bars are hidden. addFlags ORs into the existing flags, so flags set before
     * are kept. FLAG_FULLSCREEN hides the status bar on every API level, on top of the
     * version-specific path.
     */
    private fun setOptimalWindowFlags(activity: Activity) {
        val window = activity.window

        // Keep screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        // Full screen flags
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)

        // Don't dim what is behind the window
        window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)

        // Set optimal color mode
        window.setFormat(PixelFormat.RGBA_8888)
    }

    /**
     * If the ActivityManager lookup yields null, memoryInfo keeps its default lowMemory value of
     * false. In that case only the garbage collection request runs. System.gc() is only a hint
     * that the runtime may ignore.
     */
    fun optimizeMemoryUsage(context: Context) {
        try {
            val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
            val memoryInfo = ActivityManager.MemoryInfo()
            activityManager?.getMemoryInfo(memoryInfo)

            // Clear image cache if memory is low
            if (memoryInfo.lowMemory) {
                ImageCacheManager.clearMemoryCache()
                // Passes 0 as the numeric value, so this entry records that a cleanup happened,
                // not an amount.
                ProductionLogger.memory("PerformanceOptimizer", "Memory optimization", 0)
            }

            // Request garbage collection
            System.gc()

            ProductionLogger.d("PerformanceOptimizer", "Memory usage optimized")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to optimize memory: ${e.message}", e)
        }
    }

    /**
     * setHasFixedSize(true) lets the list skip re-measuring itself when adapter contents change.
     * It must therefore only be used where item changes never change the RecyclerView's own size.
     */
    fun optimizeRecyclerView(recyclerView: RecyclerView) {
        try {
            // Set optimal scroll settings
            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = true

            // Use the default item animations
            recyclerView.itemAnimator = DefaultItemAnimator()

            // Enable drawing cache
            recyclerView.isDrawingCacheEnabled = true
            recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

            ProductionLogger.d("PerformanceOptimizer", "RecyclerView optimized")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to optimize RecyclerView: ${e.message}", e)
        }
    }

    /**
     * Despite the called method's name, both steps run one after the other on the caller's thread.
     * Each step catches its own errors, so a failed preload does not stop manager initialization.
     */
    fun optimizeAppStartup(context: Context) {
        try {
            // Preload critical resources
            preloadResources(context)

            // Initialize managers
            initializeManagersAsync(context)

            ProductionLogger.d("PerformanceOptimizer", "App startup optimized")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to optimize app startup: ${e.message}", e)
        }
    }

    /**
     * The returned drawables are thrown away; the calls only load the four icons once ahead of
     * use. A missing resource throws, which skips the icons after it and logs the error.
     */
    private fun preloadResources(context: Context) {
        try {
            // Preload common icons
            context.resources.apply {
                getDrawable(R.drawable.ic_tv, null)
                getDrawable(R.drawable.ic_settings, null)
                getDrawable(R.drawable.ic_movies, null)
                getDrawable(R.drawable.ic_event, null)
            }

            ProductionLogger.d("PerformanceOptimizer", "Resources preloaded")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to preload resources: ${e.message}", e)
        }
    }

    /**
     * Runs synchronously on whatever thread calls it. AudioFocusManager is initialized before
     * TVAccessibilityManager, and an exception from the first one skips the second.
     */
    private fun initializeManagersAsync(context: Context) {
        try {
            AudioFocusManager.initialize(context)
            TVAccessibilityManager.initialize(context)

            ProductionLogger.d("PerformanceOptimizer", "Managers initialized")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to initialize managers: ${e.message}", e)
        }
    }

    /**
     * Adds the same hardware acceleration flag that optimizeActivity sets. Because addFlags ORs,
     * calling both has the same effect as calling either one.
     */
    fun enableGPUProfiling(activity: Activity) {
        try {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED)
            ProductionLogger.d("PerformanceOptimizer", "GPU profiling enabled")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to enable GPU profiling: ${e.message}", e)
        }
    }

    /**
     * A hardware layer renders the view into an off-screen GPU texture. setWillNotDraw(false)
     * makes the view's onDraw run. Calling reduceOverdraw afterwards on a view without a
     * background turns this back to true.
     */
    fun optimizeViewRendering(view: View) {
        try {
            // Enable hardware acceleration
            view.setLayerType(View.LAYER_TYPE_HARDWARE, null)

            // Optimize drawing cache
            view.isDrawingCacheEnabled = true
            view.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

            view.setWillNotDraw(false)

            ProductionLogger.d("PerformanceOptimizer", "View rendering optimized")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to optimize view rendering: ${e.message}", e)
        }
    }

    /**
     * Does the same as optimizeRecyclerView, plus animation durations, prefetch, view cache and
     * pool settings. GridLayoutManager must be checked first because it extends
     * LinearLayoutManager. Any other layout manager, or none, skips the prefetch step.
     */
    fun optimizeRecyclerViewAdvanced(recyclerView: RecyclerView) {
        try {
            // Basic optimizations
            recyclerView.setHasFixedSize(true)
            recyclerView.isNestedScrollingEnabled = true

            // Advanced animator settings
            recyclerView.itemAnimator = DefaultItemAnimator().apply {
                changeDuration = 200
                moveDuration = 200
                addDuration = 200
                removeDuration = 200
            }

            // Optimize drawing
            recyclerView.isDrawingCacheEnabled = true
            recyclerView.drawingCacheQuality = View.DRAWING_CACHE_QUALITY_HIGH

            // Optimize based on layout manager
            when (val layoutManager = recyclerView.layoutManager) {
                is GridLayoutManager -> {
                    // Optimize for grid layout
                    layoutManager.setAutoMeasureEnabled(true)
                    // The prefetch count is used when this RecyclerView is nested inside another
                    // scrolling RecyclerView, to lay out its first 4 items ahead of time.
                    layoutManager.initialPrefetchItemCount = 4
                }
                is LinearLayoutManager -> {
                    // Optimize for linear layout
                    layoutManager.setAutoMeasureEnabled(true)
                    layoutManager.initialPrefetchItemCount = 4
                }
            }

            // Set optimal cache size
            recyclerView.setItemViewCacheSize(20)

            // Use a new recycled view pool with a larger limit for view type 0
            val recycledViewPool = RecyclerView.RecycledViewPool()
            // Only view type 0 gets a limit of 20; other view types keep the pool's default limit
            // of 5. Installing a new pool drops views held in the old one, and this list stops
            // sharing that old pool with other lists.
            recycledViewPool.setMaxRecycledViews(0, 20)
            recyclerView.setRecycledViewPool(recycledViewPool)

            ProductionLogger.d("PerformanceOptimizer", "RecyclerView advanced optimization applied")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to apply advanced RecyclerView optimization: ${e.message}", e)
        }
    }

    /**
     * Returns at once. The check runs a single time on the IO dispatcher and does not repeat.
     */
    fun monitorMemoryUsage(context: Context) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val activityManager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val memoryInfo = ActivityManager.MemoryInfo()
                activityManager?.getMemoryInfo(memoryInfo)

                // The first figure is the Java heap in use and the second is the Java heap limit.
                // Both are truncated to whole MB, so 1,572,863 bytes counts as 1 MB.
                val usedMemory = (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024 / 1024
                val maxMemory = Runtime.getRuntime().maxMemory() / 1024 / 1024
                // Integer math truncates the result. For example, 410 MB used of 512 MB gives
                // 41000 / 512 = 80, which is not above 80, so no cleanup starts.
                val memoryUsagePercent = (usedMemory * 100 / maxMemory)

                ProductionLogger.memory("PerformanceOptimizer", "Memory usage: ${usedMemory}MB/${maxMemory}MB (${memoryUsagePercent}%)", usedMemory)

                // Both checks can fire in one run. optimizeMemoryUsage then runs first and
                // aggressiveMemoryCleanup second, both on the main thread.
                if (memoryUsagePercent > 80) {
                    withContext(Dispatchers.Main) {
                        optimizeMemoryUsage(context)
                    }
                }

                // Log memory warnings
                if (memoryInfo.lowMemory) {
                    ProductionLogger.w("PerformanceOptimizer", "Low memory detected - triggering aggressive cleanup")
                    withContext(Dispatchers.Main) {
                        // Force aggressive cleanup when system reports low memory
                        aggressiveMemoryCleanup(context)
                    }
                }
            } catch (e: Exception) {
                ProductionLogger.e("PerformanceOptimizer", "Failed to monitor memory usage: ${e.message}", e)
            }
        }
    }

    /**
     * Each of the three rounds sleeps 100 ms, so the loop holds the calling thread for at least
     * 300 ms.
     */
    private fun aggressiveMemoryCleanup(context: Context) {
        try {
            // Clear all image caches
            ImageCacheManager.clearMemoryCache()

            // Force garbage collection multiple times
            repeat(3) {
                System.gc()
                Thread.sleep(100)
            }

            // Clear app internal caches
            try {
                // Looks only at files directly in cacheDir. Subdirectories and their contents stay
                // untouched, and the result of delete is ignored.
                val cacheDir = context.cacheDir
                if (cacheDir.exists()) {
                    // listFiles returns null on an I/O error; the safe call then skips the loop.
                    cacheDir.listFiles()?.forEach { file ->
                        if (file.isFile && file.lastModified() < System.currentTimeMillis() - 86400000) { // Older than 1 day
                            file.delete()
                        }
                    }
                }
            } catch (e: Exception) {
                // Ignore cleanup errors
            }

            ProductionLogger.d("PerformanceOptimizer", "Aggressive memory cleanup completed")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to perform aggressive memory cleanup: ${e.message}", e)
        }
    }

    /**
     * A context that is not an Activity ends the coroutine silently, so the callback is never
     * invoked. Otherwise the callback runs right after optimizeActivity and before any background
     * work.
     */
    fun optimizeStartupSequence(context: Context, onCriticalInitComplete: () -> Unit) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                // Critical initialization on main thread
                val activity = context as? Activity ?: return@launch
                optimizeActivity(activity)
                onCriticalInitComplete.invoke()

                // Non-critical initialization in background
                withContext(Dispatchers.IO) {
                    initializeManagersAsync(context)
                    preloadResources(context)
                    // monitorMemoryUsage launches its own coroutine, so this block does not wait
                    // for the memory sample. The completion log below can appear before it.
                    monitorMemoryUsage(context)
                }

                ProductionLogger.d("PerformanceOptimizer", "Startup sequence optimized")
            } catch (e: Exception) {
                ProductionLogger.e("PerformanceOptimizer", "Failed to optimize startup sequence: ${e.message}", e)
            }
        }
    }

    /**
     * Walks the view tree depth-first. Every visited view writes its own log line and catches its
     * own errors, so a failing child does not stop its siblings. Views with no background stop
     * calling onDraw, so content they paint there stops showing.
     */
    fun reduceOverdraw(view: View) {
        try {
            // Skip drawing for views without a background
            if (view.background == null) {
                view.setWillNotDraw(true)
            }

            // Apply to all children
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    reduceOverdraw(view.getChildAt(i))
                }
            }

            ProductionLogger.d("PerformanceOptimizer", "Overdraw reduction applied")
        } catch (e: Exception) {
            ProductionLogger.e("PerformanceOptimizer", "Failed to reduce overdraw: ${e.message}", e)
        }
    }

    /**
     * startTime must come from System.currentTimeMillis so both times use the same clock. For
     * example, a start of 1000 and an end of 2500 give 1500 ms, which logs a warning; exactly 1000
     * ms does not.
     */
    fun logPerformanceMetrics(operation: String, startTime: Long) {
        val endTime = System.currentTimeMillis()
        val duration = endTime - startTime
        ProductionLogger.performance("PerformanceOptimizer", operation, duration)

        if (duration > 1000) { // Log slow operations (> 1 second)
            ProductionLogger.w("PerformanceOptimizer", "Slow operation detected: $operation took ${duration}ms")
        }
    }
}
