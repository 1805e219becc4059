/*
 * Hands out three lazily created executors: a single-thread scheduler, a pool of two threads and a
 * pool of four threads. It also shuts them down in a fixed order. Each getter creates its executor
 * on first use, or again after it has been shut down. It checks, locks on the object and checks
 * again, so concurrent callers end up sharing one instance. shutdownAll runs its graceful sequence
 * at most once, guarded by the isShutdown flag; forceShutdownAll stops all three at once and sets
 * the same flag. getThreadPoolStats and isAllShutdown read the current executors without creating
 * any.
 */
package com.example.ttnbox.utils

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

object ThreadPoolManager {
    
    private const val TAG = "ThreadPoolManager"
    /**
     * Null until first requested; replaced by the next getter call once shut down.
     */
    private var performanceExecutor: ScheduledExecutorService? = null
    private var databaseExecutor: ThreadPoolExecutor? = null
    private var networkExecutor: ThreadPoolExecutor? = null
    /**
     * Set by shutdownAll or forceShutdownAll. Nothing here sets it back to false, so once an
     * executor is recreated, a later shutdownAll call returns without doing anything.
     */
    private val isShutdown = AtomicBoolean(false)
    
    fun getPerformanceExecutor(): ScheduledExecutorService {
        // The outer check skips the lock when a live executor exists. The inner check under the
        // lock stops a second waiting thread from creating another instance after the first thread
        // has done so.
        if (performanceExecutor == null || performanceExecutor!!.isShutdown) {
            synchronized(this) {
                if (performanceExecutor == null || performanceExecutor!!.isShutdown) {
                    performanceExecutor = Executors.newSingleThreadScheduledExecutor()
                    ProductionLogger.d(TAG, "Created performance executor")
                }
            }
        }
        // The exception is reached only if the field is still null after the block above.
        return performanceExecutor ?: throw IllegalStateException("Performance executor not initialized")
    }
    
    fun getDatabaseExecutor(): ThreadPoolExecutor {
        if (databaseExecutor == null || databaseExecutor!!.isShutdown) {
            synchronized(this) {
                if (databaseExecutor == null || databaseExecutor!!.isShutdown) {
                    // In the standard JDK, newFixedThreadPool returns a ThreadPoolExecutor, so the
                    // cast succeeds and exposes activeCount and queue for the stats.
                    databaseExecutor = Executors.newFixedThreadPool(2) as ThreadPoolExecutor
                    ProductionLogger.d(TAG, "Created database executor")
                }
            }
        }
        return databaseExecutor ?: throw IllegalStateException("Database executor not initialized")
    }
    
    fun getNetworkExecutor(): ThreadPoolExecutor {
        if (networkExecutor == null || networkExecutor!!.isShutdown) {
            synchronized(this) {
                if (networkExecutor == null || networkExecutor!!.isShutdown) {
                    networkExecutor = Executors.newFixedThreadPool(4) as ThreadPoolExecutor
                    ProductionLogger.d(TAG, "Created network executor")
                }
            }
        }
        return networkExecutor ?: throw IllegalStateException("Network executor not initialized")
    }
    
