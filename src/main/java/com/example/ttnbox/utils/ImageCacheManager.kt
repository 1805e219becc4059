/*
 * Loads remote images into ImageViews through Glide and keeps decoded bitmaps in one shared,
 * process-wide LRU cache keyed by URL string, sized in kilobytes. Each public load method shows a
 * placeholder for a null or empty URL, then tries the cache, and only on a miss starts a Glide
 * request whose callback both sets the view and stores the bitmap for later calls. Posters take a
 * two-step path: a blurred 50x50 thumbnail, then the full image. The preload methods only warm
 * Glide's own caches, and trimMemory and clearMemoryCache shrink the shared cache when the system
 * reports memory pressure.
 */
package com.example.ttnbox.utils

import android.content.ComponentCallbacks2.TRIM_MEMORY_BACKGROUND
import android.content.ComponentCallbacks2.TRIM_MEMORY_COMPLETE
import android.content.ComponentCallbacks2.TRIM_MEMORY_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW
import android.content.ComponentCallbacks2.TRIM_MEMORY_RUNNING_MODERATE
import android.content.ComponentCallbacks2.TRIM_MEMORY_UI_HIDDEN
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BlurMaskFilter
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.util.LruCache
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import com.example.ttnbox.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * As a singleton, memoryCache is shared by every caller, and entries are keyed by URL alone, so
 * whichever load first stores a URL decides the bitmap that later calls of any image type get for
 * it.
 */
object ImageCacheManager {
    private const val TAG = "ImageCacheManager"
    
    // Cache configuration
    private val maxMemory = (Runtime.getRuntime().maxMemory() / 1024).toInt()
    /**
     * With that example heap the cache may hold 32768 KB of bitmaps.
     */
    private val cacheSize = maxMemory / 8 // Use 1/8th of available memory
    
    // In-memory cache for bitmaps
    private val memoryCache = object : LruCache<String, Bitmap>(cacheSize) {
        // Sizes are in KB so they share units with cacheSize; a 120x90 ARGB_8888 bitmap is 43200
        // bytes, which counts as 42 after integer division.
        override fun sizeOf(key: String, bitmap: Bitmap): Int {
            return bitmap.byteCount / 1024
        }
    }
    
    // Glide request options
    private val channelLogoOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerCrop()
        .override(120, 90)
        .placeholder(R.drawable.placeholder_logo)
        .error(R.drawable.placeholder_logo)
    
    /**
     * Also the base for the 50x50 blur-up thumbnail, which clones it instead of changing it.
     */
    private val moviePosterOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerCrop()
        .override(200, 300)
        .placeholder(R.drawable.placeholder_poster)
        .error(R.drawable.placeholder_poster)
    
    private val featuredContentOptions = RequestOptions()
        .diskCacheStrategy(DiskCacheStrategy.ALL)
        .centerCrop()
        .override(400, 225)
        .placeholder(R.drawable.placeholder_poster)
        .error(R.drawable.placeholder_poster)
    
    /**
     * Load channel logo with memory caching
     */
    fun loadChannelLogo(
        context: Context,
        imageView: ImageView,
        logoUrl: String?
    ) {
        // No Glide request is made and nothing is cached for a missing URL.
        if (logoUrl.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.placeholder_logo)
            return
        }
        
