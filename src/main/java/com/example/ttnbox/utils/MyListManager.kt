package com.example.ttnbox.utils

import android.content.Context
import com.example.ttnbox.data.model.AddToMyListRequest
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.network.NetworkManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Singleton manager for My List functionality.
 * Handles API calls to sync My List with server and maintains local cache.
 */
object MyListManager {
    private const val TAG = "MyListManager"
    private const val PREFS_NAME = "MyListPrefs"
    private const val KEY_MY_LIST_IDS = "my_list_movie_ids"
    
    private var apiService: ApiService? = null
    private var context: Context? = null
    /**
     * SupervisorJob keeps one failed toggle or refresh from cancelling the others.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
    
    // State: Set of movie IDs in My List (updated from server)
    private val _myListIds = MutableStateFlow<Set<Int>>(emptySet())
    val myListIds: StateFlow<Set<Int>> = _myListIds.asStateFlow()
    
    // State: Set of movie IDs currently being processed
    private val _loadingIds = MutableStateFlow<Set<Int>>(emptySet())
    val loadingIds: StateFlow<Set<Int>> = _loadingIds.asStateFlow()
    
    /**
     * Initialize the manager with context.
     */
    fun initialize(context: Context) {
        // Only the application context is kept, so this singleton holds no Activity.
        this.context = context.applicationContext
        
        // Get API service from NetworkManager
        this.apiService = NetworkManager.getRetrofit(context, "https://api.moviehub.example").create(ApiService::class.java)
        
        // Load cached IDs from SharedPreferences first (instant, no API call)
        loadCachedIds()
        
        // Then fetch from server to sync
        refreshMyList()
    }
    
    /**
     * Load cached My List IDs from SharedPreferences for instant icon display.
     */
    private fun loadCachedIds() {
        val ctx = context ?: return
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val cachedIdsString = prefs.getString(KEY_MY_LIST_IDS, "") ?: ""
        
        // An empty string means nothing cached. Entries that do not parse are dropped, so "3,x,7"
        // yields {3, 7}.
        if (cachedIdsString.length > 0) {
            val cachedIds = cachedIdsString.split(",").mapNotNull { it.toIntOrNull() }.toSet()
            _myListIds.value = cachedIds
            ProductionLogger.d(TAG, "Loaded ${cachedIds.size} cached My List IDs")
        }
    }
    
    /**
     * Save current My List IDs to SharedPreferences.
     */
    @Synchronized
    private fun saveCachedIds() {
        val ctx = context ?: return
        val prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // The set is stored comma-joined, so {3, 7} becomes "3,7". An empty set writes "", which
        // loadCachedIds treats as nothing cached.
        val idsString = _myListIds.value.joinToString(",")
        prefs.edit().putString(KEY_MY_LIST_IDS, idsString).apply()
    }
    
    /**
     * Check if a movie is in My List, using the local state.
     */
    fun isInMyList(movieId: Int): Boolean {
        return _myListIds.value.contains(movieId)
    }
    
    /**
     * Check if a movie is currently being processed.
     */
    fun isLoading(movieId: Int): Boolean {
        return _loadingIds.value.contains(movieId)
    }
    
    /**
     * Toggle My List status for a movie.
     * Makes API call to server to persist the change.
     * 
     * @param movieId The movie ID to add/remove
     * @param onResult Callback with (isAdded: Boolean, message: String)
     */
    fun toggleMyList(movieId: Int, onResult: (Boolean, String) -> Unit = { _, _ -> }) {
        // Before initialize, this returns without calling onResult.
        val ctx = context ?: return
        
        // Mark as loading, skipping movies already being processed
        if (movieId in _loadingIds.getAndUpdate { it + movieId }) {
            ProductionLogger.d(TAG, "Movie $movieId is already being processed")
            // A second toggle for the same movie is ignored while one is in flight, and its
            // onResult is never called.
            return
        }
        
        scope.launch {
            try {
                val token = getAuthToken(ctx)
                if (token == null) {
                    ProductionLogger.w(TAG, "No auth token available")
                    onResult(false, "Not authenticated")
                    return@launch
                }
                
                val api = apiService ?: return@launch
                
                // Whether to add or remove is chosen from the local set, not asked of the server.
                if (isInMyList(movieId)) {
                    // Remove from My List
                    ProductionLogger.d(TAG, "Removing movie $movieId from My List")
                    
                    val response = api.removeMovieFromMyList(token, movieId)
                    // Removal also needs success == true in the body. A 2xx response without it
                    // counts as a failure.
                    if (response.isSuccessful && response.body()?.success == true) {
                        // Update local state
                        _myListIds.update { it - movieId }
                        saveCachedIds()
                        ProductionLogger.d(TAG, "Movie $movieId removed from My List")
                        onResult(false, "Removed from My List")
                    } else {
                        ProductionLogger.e(TAG, "Failed to remove: ${response.code()}")
                        // The first onResult argument is the membership after the call, so a
                        // failed removal reports true.
                        onResult(true, "Failed to remove")
                    }
                } else {
                    // Add to My List
                    ProductionLogger.d(TAG, "Adding movie $movieId to My List")
                    
                    val request = AddToMyListRequest(movieId)
                    val response = api.addMovieToMyList(token, request)
                    if (response.isSuccessful) {
                        // Update local state
                        _myListIds.update { it + movieId }
                        saveCachedIds()
                        ProductionLogger.d(TAG, "Movie $movieId added to My List")
                        onResult(true, "Added to My List")
                    } else {
                        ProductionLogger.e(TAG, "Failed to add: ${response.code()}")
                        onResult(false, "Failed to add")
                    }
                }
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Error toggling My List", e)
                // An exception leaves the set unchanged, so the current membership is reported.
                onResult(isInMyList(movieId), "Error: ${e.message}")
            } finally {
                // Remove loading state
                _loadingIds.update { it - movieId }
            }
        }
    }
    
    /**
     * Refresh My List from server.
     */
    fun refreshMyList() {
        val ctx = context ?: return
        
        scope.launch {
            try {
                // Without a token the cached set stays as it is.
                val token = getAuthToken(ctx) ?: return@launch
                
                val api = apiService ?: return@launch
                
                ProductionLogger.d(TAG, "Fetching My List from API")
                val response = api.getMyListMovies(token)
                
                if (response.isSuccessful) {
                    // A missing body counts as an empty list, which clears both the set and the
                    // cache.
                    val movies = response.body()?.movies ?: emptyList()
                    val ids = movies.map { it.id }.toSet()
                    // The server result replaces the set outright, dropping IDs that were only
                    // cached.
                    _myListIds.value = ids
                    saveCachedIds()
                    ProductionLogger.d(TAG, "My List loaded: ${_myListIds.value.size} movies")
                } else {
                    ProductionLogger.w(TAG, "Failed to fetch My List: ${response.code()}")
                }
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Error fetching My List", e)
            }
        }
    }
    
    /**
     * Get auth token from SharedPreferences.
     */
    private fun getAuthToken(context: Context): String? {
        val prefs = context.getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        val token = prefs.getString("auth_token", null)
        return if (token.isNullOrEmpty()) null else {
            // The prefix is added only when absent, so "abc" becomes "Bearer abc". A missing or
            // empty token gives null.
            if (token.startsWith("Bearer ")) token else "Bearer $token"
        }
    }
}