    fun shutdownAll() {
        // Prevent multiple shutdown calls
        if (isShutdown.compareAndSet(false, true)) {
            ProductionLogger.d(TAG, "Shutting down all thread pools...")
            
            // Shutdown database executor first
            databaseExecutor?.let { executor ->
                try {
                    ProductionLogger.d(TAG, "Shutting down database executor...")
                    executor.shutdown()
                    if (!executor.awaitTermination(5, TimeUnit.SECONDS)) {
                        ProductionLogger.w(TAG, "Database executor did not terminate gracefully, forcing shutdown")
                        executor.shutdownNow()
                        if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                            ProductionLogger.e(TAG, "Database executor could not be terminated")
                        }
                    }
                    ProductionLogger.d(TAG, "Database executor shutdown completed")
                } catch (e: InterruptedException) {
                    // After restoring the interrupt flag, the later executors' awaitTermination
                    // calls throw at once, so they are force-stopped without waiting.
                    ProductionLogger.e(TAG, "Database executor shutdown interrupted", e)
                    executor.shutdownNow()
                    Thread.currentThread().interrupt()
                } catch (e: Exception) {
                    // Only logged; the remaining executors are still shut down.
                    ProductionLogger.e(TAG, "Error during database executor shutdown", e)
                }
            }
            
            // Shutdown performance executor
            performanceExecutor?.let { executor ->
                try {
                    ProductionLogger.d(TAG, "Shutting down performance executor...")
                    executor.shutdown()
                    if (!executor.awaitTermination(2, TimeUnit.SECONDS)) {
                        ProductionLogger.w(TAG, "Performance executor did not terminate gracefully, forcing shutdown")
                        executor.shutdownNow()
                        if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                            ProductionLogger.e(TAG, "Performance executor could not be terminated")
                        }
                    }
                    ProductionLogger.d(TAG, "Performance executor shutdown completed")
                } catch (e: InterruptedException) {
                    ProductionLogger.e(TAG, "Performance executor shutdown interrupted", e)
                    executor.shutdownNow()
                    Thread.currentThread().interrupt()
                } catch (e: Exception) {
                    ProductionLogger.e(TAG, "Error during performance executor shutdown", e)
                }
            }
            
            // Shutdown network executor last
            networkExecutor?.let { executor ->
                try {
                    ProductionLogger.d(TAG, "Shutting down network executor...")
                    executor.shutdown()
                    if (!executor.awaitTermination(3, TimeUnit.SECONDS)) {
                        ProductionLogger.w(TAG, "Network executor did not terminate gracefully, forcing shutdown")
                        executor.shutdownNow()
                        if (!executor.awaitTermination(1, TimeUnit.SECONDS)) {
                            ProductionLogger.e(TAG, "Network executor could not be terminated")
                        }
                    }
                    ProductionLogger.d(TAG, "Network executor shutdown completed")
                } catch (e: InterruptedException) {
                    ProductionLogger.e(TAG, "Network executor shutdown interrupted", e)
                    executor.shutdownNow()
                    Thread.currentThread().interrupt()
                } catch (e: Exception) {
                    ProductionLogger.e(TAG, "Error during network executor shutdown", e)
                }
            }
            
            ProductionLogger.d(TAG, "All thread pools shutdown completed")
        }
    }
    
    /**
     * No waiting and no once-only guard. The queued tasks that shutdownNow returns are discarded
     * here.
     */
    fun forceShutdownAll() {
        ProductionLogger.w(TAG, "Force shutting down all thread pools...")
        
        databaseExecutor?.shutdownNow()
        performanceExecutor?.shutdownNow()
        networkExecutor?.shutdownNow()
        
        isShutdown.set(true)
        ProductionLogger.w(TAG, "Force shutdown completed")
    }
    
    /**
     * The scheduled executor is held through its interface, so only its shutdown state is
     * reported. Trim removes the last newline, and the result is empty when no executor exists.
     */
    fun getThreadPoolStats(): String {
        val stats = StringBuilder()
        
        databaseExecutor?.let {
            stats.append("Database Executor - Active: ${it.activeCount}, ")
            stats.append("Completed: ${it.completedTaskCount}, ")
            stats.append("Queue: ${it.queue.size}\n")
        }
        
        performanceExecutor?.let {
            stats.append("Performance Executor - Shutdown: ${it.isShutdown}, ")
            stats.append("Terminated: ${it.isTerminated}\n")
        }
        
        networkExecutor?.let {
            stats.append("Network Executor - Active: ${it.activeCount}, ")
            stats.append("Completed: ${it.completedTaskCount}, ")
            stats.append("Queue: ${it.queue.size}\n")
        }
        
        return stats.toString().trim()
    }
    
    /**
     * Executors never created count as shut down. The result stays false until a shutdown method
     * sets the flag, even when nothing was created.
     */
    fun isAllShutdown(): Boolean {
        return isShutdown.get() && 
               (databaseExecutor?.isShutdown ?: true) &&
               (performanceExecutor?.isShutdown ?: true) &&
               (networkExecutor?.isShutdown ?: true)
    }
}