        // Check memory cache first
        val cachedBitmap = memoryCache.get(logoUrl)
        // A recycled bitmap cannot be drawn, so this case falls through to Glide, and the stale
        // entry stays until the put in the callback replaces it.
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            imageView.setImageBitmap(cachedBitmap)
            return
        }
        
        // A CustomTarget is used instead of into(imageView) so the callback can see the bitmap and
        // store it.
        Glide.with(context)
            .asBitmap()
            .load(logoUrl)
            .apply(channelLogoOptions)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // The cached copy is a separate, immutable bitmap rather than the resource
                    // Glide delivered; a null config falls back to ARGB_8888.
                    val cachedCopy = resource.copy(resource.config ?: Bitmap.Config.ARGB_8888, false)
                    imageView.setImageBitmap(cachedCopy)
                    // Cache in memory
                    memoryCache.put(logoUrl, cachedCopy)
                }
                
                // Nothing is undone here, so the view keeps showing the copied bitmap.
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Not needed
                }
            })
    }
    
    /**
     * Load movie poster with blur-up effect
     */
    fun loadMoviePoster(
        context: Context,
        imageView: ImageView,
        url: String?,
        showProgress: Boolean = false,
        watchProgress: Int = 0
    ) {
        if (url.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.placeholder_poster)
            return
        }
        
        // Check memory cache
        val cachedBitmap = memoryCache.get(url)
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            imageView.setImageBitmap(cachedBitmap)
            // The progress hook runs only when it is requested and the progress is above zero, on
            // cache hits as well as after a full load.
            if (showProgress && watchProgress > 0) {
                addProgressOverlay(imageView, watchProgress)
            }
            return
        }
        
        // Load with blur-up effect
        loadImageWithBlurUp(context, imageView, url, moviePosterOptions, showProgress, watchProgress)
    }
    
    /**
     * Load featured content image
     */
    fun loadFeaturedContentImage(
        context: Context,
        imageView: ImageView,
        imageUrl: String?
    ) {
        if (imageUrl.isNullOrEmpty()) {
            imageView.setImageResource(R.drawable.placeholder_poster)
            return
        }
        
        // Check memory cache first
        val cachedBitmap = memoryCache.get(imageUrl)
        if (cachedBitmap != null && !cachedBitmap.isRecycled) {
            imageView.setImageBitmap(cachedBitmap)
            return
        }
        
        Glide.with(context)
            .asBitmap()
            .load(imageUrl)
            .apply(featuredContentOptions)
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Unlike loadChannelLogo, the delivered resource is shown and cached as it is,
                    // without a copy.
                    imageView.setImageBitmap(resource)
                    // Cache in memory
                    memoryCache.put(imageUrl, resource)
                }
                
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Not needed
                }
            })
    }
    
    /**
     * Preload a single image
     */
    fun preloadImage(context: Context, url: String?, imageType: ImageType = ImageType.MOVIE_POSTER) {
        if (url.isNullOrEmpty()) return
        
        // The when has no else branch because it covers every ImageType, so adding a constant
        // means handling it here before the code compiles.
        val options = when (imageType) {
            ImageType.CHANNEL_LOGO -> channelLogoOptions
            ImageType.MOVIE_POSTER -> moviePosterOptions
            ImageType.FEATURED_CONTENT -> featuredContentOptions
        }
        
        // preload() only fills Glide's caches; memoryCache is not touched, so a later load of this
        // URL still goes through Glide.
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(options)
            .preload()
    }
    
    /**
     * Preload multiple images
     */
    suspend fun preloadImages(context: Context, urls: List<String>) = withContext(Dispatchers.IO) {
        // Because this runs off the main thread, Glide.with ties these requests to the application
        // rather than to the caller's lifecycle.
        urls.forEach { url ->
            if (url.isNotEmpty() && memoryCache.get(url) == null) {
                // Only exceptions thrown while building or starting the request are caught; a
                // download or decode failure happens later and never reaches this block.
                try {
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .preload()
                } catch (e: Exception) {
                    // Ignore preload failures
                }
            }
        }
    }
    
    /**
     * Preload multiple images with the options of the given image type
     */
    suspend fun preloadImages(
        context: Context,
        imageUrls: List<String>,
        imageType: ImageType = ImageType.MOVIE_POSTER
    ) = withContext(Dispatchers.IO) {
        // Same type-to-options mapping as preloadImage.
        val options = when (imageType) {
            ImageType.CHANNEL_LOGO -> channelLogoOptions
            ImageType.MOVIE_POSTER -> moviePosterOptions
            ImageType.FEATURED_CONTENT -> featuredContentOptions
        }
        
        imageUrls.forEach { url ->
            if (!url.isNullOrEmpty() && memoryCache.get(url) == null) {
                try {
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(options)
                        .preload()
                    // Logged once the request has started, not when the image has finished
                    // loading.
                    ProductionLogger.d(TAG, "Preloaded image: $url")
                } catch (e: Exception) {
                    ProductionLogger.w(TAG, "Failed to preload image: $url - ${e.message}")
                }
            }
        }
    }
    
    /**
     * Clear memory cache
     */
    fun clearMemoryCache() {
        // Entries are dropped but not recycled, so views still showing these bitmaps keep drawing
        // them.
        memoryCache.evictAll()
    }
    
    /**
     * Trim cache based on memory pressure
     */
    fun trimMemory(level: Int) {
        // Any level not listed here leaves the cache unchanged.
        when {
            level == TRIM_MEMORY_RUNNING_MODERATE ||
            level == TRIM_MEMORY_RUNNING_LOW ||
            level == TRIM_MEMORY_RUNNING_CRITICAL -> {
                // Halves the current contents: with maxSize 32768, least recently used entries go
                // until at most 16384 KB remain, while maxSize itself stays the same, so the cache
                // can grow back.
                memoryCache.trimToSize((memoryCache.maxSize() * 0.5).toInt())
            }
            // Once the UI is hidden or the process is in the background, the whole cache is
            // emptied.
            level == TRIM_MEMORY_UI_HIDDEN ||
            level == TRIM_MEMORY_BACKGROUND ||
            level == TRIM_MEMORY_MODERATE ||
            level == TRIM_MEMORY_COMPLETE -> {
                memoryCache.evictAll()
            }
        }
    }
    
    /**
     * Only the preload methods take this; it chooses the RequestOptions used.
     */
    enum class ImageType {
        CHANNEL_LOGO,
        MOVIE_POSTER,
        FEATURED_CONTENT
    }
    
    /**
     * The full-size request starts only inside the thumbnail callback, so when the thumbnail
     * fails, the full image is never requested and the view is left with the poster placeholder.
     */
    private fun loadImageWithBlurUp(
        context: Context,
        imageView: ImageView,
        url: String,
        originalOptions: RequestOptions,
        showProgress: Boolean = false,
        watchProgress: Int = 0
    ) {
        // Load thumbnail first
        Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(originalOptions.clone().override(50, 50))
            .into(object : CustomTarget<Bitmap>() {
                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                    // Apply blur effect to thumbnail
                    val blurredBitmap = createBlurredBitmap(resource)
                    // The blurred thumbnail is shown but never cached, so only the full image can
                    // satisfy later cache hits.
                    imageView.setImageBitmap(blurredBitmap)
                    
                    // Load full resolution
                    Glide.with(context)
                        .asBitmap()
                        .load(url)
                        .apply(originalOptions)
                        .into(object : CustomTarget<Bitmap>() {
                            override fun onResourceReady(fullResource: Bitmap, transition: Transition<in Bitmap>?) {
                                // The full image replaces the blurred thumbnail and is cached
                                // without a copy.
                                imageView.setImageBitmap(fullResource)
                                // Cache the full resolution
                                memoryCache.put(url, fullResource)
                                
                                if (showProgress && watchProgress > 0) {
                                    addProgressOverlay(imageView, watchProgress)
                                }
                            }
                            
                            override fun onLoadCleared(placeholder: Drawable?) {
                                // Not needed
                            }
                            
                            // On failure the placeholder replaces the blurred thumbnail that is
                            // already showing.
                            override fun onLoadFailed(errorDrawable: Drawable?) {
                                imageView.setImageResource(R.drawable.placeholder_poster)
                            }
                        })
                }
                
                override fun onLoadCleared(placeholder: Drawable?) {
                    // Not needed
                }
                
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    imageView.setImageResource(R.drawable.placeholder_poster)
                }
            })
    }
    
    /**
     * The output has the source's width and height but is always ARGB_8888, whatever the source
     * config; a 25-pixel blur radius is large compared with the 50x50 thumbnail it gets here.
     */
    private fun createBlurredBitmap(bitmap: Bitmap): Bitmap {
        val blurredBitmap = Bitmap.createBitmap(
            bitmap.width,
            bitmap.height,
            Bitmap.Config.ARGB_8888
        )
        
        // Simple blur effect using canvas
        val canvas = Canvas(blurredBitmap)
        val paint = Paint().apply {
            maskFilter = BlurMaskFilter(25f, BlurMaskFilter.Blur.NORMAL)
        }
        
        // Drawn at the origin, so the output lines up pixel for pixel with the source.
        canvas.drawBitmap(bitmap, 0f, 0f, paint)
        return blurredBitmap
    }
    
    private fun addProgressOverlay(imageView: ImageView, progress: Int) {
        // Only logs the progress; no overlay is drawn
        ProductionLogger.d(TAG, "Watch progress: $progress%")
    }
    
    /**
     * Get cache statistics
     */
    fun getCacheStats(): String {
        // Hit and miss counts include the cache lookups in preloadImages; size and maximum are in
        // KB because of sizeOf, giving output such as "Size: 512KB/32768KB".
        return "Cache Stats - Hits: ${memoryCache.hitCount()}, " +
               "Misses: ${memoryCache.missCount()}, " +
               "Size: ${memoryCache.size()}KB/${memoryCache.maxSize()}KB"
    }
}
