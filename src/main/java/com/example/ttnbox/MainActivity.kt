/*
 * Runs the TV box app's whole session: it signs the device in, preloads the content the screens
 * need, then hands that state and a set of callbacks to the navigation host. Startup goes
 * onCreate, then startAppFlow, checkInternetAndAuthenticate, authenticateDevice and
 * loadAllHomeData, and appState stays on a Splash variant until content has arrived and the app
 * moves to Main. Each network request runs on the IO dispatcher and writes the Compose state
 * fields back on the main dispatcher, so screens recompose from state this activity owns.
 * authToken is shared by all requests; most fetchers return at once while it is empty. A broadcast
 * receiver lets background commands start or stop live playback.
 */
package com.example.ttnbox

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Bundle
import android.provider.Settings
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.core.content.ContextCompat
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequestBuilder
import androidx.work.WorkManager
import com.example.ttnbox.auth.AuthenticationManager
import com.example.ttnbox.auth.models.AuthResult
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.data.model.ContentGrid
import com.example.ttnbox.data.model.DvrEpgData
import com.example.ttnbox.data.model.DvrProgram
import com.example.ttnbox.data.model.FeaturedContentResponse
import com.example.ttnbox.data.model.HomePageResponse
import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.data.model.NotificationItem
import com.example.ttnbox.data.model.SeriesDetails
import com.example.ttnbox.data.model.SeriesEpisode
import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.data.remote.ApiService
import com.example.ttnbox.navigation.AppNavHost
import com.example.ttnbox.navigation.Screen
import com.example.ttnbox.network.NetworkManager
import com.example.ttnbox.network.SafeApiCall
import com.example.ttnbox.ui.screens.Series
import com.example.ttnbox.ui.screens.SplashState
import com.example.ttnbox.ui.theme.TTNBoxTheme
import com.example.ttnbox.utils.GlobalErrorHandler
import com.example.ttnbox.utils.MetricsManager
import com.example.ttnbox.utils.MyListManager
import com.example.ttnbox.utils.NetworkStateManager
import com.example.ttnbox.utils.ProductionLogger
import com.example.ttnbox.utils.RestartResponseManager
import com.example.ttnbox.utils.SettingsManager
import com.example.ttnbox.utils.TokenManager
import com.example.ttnbox.utils.WatchProgressManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Fields marked internal can be reached by code elsewhere in the same module, including the
 * helpers this activity passes itself to as this@MainActivity. The private fields are reached only
 * through this class's own methods and the values and callbacks it gives to AppNavHost.
 */
class MainActivity : ComponentActivity() {

    // APP STATE MANAGEMENT
    internal val appState = mutableStateOf<AppState>(AppState.Splash(SplashState.Loading))
    /**
     * Wall-clock milliseconds taken in onCreate and again in retryAuthentication. loadAllHomeData
     * subtracts it to keep the splash up for at least 1500 ms in total: if content is ready 400 ms
     * after this stamp, it waits the remaining 1100 ms. It stays 0 until onCreate runs.
     */
    private var splashStartTime = 0L

    // AUTHENTICATION
    private lateinit var authManager: AuthenticationManager
    /**
     * Set true only on a successful sign-in. handleTokenExpired and retryAuthentication set it
     * back to false before they restart the start flow.
     */
    private var isAuthComplete = false
    /**
     * Becomes true only after loadAllHomeData passes its failure check and the minimum splash
     * delay, just before appState switches to Main.
     */
    private var isHomeDataLoaded = false
    /**
     * Holds the whole header value with its "Bearer " prefix. It comes either from
     * loadExistingToken, which adds the prefix when it is missing, or from a successful sign-in.
     * The empty string means no token, and most request methods check isEmpty before sending
     * anything.
     */
    internal var authToken = ""

    // TOKEN MANAGEMENT
    internal lateinit var tokenManager: TokenManager

    // DATA STORAGE
    internal val featuredContent = mutableStateListOf<FeaturedContentResponse>()
    /**
     * Filled by fetchCategoriesAsync during startup. Together with homePageGrids it decides
     * whether loadAllHomeData treats the load as failed.
     */
    private val categories = mutableStateListOf<CategoryResponse>()
    /**
     * Replaced through ChannelsReplacer during startup. The playback receiver and playContent look
     * channels up here by id, so an id that is not in the list yields no channel.
     */
    internal val channels = mutableStateListOf<ChannelResponse>()
    /**
     * Searched by id in playContent. fetchMovies hands its responses to applyMoviesResponse.
     */
    internal val movies = mutableStateListOf<Movie>()
    /**
     * Passed to the navigation host as seriesList, where it is observed as a snapshot list.
     */
    private val series = mutableStateListOf<Series>()
    /**
     * Read through .value inside MainContent, so replacing the response recomposes the navigation
     * host with the new value.
     */
    internal val homePageData = mutableStateOf<HomePageResponse?>(null)
    
    // PAGE-SPECIFIC GRID DATA (pre-loaded on authentication for instant navigation)
    internal val homePageGrids = mutableStateListOf<ContentGrid>()
    
    // Movies page data - pre-loaded during auth for instant navigation
    internal val moviesPageData = mutableStateOf<HomePageResponse?>(null)
    /**
     * A non-empty list makes both fetchMoviesPage and fetchMoviesPageAsync skip their request, so
     * it serves as the movies page's "already loaded" mark.
     */
    internal val moviesPageGrids = mutableStateListOf<ContentGrid>()

    // Series page data - pre-loaded during auth for instant navigation
    internal val seriesPageData = mutableStateOf<HomePageResponse?>(null)
    /**
     * A non-empty list makes both fetchSeriesPage and fetchSeriesPageAsync skip their request, so
     * it serves as the series page's "already loaded" mark.
     */
    internal val seriesPageGrids = mutableStateListOf<ContentGrid>()

    /**
     * fetchSeriesDetails sets this back to null before each request, so the previous series is not
     * shown while the next one loads.
     */
    internal val seriesDetails = mutableStateOf<SeriesDetails?>(null)
    /**
     * fetchSeriesDetails raises this before sending the request, and its exception path lowers it
     * again on the main dispatcher.
     */
    internal val isSeriesDetailsLoading = mutableStateOf(false)
    /**
     * Null means the EPG was never fetched. An empty value is set when there is no token.
     * fetchDvrEpgData requests again unless the held data has at least one date.
     */
    internal val dvrEpgData = mutableStateOf<DvrEpgData?>(null)
    /**
     * While true, fetchDvrEpgData returns early, so only one EPG request is in flight at a time.
     */
    internal val isDvrEpgLoading = mutableStateOf(false)

    // Video player state
    internal val currentStreamUrl = mutableStateOf<String?>(null)
    /**
     * Before playChannel replaces this value, it passes the old channel's id to
     * MetricsManager.trackChannelChange as fromChannel. Null means nothing was playing, and the
     * receiver also sets null when the broadcast id matches no channel.
     */
    private val currentPlayingChannel = mutableStateOf<ChannelResponse?>(null)
    /**
     * Raised by playChannel and by the START_PLAYBACK broadcast. The UI lowers it through
     * onClearFullscreenRequest once it has acted on the request.
     */
    internal val requestFullscreen = mutableStateOf(false)

    // NOTIFICATION STATE
    internal val notifications = mutableStateListOf<NotificationItem>()
    /**
     * Raised by fetchNotifications before its request. Its exception path lowers it again.
     */
    internal val isNotificationsLoading = mutableStateOf(false)
    /**
     * Flipped by onToggleNotifications. It is passed to the navigation host as showNotifications.
     */
    private val isNotificationPanelOpen = mutableStateOf(false)

    // FAVORITES STATE
    internal val favoriteChannelIds = mutableStateOf<Set<Int>>(emptySet())

    // CONTINUE WATCHING STATE
    private val continueWatching = mutableStateOf<List<WatchProgress>>(emptyList())

    // NAVIGATION
    internal lateinit var navController: NavHostController

    // API
    internal lateinit var apiService: ApiService

    // NETWORK
    internal lateinit var networkStateManager: NetworkStateManager

    companion object {
        private const val TAG = "MainActivity"
        /**
         * checkInternetAndAuthenticate waits this long between connectivity probes. With the 30000
         * ms limit, it probes about 15 or 16 times before showing NoInternet, because the loop
         * condition is tested again after each delay.
         */
        private const val INTERNET_CHECK_INTERVAL = 2000L // Check every 2 seconds
        private const val INTERNET_TIMEOUT = 30000L // Give up after 30 seconds
        private const val SPLASH_MIN_DURATION = 2000L
    }

    // The heartbeat's change_channel command stops playback, then hands over the stream it
    // generated (CommandProcessor's broadcasts). It plays like playChannel, with no new stream
    // request.
    private val playbackReceiver = object : BroadcastReceiver() {
        // Handles only the two actions registered in onCreate. getIntExtra returns 0 when
        // channel_id is missing, so find then matches only a channel whose id is 0. Even when no
        // channel matches, the stream URL is still set and the Live TV route is opened with a null
        // category.
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                "com.example.ttnbox.START_PLAYBACK" -> {
                    val channel = channels.find { it.id == intent.getIntExtra("channel_id", 0) }
                    currentPlayingChannel.value = channel
                    currentStreamUrl.value = intent.getStringExtra("stream_url")
                    requestFullscreen.value = true
                    // Navigates the same way playChannel does, with directPlay set. No stream is
                    // requested here; the URL from the broadcast is what the player receives.
                    navController.navigate(Screen.LiveTv.createRoute(directPlay = true, categoryId = channel?.category_id))
                }
                "com.example.ttnbox.STOP_PLAYBACK" -> clearCurrentStream()
            }
        }
    }

    /**
     * installSplashScreen is called before super.onCreate, the order the androidx splash screen
     * library expects. Night mode is forced on for the whole app before any content is set.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        val splashScreen = installSplashScreen()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        super.onCreate(savedInstanceState)

        // The stamp is taken before the managers and Retrofit are set up, so their start-up time
        // counts toward the minimum splash time.
        splashStartTime = System.currentTimeMillis()

        // Initialize managers
        initializeManagers()
        // Has to run before startAppFlow, because every request reads the lateinit apiService, and
        // reading it before it is assigned throws.
        setupRetrofit()

        // A condition that is always false lets the system splash go as soon as the first frame is
        // drawn. Any further waiting is shown through the Splash values of appState.
        splashScreen.setKeepOnScreenCondition { false }

        // Set splash background
        window.decorView.setBackgroundColor(Color.BLACK)

        setContent {
            TTNBoxTheme {
                MainContentLambda(this)()
            }
        }

        // RECEIVER_NOT_EXPORTED limits delivery to broadcasts sent from within this app. The
        // receiver is registered here and unregistered in onDestroy, so the two calls stay paired
        // over the activity's life.
        ContextCompat.registerReceiver(
            this,
            playbackReceiver,
            IntentFilter().apply {
                addAction("com.example.ttnbox.START_PLAYBACK")
                addAction("com.example.ttnbox.STOP_PLAYBACK")
            },
            ContextCompat.RECEIVER_NOT_EXPORTED
        )

        // Start authentication flow
        startAppFlow()
    }

    /**
     * authManager, tokenManager and networkStateManager are lateinit, so this has to run before
     * any method that reads them. The singleton managers are given the activity as their context.
     */
    private fun initializeManagers() {
        authManager = AuthenticationManager(this, "https://api.tvstream.example")
        tokenManager = TokenManager(this)
        networkStateManager = NetworkStateManager(this)

        GlobalErrorHandler.initialize(this)
        MetricsManager.initialize(this)
        MyListManager.initialize(this)  // Needs context
    }

    // ============================================================
    // MAIN CONTENT
    // ============================================================

    @Composable
    internal fun MainContent() {
        // Assigned during composition. The playback receiver, playChannel and the
        // continue-watching handlers navigate through it, so they need MainContent to have
        // composed at least once.
        navController = rememberNavController()

        // State values are read with .value in this call, so each change recomposes the host. The
        // snapshot lists are passed as objects, so screens observe their contents directly.
        AppNavHost(
            navController = navController,
            startDestination = Screen.Home.route,
            // Main data
            featuredContent = featuredContent,
            categories = categories,
            channels = channels,
            movies = movies,
            seriesList = series,
            homePageData = homePageData.value,
            homeGrids = homePageGrids,
            moviesPageData = moviesPageData.value,
            movieGrids = moviesPageGrids,
            seriesPageData = seriesPageData.value,
            seriesGrids = seriesPageGrids,
            seriesDetails = seriesDetails.value,
            isSeriesDetailsLoading = isSeriesDetailsLoading.value,
            dvrEpgData = dvrEpgData.value,
            isDvrLoading = isDvrEpgLoading.value,
            // Video player
            currentStreamUrl = currentStreamUrl.value,
            currentChannel = currentPlayingChannel.value,
            onStopPlayback = { clearCurrentStream() },
            requestFullscreen = requestFullscreen.value,
            onClearFullscreenRequest = { requestFullscreen.value = false },
            // Page-specific data requests; the routes' category id -1 stands for all channels
            onFetchChannelsByCategory = { categoryId -> fetchChannelsByCategory(categoryId.takeIf { it >= 0 }) },
            onFetchMovies = { page -> fetchMovies(page) },
            onLoadMoviesPage = { fetchMoviesPage() },
            onLoadSeriesPage = { fetchSeriesPage() },
            onFetchSeriesDetails = { seriesId -> fetchSeriesDetails(seriesId) },
            onFetchMovieDetails = { movieId, onResult -> fetchMovieDetails(movieId) { movie -> movie?.let(onResult) } },
            // Stream/playback actions
            onSelectChannel = { channel -> generateStreamForPreview(channel) },
            onPlayChannel = { channel -> playChannel(channel) },
            onPlayMovie = { movie, onResult -> requestMovieStream(movie, onResult) },
            onPlayEpisode = { episode, onResult -> requestEpisodeStream(episode, onResult) },
            onPlayDvrProgram = { program -> playDvrProgram(program, navController) },
            // Content actions
            onFetchDvrEpg = { fetchDvrEpgData() },
            onPlayContent = { contentId, contentType -> playContent(contentId, contentType) },
            // Notifications
            notifications = notifications,
            isNotificationsLoading = isNotificationsLoading.value,
            showNotifications = isNotificationPanelOpen.value,
            onToggleNotifications = { isNotificationPanelOpen.value = !isNotificationPanelOpen.value },
            onFetchNotifications = { fetchNotifications() },
            onNotificationRead = { item -> markNotificationAsRead(item) },
            // Favorites
            favoriteChannelIds = favoriteChannelIds.value,
            onToggleFavorite = { channelId, isFavorite -> toggleFavorite(channelId, isFavorite) },
            // Continue Watching
            watchProgress = continueWatching.value,
            onResumeWatching = { progress -> handleContinueWatchingClick(progress) },
            // Logout drops the kept sign-in and runs the start flow again; the device keeps its keys
            onLogout = { tokenManager.clearTokens(); handleTokenExpired() }
        )
    }

    /**
     * Clears the URL and the channel together, so no channel is left marked as playing without a
     * stream.
     */
    private fun clearCurrentStream() {
        currentStreamUrl.value = null
        currentPlayingChannel.value = null
    }

    // ============================================================
    // AUTHENTICATION FLOW
    // ============================================================

    private suspend fun authenticateDevice() {
        // The status callback launches on lifecycleScope, whose default dispatcher is the main
        // thread, so splash updates run there whatever thread authenticate reports from.
        val result = authManager.authenticate { status ->
            lifecycleScope.launch {
                AuthStatusSplashUpdate(status, this@MainActivity).run()
            }
        }

        // Only Success goes on to load content. Every other result leaves appState on a Splash
        // failure state and stops there. DeviceNotLinked shows the MAC address carried in the
        // result, while the other failures use authManager.macAddress.
        when (result) {
            is AuthResult.Success -> {
                // Save subscriber info
                saveSubscriberInfo(result)

                // Set auth token
                authToken = "Bearer ${result.token}"

                // Store token (valid for 24 hours)
                tokenManager.storeToken(result.token, 86400L)

                // A restart the operator asked for is answered once the app is signed in again
                RestartResponseManager.checkAndSendPendingRestartResponse(this@MainActivity)

                // Set before loadAllHomeData runs, so it stays true even when the content load
                // that follows fails. Before this point the raw token has already been saved to
                // preferences and stored with a 86400-second lifetime, which is 24 hours.
                isAuthComplete = true

                // Update UI to show loading data
                appState.value = AppState.Splash(SplashState.Authenticating("Loading content..."))

                // Fetch all home data
                loadAllHomeData()
            }

            is AuthResult.DeviceNotLinked -> {
                appState.value = AppState.Splash(SplashState.AuthFailed(
                    result.macAddress,
                    "Device needs activation by your service provider"
                ))
            }

            is AuthResult.DeviceLocked -> {
                // The message and the wait go on two lines. For example, a message M with
                // retryAfterSeconds of 60 shows M, then a second line reading "Retry in 60s".
                appState.value = AppState.Splash(SplashState.AuthFailed(
                    authManager.macAddress,
                    "${result.message}\nRetry in ${result.retryAfterSeconds}s"
                ))
            }

            is AuthResult.SubscriptionExpired -> {
                appState.value = AppState.Splash(SplashState.AuthFailed(
                    authManager.macAddress,
                    "Subscription expired"
                ))
            }

            is AuthResult.NetworkError -> {
                // Shows the same NoInternet state that checkInternetAndAuthenticate uses when its
                // connectivity wait times out.
                appState.value = AppState.Splash(SplashState.NoInternet(
                    authManager.macAddress
                ))
            }

            is AuthResult.Error -> {
                appState.value = AppState.Splash(SplashState.AuthFailed(
                    authManager.macAddress,
                    result.message
                ))
            }
        }
    }

    /**
     * Polls connectivity and authenticates at most once per call. return@launch ends the coroutine
     * after authenticateDevice finishes, so the timeout state below is never set after an
     * authentication attempt.
     */
    private fun checkInternetAndAuthenticate() {
        lifecycleScope.launch {
            val startTime = System.currentTimeMillis()

            appState.value = AppState.Splash(SplashState.Authenticating("Checking network..."))

            // Elapsed time is measured from the start of this call, not from splashStartTime. A
            // retry therefore gets its own full 30-second window.
            while (System.currentTimeMillis() - startTime <= INTERNET_TIMEOUT) {
                if (isInternetAvailable()) {
                    // authenticateDevice suspends until a result arrives and shows any failure
                    // itself. The loop is not resumed after a failed sign-in.
                    authenticateDevice()
                    return@launch
                }

                delay(INTERNET_CHECK_INTERVAL)
            }

            // Timeout reached
            appState.value = AppState.Splash(SplashState.NoInternet(
                authManager.macAddress
            ))
        }
    }

    /**
     * Also used by logout, which clears the TokenManager tokens first. Only the auth_token
     * preference is removed here; the subscriber name, id and MAC address stay stored.
     * splashStartTime is not reset, so the elapsed time usually already exceeds 1500 ms and
     * loadAllHomeData adds no extra wait.
     */
    fun handleTokenExpired() {
        // Clear stored token from SharedPreferences
        getSharedPreferences("AppPrefs", MODE_PRIVATE).edit()
            .remove("auth_token")
            .apply()
        
        // Reset auth state
        isAuthComplete = false
        isHomeDataLoaded = false
        // Cleared because the auth_token preference is now gone: loadExistingToken returns null,
        // so startAppFlow leaves authToken empty until the next sign-in succeeds.
        authToken = ""
        
        // Show splash and re-authenticate
        appState.value = AppState.Splash(SplashState.Loading)
        startAppFlow()
    }

    /**
     * Checks only that the active network declares internet capability; it does not test whether a
     * server can be reached. A request can still fail after this returns true.
     */
    private fun isInternetAvailable(): Boolean {
        val connectivityManager =
            getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network, for example when Wi-Fi and Ethernet are both down, this returns
        // false and the caller waits for the next probe.
        val network = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(network) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    /**
     * Internal so the splash screen's no-internet state can offer the system Wi-Fi settings.
     */
    internal fun openWifiSettings() {
        startActivity(Intent(Settings.ACTION_WIFI_SETTINGS))
    }

    /**
     * Fetches the profile only when no usable subscriber id is stored yet. It writes the id and
     * name only when the profile's id is positive. Any failure is logged and leaves the
     * preferences as they were.
     */
    private suspend fun ensureSubscriberIdSaved(authToken: String) {
        val sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE)
        val existingId = sharedPref.getString("subscriber_id", null)
        
        // Check if we already have a valid subscriber_id
        if (!existingId.isNullOrEmpty() && existingId != "0") {
            ProductionLogger.d(TAG, "Subscriber ID already saved: $existingId")
            return
        }
        
        try {
            ProductionLogger.d(TAG, "Fetching subscriber profile to get ID...")
            // Called with the field authToken, so the header already carries the "Bearer " prefix.
            val profileResponse = apiService.getSubscriberProfile(authToken)
            
            if (profileResponse.isSuccessful) {
                val profile = profileResponse.body()
                if (profile != null && profile.id > 0) {
                    sharedPref.edit()
                        .putString("subscriber_id", profile.id.toString())
                        .putString("subscriber_name", profile.name)
                        .apply()
                    ProductionLogger.d(TAG, "Saved subscriber_id from profile: ${profile.id}")
                } else {
                    ProductionLogger.w(TAG, "Profile response has no valid ID")
                }
            } else {
                ProductionLogger.w(TAG, "Failed to fetch profile: ${profileResponse.code()}")
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Error fetching subscriber profile", e)
        }
    }

    /**
     * Both this client and AuthenticationManager are built against the same base URL.
     */
    private fun setupRetrofit() {
        val retrofit = NetworkManager.getRetrofit(this, "https://api.tvstream.example")
        apiService = retrofit.create(ApiService::class.java)
    }

    // ============================================================
    // LOAD ALL HOME DATA
    // ============================================================

    private suspend fun loadAllHomeData() {
        // A local flag set inside the IO block. It is read after withContext returns, once the
        // block has finished.
        var loadFailed = false
        // The five fetches run one after another on the IO dispatcher, and each switches to the
        // main dispatcher to write its state. Each fetch catches and logs its own exceptions, so
        // one failed request does not stop the others.
        withContext(Dispatchers.IO) {
            try {
                fetchCategoriesAsync()
                fetchChannelsAsync()
                fetchHomePageAsync() // Fetch home page data for carousel/grids
                
                // Preload all page data for instant navigation
                fetchMoviesPageAsync()
                fetchSeriesPageAsync()
            } catch (e: Exception) {
                e.printStackTrace()
                loadFailed = true
            }
        }

        // The load counts as failed only when both homePageGrids and categories are empty. For
        // example, if the home request falls back to featured content but categories load, the app
        // still moves on to Main.
        if (loadFailed || (homePageGrids.isEmpty() && categories.isEmpty())) {
            // Show error
            appState.value = AppState.Splash(
                SplashState.AuthFailed(
                    authManager.macAddress,
                    "Failed to load content. Please check your connection."
                )
            )
            // Returns before isHomeDataLoaded is set and before the background work is started, so
            // favorites, continue watching and the heartbeat are not set up after a failed load.
            return
        }

        // Keep the splash visible for at least 1.5 seconds
        val elapsed = System.currentTimeMillis() - splashStartTime
        // The fixed 1500 ms applies here. If 1800 ms have already passed since splashStartTime,
        // there is no extra delay.
        if (elapsed < 1500L) {
            delay(1500L - elapsed)
        }

        // Mark home data as loaded
        isHomeDataLoaded = true

        // Transition to main app
        appState.value = AppState.Main

        ProductionLogger.d(
            TAG,
            "App ready! Home: ${homePageGrids.size} grids, Categories: ${categories.size}"
        )

        // Background work after the UI is shown
        lifecycleScope.launch(Dispatchers.IO) {
            // ensureSubscriberIdSaved suspends until it finishes. fetchFavorites and
            // loadContinueWatching launch their own coroutines and return at once. This coroutine
            // belongs to lifecycleScope, so it is cancelled if the activity is destroyed.
            ensureSubscriberIdSaved(authToken)
            fetchFavorites()
            loadContinueWatching()
            scheduleHeartbeat()
        }
    }

    /**
     * The unique name with the KEEP policy means that later calls, such as those after a
     * re-authentication, leave an existing schedule alone instead of restarting its period.
     * Fifteen minutes is WorkManager's shortest allowed periodic interval.
     */
    private fun scheduleHeartbeat() {
        val heartbeatRequest = PeriodicWorkRequestBuilder<HeartbeatWorker>(15L, TimeUnit.MINUTES).build()
        WorkManager.getInstance(this).enqueueUniquePeriodicWork(
            "HeartbeatWork",
            ExistingPeriodicWorkPolicy.KEEP,
            heartbeatRequest
        )
    }

    // ============================================================
    // API FETCH FUNCTIONS (State-based)
    // ============================================================

    private fun fetchFavorites() {
        if (authToken.isEmpty()) return

        ProductionLogger.d(TAG, "Fetching favorites...")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getFavorites(authToken)

                withContext(Dispatchers.Main) {
                    applyFavoritesResponse(response)
                }
            } catch (e: Exception) {
                // Fall back to locally stored favorites
                withContext(Dispatchers.Main) {
                    // If the request throws, the favorites kept locally through SettingsManager
                    // are shown instead. The error is logged after that state is set.
                    favoriteChannelIds.value = SettingsManager.getFavoriteChannels(this@MainActivity)
                }
                ProductionLogger.e(TAG, "Favorites fetch error: ${e.message}")
            }
        }
    }

    /**
     * Used only when the home page endpoint fails. A successful response clears featuredContent
     * even when its body is null, which leaves the list empty. A failed response keeps the old
     * contents.
     */
    private suspend fun fetchFeaturedContentLegacyAsync() {
        if (authToken.isEmpty()) return

        try {
            val response = apiService.getFeaturedContent(authToken)

            if (response.isSuccessful) {
                withContext(Dispatchers.Main) {
                    featuredContent.clear()
                    response.body()?.let {
                        featuredContent.addAll(it)
                    }
                }
            }
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Featured content error: ${e.message}")
        }
    }

    /**
     * Fetch home page data; falls back to the legacy featured content endpoint on failure
     */
    private suspend fun fetchHomePageAsync() {
        // Falls back to the featured content endpoint in three cases: a failed response, a null
        // body, or an exception.
        if (authToken.isEmpty()) return

        try {
            val response = apiService.getHomePage(authToken)
            if (!response.isSuccessful || response.body() == null) {
                fetchFeaturedContentLegacyAsync()
                return
            }

            // body() was checked for null just above, and Retrofit's Response returns the same
            // parsed body on each call.
            val homePageResponse = response.body()!!
            withContext(Dispatchers.Main) {
                applyHomePage(homePageResponse)
            }

            ProductionLogger.d(
                TAG,
                "Home page loaded: ${homePageResponse.grids?.size ?: 0} grids"
            )
        } catch (e: Exception) {
            ProductionLogger.e(
                TAG,
                "HOME PAGE fetch error [${e.javaClass.simpleName}]: ${e.message}"
            )
            e.printStackTrace()
            fetchFeaturedContentLegacyAsync()
        }
    }

    /**
     * Fetch channels for the selected category
     */
    private fun fetchChannelsByCategory(categoryId: Int?) {
        // A null categoryId stands for all channels; MainContent turns the route's -1 into null
        // before calling this.
        if (authToken.isEmpty()) return

        lifecycleScope.launch(Dispatchers.IO) {
            ChannelsByCategoryLoader(categoryId, this@MainActivity).run()
        }
    }

    /**
     * Fetch series details by ID
     */
    private fun fetchSeriesDetails(seriesId: Int) {
        if (authToken.isEmpty()) return

        // Clear existing data and start loading
        seriesDetails.value = null
        // Both values are set on the main thread before the coroutine starts, so the screen sees
        // the loading state in the same frame as the request.
        isSeriesDetailsLoading.value = true

        ProductionLogger.d(TAG, "Fetching series details for ID: $seriesId")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getSeriesDetails(authToken, seriesId)

                withContext(Dispatchers.Main) {
                    ApplySeriesDetailsResponse(this@MainActivity, response)(this)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    isSeriesDetailsLoading.value = false
                }
                ProductionLogger.e(TAG, "Series details fetch error [${e.javaClass.simpleName}]: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetch DVR EPG data (single EPG object with all available dates)
     */
    private fun fetchDvrEpgData() {
        // Returns early in three cases: no token, a request already in flight, or data that
        // already has dates.
        if (authToken.isEmpty()) {
            // No auth token: stop loading and set empty data
            isDvrEpgLoading.value = false
            // Sets an empty value rather than null, so callers get a non-null result. It has no
            // dates, so a later call made with a token still fetches.
            dvrEpgData.value = DvrEpgData.empty()
            return
        }

        if (isDvrEpgLoading.value) {
            return // Already loading
        }
        
        // Only skip if data exists AND has actual dates (not just a failed empty state)
        val currentData = dvrEpgData.value
        // Data that is present but has an empty date list does not stop a new request. A load that
        // came back with no dates is therefore tried again on the next call.
        if (currentData != null && currentData.dates.isNotEmpty()) {
            return // Already have valid data
        }

        // The flag is raised on the calling thread before the coroutine launches. A second call
        // made straight after this one returns at the in-flight check.
        isDvrEpgLoading.value = true

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getDvrEnabledChannels(authToken)

                withContext(Dispatchers.Main) {
                    DvrEpgUpdate(this@MainActivity, response).run()
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // The exception path lowers the flag here, so the next call can try again.
                    isDvrEpgLoading.value = false
                }
                ProductionLogger.e(TAG, "DVR EPG fetch error [${e.javaClass.simpleName}]: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * A failed response returns before the list is cleared, so earlier categories stay. A
     * successful response with a null body clears the list and adds nothing.
     */
    private suspend fun fetchCategoriesAsync() {
        if (authToken.isEmpty()) return

        try {
            val response = apiService.getCategories(authToken)
            if (!response.isSuccessful) return

            withContext(Dispatchers.Main) {
                categories.clear()
                response.body()?.let {
                    categories.addAll(it)
                }
            }
            ProductionLogger.d(TAG, "Categories loaded: ${response.body()?.size ?: 0}")
        } catch (e: Exception) {
            ProductionLogger.e(
                TAG,
                "CATEGORIES fetch error [${e.javaClass.simpleName}]: ${e.message}"
            )
            e.printStackTrace()
        }
    }

    private suspend fun fetchChannelsAsync() {
        if (authToken.isEmpty()) return

        try {
            val response = apiService.getChannels(authToken)
            // A failed response returns before ChannelsReplacer runs, so the channel list held
            // from before stays unchanged.
            if (!response.isSuccessful) return

            withContext(Dispatchers.Main) {
                ChannelsReplacer(this@MainActivity, response).run()
            }
            ProductionLogger.d(TAG, "Channels loaded: ${response.body()?.size ?: 0}")
        } catch (e: Exception) {
            ProductionLogger.e(
                TAG,
                "CHANNELS fetch error [${e.javaClass.simpleName}]: ${e.message}"
            )
            e.printStackTrace()
        }
    }

    /**
     * Fetch movie details by ID
     * @param movieId Movie ID
     * @param onMovieLoaded Callback with the movie object, or null on failure
     */
    private fun fetchMovieDetails(movieId: Int, onMovieLoaded: (Movie?) -> Unit) {
        // The callback is always called exactly once. It gets null for a missing token, an
        // exception or a failed response, and otherwise the response's movie.
        if (authToken.isEmpty()) {
            onMovieLoaded(null)
            return
        }
        
        ProductionLogger.d(TAG, "Fetching movie details for ID: $movieId")
        
        // Each path below calls the callback on the main dispatcher, so callers can update UI
        // state from it directly.
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getMovieById(authToken, movieId)
                
                withContext(Dispatchers.Main) {
                    applyMovieDetailsResponse(response, onMovieLoaded)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    onMovieLoaded(null)
                }
                ProductionLogger.e(TAG, "Movie details fetch error [${e.javaClass.simpleName}]: ${e.message}")
                e.printStackTrace()
            }
        }
    }

    /**
     * The API call takes only the token. page is passed on to applyMoviesResponse, not to the
     * request.
     */
    private fun fetchMovies(page: Int) {
        if (authToken.isEmpty()) return

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getMoviesList(authToken)
                withContext(Dispatchers.Main) {
                    applyMoviesResponse(response, page)
                }
            } catch (e: Exception) {
                ProductionLogger.e(
                    TAG,
                    "MOVIES LIST fetch error [${e.javaClass.simpleName}]: ${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetch movies page data - called when navigating to Movies page (fallback)
     */
    private fun fetchMoviesPage() {
        // Used when the user opens the Movies page. It does the same work as fetchMoviesPageAsync,
        // but launches its own coroutine and logs the error body of a failed response.
        if (authToken.isEmpty()) return
        // Startup preloading usually fills these grids already, so this fetch only runs when that
        // preload brought back nothing.
        if (moviesPageGrids.isNotEmpty()) {
            ProductionLogger.d(TAG, "Movies page already loaded, skipping fetch")
            return
        }

        ProductionLogger.d(TAG, "Fetching movies page...")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getMoviesPage(authToken)
                if (!response.isSuccessful || response.body() == null) {
                    ProductionLogger.e(
                        TAG,
                        "Movies page error: ${response.code()} - ${response.errorBody()?.string()}"
                    )
                    return@launch
                }

                // The body was checked for null in the condition above.
                val homePageResponse = response.body()!!
                ProductionLogger.d(
                    TAG,
                    "Movies page API response: hero=${homePageResponse.hero?.items?.size ?: 0} items, grids=${homePageResponse.grids?.size ?: 0}"
                )
                withContext(Dispatchers.Main) {
                    applyMoviesPage(homePageResponse)
                }
                ProductionLogger.d(
                    TAG,
                    "Movies page loaded: ${homePageResponse.grids?.size ?: 0} grids"
                )
            } catch (e: Exception) {
                ProductionLogger.e(
                    TAG,
                    "Movies page fetch error [${e.javaClass.simpleName}]: ${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetch movies page data during authentication for instant navigation
     */
    private suspend fun fetchMoviesPageAsync() {
        // Called from loadAllHomeData inside its IO block. It returns quietly on a failed response
        // or a null body, leaving the grids empty so fetchMoviesPage can try again later.
        if (authToken.isEmpty()) return
        if (moviesPageGrids.isNotEmpty()) return

        try {
            val response = apiService.getMoviesPage(authToken)
            if (!response.isSuccessful || response.body() == null) return

            val homePageResponse = response.body()!!
            withContext(Dispatchers.Main) {
                applyMoviesPage(homePageResponse)
            }

            ProductionLogger.d(
                TAG,
                "Movies page pre-loaded: ${homePageResponse.grids?.size ?: 0} grids"
            )
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Movies page pre-fetch error: ${e.message}")
        }
    }

    /**
     * Fetch notifications from API
     */
    private fun fetchNotifications() {
        // Raises the loading flag on the calling thread before the request.
        // ApplyNotificationsResponse receives the response on the main dispatcher.
        if (authToken.isEmpty()) return

        isNotificationsLoading.value = true
        ProductionLogger.d(TAG, "Fetching notifications...")

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getNotifications(authToken)

                withContext(Dispatchers.Main) {
                    ApplyNotificationsResponse(this@MainActivity, response)(this)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Lowered here only on an exception, so the panel does not stay in its loading
                    // state after a failed request.
                    isNotificationsLoading.value = false
                }
                ProductionLogger.e(
                    TAG,
                    "Notifications fetch error [${e.javaClass.simpleName}]: ${e.message}"
                )
            }
        }
    }

    /**
     * Mark notification as read
     */
    private fun markNotificationAsRead(item: NotificationItem) {
        // Local state changes only after the server confirms. A failed or thrown request leaves
        // the item unread on screen and only logs the error.
        if (authToken.isEmpty()) return

        ProductionLogger.d(TAG, "Marking notification ${item.id} as read...")

        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.markNotificationAsRead(authToken, item.id)

                if (response.isSuccessful) {
                    // Update local state
                    withContext(Dispatchers.Main) {
                        markNotificationRead(this@MainActivity, item)
                    }
                } else {
                    ProductionLogger.e(TAG, "Mark as read error: ${response.code()}")
                }
            } catch (e: Exception) {
                ProductionLogger.e(
                    TAG,
                    "Mark as read error [${e.javaClass.simpleName}]: ${e.message}"
                )
            }
        }
    }

    /**
     * Helper to copy notification with updated read state
     */
    internal fun NotificationItem.copyWithReadState(isRead: Boolean): NotificationItem {
        // Builds a new item with every field copied except isRead, which takes the argument. It is
        // a member extension, so it can be called only where this activity is in scope.
        return NotificationItem(
            id = this.id,
            subscriberId = this.subscriberId,
            title = this.title,
            message = this.message,
            type = this.type,
            priority = this.priority,
            isRead = isRead,
            createdAt = this.createdAt,
            updatedAt = this.updatedAt
        )
    }

    /**
     * Handle continue watching item click based on content type
     */
    private fun handleContinueWatchingClick(progress: WatchProgress) {
        ProductionLogger.d(
            TAG,
            "Continue watching click: ${progress.title} (${progress.contentType}) at ${progress.percentage}%, position: ${progress.position}ms"
        )
        
        // Dispatches on the stored contentType string. Movies and episodes request a fresh stream,
        // catch-up reuses the URL saved with the progress, and any other type is only logged.
        when (progress.contentType) {
            "movie" -> {
                requestMovieStreamWithResume(progress.contentId, progress.title, progress.posterUrl, progress.position)
            }
            "episode" -> {
                requestEpisodeStreamWithResume(progress)
            }
            "catchup" -> {
                // No request is made for catch-up: the saved streamUrl is played directly, and a
                // null or empty URL shows a toast instead.
                if (!progress.streamUrl.isNullOrEmpty()) {
                    val route = Screen.MoviePlayer.createRoute(
                        streamUrl = progress.streamUrl,
                        title = progress.title,
                        posterUrl = progress.posterUrl,
                        contentId = progress.contentId,
                        contentType = "catchup",
                        initialPosition = progress.position  // Resume from saved position
                    )
                    navController.navigate(route)
                } else {
                    ProductionLogger.e(TAG, "Catchup stream URL not available for: ${progress.title}")
                    Toast.makeText(this, "Stream not available", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                ProductionLogger.w(TAG, "Unknown content type in continue watching: ${progress.contentType}")
            }
        }
    }

    private fun fetchSeriesPage() {
        if (authToken.isEmpty()) return
        if (seriesPageGrids.isNotEmpty()) {
            ProductionLogger.d(TAG, "Series page already loaded, skipping fetch")
            return
        }

        ProductionLogger.d(TAG, "Fetching series page...")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val response = apiService.getSeriesPage(authToken)
                if (!response.isSuccessful || response.body() == null) {
                    ProductionLogger.e(
                        TAG,
                        "Series page error: ${response.code()} - ${response.errorBody()?.string()}"
                    )
                    return@launch
                }

                val homePageResponse = response.body()!!
                withContext(Dispatchers.Main) {
                    ApplySeriesPage(this@MainActivity, homePageResponse)(this)
                }
                ProductionLogger.d(
                    TAG,
                    "Series page loaded: ${homePageResponse.grids?.size ?: 0} grids"
                )
            } catch (e: Exception) {
                ProductionLogger.e(
                    TAG,
                    "Series page fetch error [${e.javaClass.simpleName}]: ${e.message}"
                )
                e.printStackTrace()
            }
        }
    }

    /**
     * Fetch series page data during authentication for instant navigation
     */
    private suspend fun fetchSeriesPageAsync() {
        if (authToken.isEmpty()) return
        if (seriesPageGrids.isNotEmpty()) return

        try {
            val response = apiService.getSeriesPage(authToken)
            if (!response.isSuccessful || response.body() == null) return

            val homePageResponse = response.body()!!
            withContext(Dispatchers.Main) {
                ApplySeriesPage(this@MainActivity, homePageResponse)(this)
            }

            ProductionLogger.d(
                TAG,
                "Series page pre-loaded: ${homePageResponse.grids?.size ?: 0} grids"
            )
        } catch (e: Exception) {
            ProductionLogger.e(TAG, "Series page pre-fetch error: ${e.message}")
        }
    }

    // ============================================================
    // NON-BLOCKING PLAYBACK (fetches stream only, no loading modal)
    // ============================================================

    private fun generateStreamForPreview(channel: ChannelResponse) {
        if (authToken.isEmpty()) {
            ProductionLogger.w(TAG, "No auth token for stream generation")
            return
        }

        ProductionLogger.d(TAG, "Generating stream for channel: ${channel.name} (${channel.id})")
        // Recorded as playing, as playChannel does: fullscreen composes the Live TV screen afresh
        currentPlayingChannel.value = channel

        // Unlike playChannel, this does not navigate or ask for fullscreen; it only fetches a
        // stream for the preview. SafeApiCall gets the token manager and at most 2 retries.
        lifecycleScope.launch(Dispatchers.IO) {
            val result = SafeApiCall.execute(
                apiCall = { fetchChannelStream(this@MainActivity, channel) },
                tokenManager = tokenManager,
                networkStateManager = null,
                maxRetries = 2
            )

            withContext(Dispatchers.Main) {
                // No network state manager is passed here, unlike in playChannel.
                ApplyPreviewStreamResult(result, this@MainActivity)()
            }
        }
    }

    /**
     * Runs in this order: record metrics while the old channel is still current, update state,
     * navigate at once, then fetch the stream in the background. The Live TV screen therefore
     * opens before the stream result arrives.
     */
    private fun playChannel(channel: ChannelResponse, categoryId: Int? = null) {
        // Track channel viewing metrics
        val previousChannelId = currentPlayingChannel.value?.id
        MetricsManager.trackChannelChange(
            fromChannel = previousChannelId,
            toChannel = channel.id
        )
        
        currentPlayingChannel.value = channel
        requestFullscreen.value = true

        // Switch screen instantly
        navController.navigate(
            Screen.LiveTv.createRoute(directPlay = true, categoryId = categoryId ?: channel.category_id)
        )

        // fetch stream only - no loading state needed
        lifecycleScope.launch(Dispatchers.IO) {
            val result = SafeApiCall.execute(
                apiCall = { fetchChannelStream(this@MainActivity, channel) },
                tokenManager = tokenManager,
                networkStateManager = networkStateManager,  // Limited retries (2)
                maxRetries = 2
            )

            withContext(Dispatchers.Main) {
                // Called on the main dispatcher, because the result updates Compose state and may
                // show UI.
                playChannelStreamUpdate(result, this@MainActivity)
            }
        }
    }

    /**
     * Play content - tries to find in channels or movies list
     */
    private fun playContent(contentId: Int, contentType: String) {
        // Handles only "channel" and "movie". Any other type just shows a toast naming that type.
        when (contentType) {
            "channel" -> {
                val channel = channels.find { it.id == contentId }
                if (channel != null) {
                    // An id that is not in the loaded channel list does nothing and shows no
                    // message.
                    playChannel(channel)
                }
            }
            "movie" -> {
                val movie = movies.find { it.id == contentId }
                if (movie != null) {
                    // A movie is not played from here; the toast points the user to the Movies
                    // screen. An unknown movie id shows nothing.
                    Toast.makeText(this, "Open '${movie.name}' from Movies screen", Toast.LENGTH_SHORT).show()
                }
            }
            else -> {
                Toast.makeText(this, "Playing: $contentType", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Play DVR program in the movie player
     */
    private fun playDvrProgram(
        program: DvrProgram,
        navController: NavController
    ) {
        // Plays the program's own URL with no stream request, so a null or empty URL is rejected
        // before any navigation.
        val streamUrl = program.streamUrl
        if (streamUrl.isNullOrEmpty()) {
            Toast.makeText(this, "Stream not available", Toast.LENGTH_SHORT).show()
            return
        }

        ProductionLogger.d(TAG, "Playing DVR program: ${program.title}")

        // Navigate to MoviePlayer with catchup contentType
        val route = Screen.MoviePlayer.createRoute(
            streamUrl = streamUrl,
            title = program.title,
            posterUrl = program.image,
            contentId = program.id,
            contentType = "catchup"
        )
        navController.navigate(route)
    }

    /**
     * Unlike the other request methods, this one has no token check. handleMovieStreamResponse
     * receives the response, the movie and the callback on the main dispatcher.
     */
    private fun requestMovieStream(movie: Movie, onStreamReady: (String) -> Unit) {
        ProductionLogger.d(TAG, "Requesting stream for movie: ${movie.name} (id=${movie.id})")
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Pass object to API
                val requestBody = mapOf("id" to movie.id)
                // The map is sent as the request body, giving the server an object whose id field
                // holds the movie id.
                val response = apiService.getMovieStream(authToken, requestBody)

                withContext(Dispatchers.Main) {
                    handleMovieStreamResponse(response, movie, onStreamReady, this@MainActivity)
                }
            } catch (e: Exception) {
                ProductionLogger.e(
                    TAG,
                    "MOVIE STREAM fetch error [${e.javaClass.simpleName}]: ${e.message}"
                )
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    Toast.makeText(this@MainActivity, "Failed to load movie", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Request movie stream for Continue Watching with resume position
     */
    private fun requestMovieStreamWithResume(movieId: Int, title: String, posterUrl: String?, resumePositionMs: Long) {
        // Without a token this returns silently: no request is made and no toast is shown.
        if (authToken.isEmpty()) return
        
        ProductionLogger.d(TAG, "Requesting movie stream for resume: id=$movieId, position=${resumePositionMs}ms")
        
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val requestBody = mapOf("id" to movieId)
                val response = apiService.getMovieStream(authToken, requestBody)
                
                withContext(Dispatchers.Main) {
                    // The response status is not checked; a non-success Retrofit response has a
                    // null body, so it takes the "Failed to load movie" branch.
                    val movieDetails = response.body()
                    if (movieDetails != null) {
                        // Navigate to MoviePlayer with resume position
                        val streamUrl = movieDetails.stream_url ?: movieDetails.embed_url
                        if (!streamUrl.isNullOrEmpty()) {
                            // Values from the progress take precedence. An empty title falls back
                            // to the response's name, and a null poster URL falls back to its
                            // poster.
                            val route = Screen.MoviePlayer.createRoute(
                                streamUrl = streamUrl,
                                title = title.ifEmpty { movieDetails.name },
                                posterUrl = posterUrl ?: movieDetails.poster,
                                contentId = movieId,
                                contentType = "movie",
                                initialPosition = resumePositionMs
                            )
                            navController.navigate(route)
                        } else {
                            Toast.makeText(this@MainActivity, "Stream not available", Toast.LENGTH_SHORT).show()
                        }
                    } else {
                        Toast.makeText(this@MainActivity, "Failed to load movie", Toast.LENGTH_SHORT).show()
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ProductionLogger.e(TAG, "Movie stream for resume failed: ${e.message}")
                    Toast.makeText(this@MainActivity, "Failed to load movie", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Request episode stream for Continue Watching with resume position
     */
    private fun requestEpisodeStreamWithResume(progress: WatchProgress) {
        // Without a token this returns silently. On success, playEpisodeStreamWithResume gets the
        // response and the saved progress on the main dispatcher.
        if (authToken.isEmpty()) return
        
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // The episode's content id is sent under the episode_id key, as
                // requestEpisodeStream does.
                val requestBody = mapOf("episode_id" to progress.contentId)
                val response = apiService.generateEpisodeStream(authToken, requestBody)
                
                withContext(Dispatchers.Main) {
                    playEpisodeStreamWithResume(response, progress, this@MainActivity)
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    ProductionLogger.e(TAG, "Episode stream for resume failed: ${e.message}")
                    Toast.makeText(this@MainActivity, "Failed to load episode", Toast.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * Request stream for an episode and invoke callback with response
     */
    private fun requestEpisodeStream(episode: SeriesEpisode, onStreamReady: (String) -> Unit) {
        // With an empty token, a failed response or an exception, onStreamReady is never called.
        if (authToken.isEmpty()) return
        
        ProductionLogger.d(TAG, "Requesting stream for episode: ${episode.name}")
        
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                val requestBody = mapOf("episode_id" to episode.id)
                val response = apiService.generateEpisodeStream(authToken, requestBody)
                
                withContext(Dispatchers.Main) {
                    // The nullable URL from the handler is unwrapped here, so onStreamReady runs
                    // only with a non-null URL.
                    handleEpisodeStreamResponse(response) { streamUrl -> streamUrl?.let(onStreamReady) }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    // Exceptions go to reportEpisodeStreamError on the main dispatcher; this is
                    // the only error path here that is not a silent return.
                    reportEpisodeStreamError(e, this@MainActivity)
                }
            }
        }
    }

    // ============================================================
    // UTILITIES
    // ============================================================

    fun retryAuthentication() {
        // Unlike handleTokenExpired, this resets the splash timer and keeps authToken and the
        // stored token, so startAppFlow reloads the same token before signing in again.
        appState.value = AppState.Splash(SplashState.Loading)
        splashStartTime = System.currentTimeMillis()
        isAuthComplete = false
        isHomeDataLoaded = false
        startAppFlow()
    }

    /**
     * Normalises the stored token to a header value. For example, "abc" becomes "Bearer abc",
     * "Bearer abc" is kept as is, and an empty or missing value gives null.
     */
    private fun loadExistingToken(): String? {
        val sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE)
        return sharedPref.getString("auth_token", null)?.let { token ->
            if (token.isNotEmpty()) {
                if (token.startsWith("Bearer ")) token else "Bearer $token"
            } else null
        }
    }

    /**
     * Called only for a successful sign-in, before authToken is set. Missing fields are stored as
     * "Unknown", "N/A" and false.
     */
    private fun saveSubscriberInfo(success: AuthResult.Success) {
        ProductionLogger.d(TAG, "saveSubscriberInfo called")
        ProductionLogger.d(TAG, "subscriber: ${success.subscriber}")
        ProductionLogger.d(TAG, "subscriber.id: ${success.subscriber?.id}")
        ProductionLogger.d(TAG, "device: ${success.device}")
        
        val sharedPref = getSharedPreferences("AppPrefs", MODE_PRIVATE)
        with(sharedPref.edit()) {
            putString("subscriber_name", success.subscriber?.name ?: "Unknown")
            // Prefers the MAC address the server reports for the device, and falls back to the one
            // authManager has.
            putString("mac_address", success.device?.mac_address ?: authManager.macAddress)
            putString("subscription_end_date", success.subscriber?.subscription_end_date ?: "N/A")
            putBoolean("is_active", success.subscriber?.isActive ?: false)
            
            // Stored without the "Bearer " prefix; loadExistingToken adds the prefix when it reads
            // the token back.
            putString("auth_token", success.token)
            
            // Save subscriber ID if available
            val subscriberId = success.subscriber?.id ?: 0
            ProductionLogger.d(TAG, "Saving subscriber_id: $subscriberId")
            // The id is written only when it is positive. A missing or zero id leaves any id
            // stored earlier in place, and ensureSubscriberIdSaved fills it later from the
            // profile.
            if (subscriberId > 0) {
                putString("subscriber_id", subscriberId.toString())
            }

            apply()
        }
    }

    /**
     * Reads preferences on the IO dispatcher, then moves to the main dispatcher to set authToken
     * and start the network check, because appState and lifecycleScope work there.
     */
    private fun startAppFlow() {
        lifecycleScope.launch(Dispatchers.IO) {
            val existingToken = loadExistingToken()

            withContext(Dispatchers.Main) {
                // A null result leaves authToken as it is: empty after handleTokenExpired, the
                // previous value after retryAuthentication. A successful sign-in replaces it
                // either way.
                if (existingToken != null) {
                    authToken = existingToken
                }

                // Check network and authenticate
                checkInternetAndAuthenticate()
            }
        }
    }

    override fun onDestroy() {
        // Matches the registration in onCreate, so broadcasts stop reaching an activity that has
        // been destroyed.
        unregisterReceiver(playbackReceiver)
        // Cleanup metrics manager
        MetricsManager.cleanup()
        super.onDestroy()
    }

    /**
     * Refreshes only once the app is on Main. During the splash, loadAllHomeData loads continue
     * watching itself after the switch.
     */
    override fun onResume() {
        super.onResume()
        // Refresh continue watching when returning to app
        if (appState.value is AppState.Main) {
            loadContinueWatching()
        }
    }

    /**
     * Load continue watching data in background
     */
    private fun loadContinueWatching() {
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                // Asks for at most 20 entries, and replaces the whole list on the main dispatcher;
                // a failure only logs and keeps the old list.
                val list = WatchProgressManager.getContinueWatching(this@MainActivity, limit = 20)
                withContext(Dispatchers.Main) {
                    continueWatching.value = list
                }
            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to load continue watching: ${e.message}")
            }
        }
    }

    /**
     * Toggle favorite status for a channel - syncs to API
     */
    private fun toggleFavorite(channelId: Int, isFavorite: Boolean) {
        // Updates metrics, the on-screen set and the local copy before the network request, so the
        // UI reflects the change immediately. Without a token, none of this runs.
        if (authToken.isEmpty()) return
        
        ProductionLogger.d(TAG, "${if (isFavorite) "Adding" else "Removing"} channel $channelId ${if (isFavorite) "to" else "from"} favorites")
        
        // Track favorite metrics
        if (isFavorite) {
            MetricsManager.trackFavoriteAdd(channelId, "channel")
        } else {
            MetricsManager.trackFavoriteRemove(channelId, "channel")
        }
        
        // Update local state immediately for responsiveness
        val currentFavorites = favoriteChannelIds.value.toMutableSet()
        if (isFavorite) {
            currentFavorites.add(channelId)
        } else {
            currentFavorites.remove(channelId)
        }
        favoriteChannelIds.value = currentFavorites
        
        // Save to SettingsManager for persistence
        SettingsManager.setFavoriteChannels(this, currentFavorites)

        // Sync the change to the API
        lifecycleScope.launch(Dispatchers.IO) {
            // Calls the three-argument overload, a separate function from this one, passing the
            // flag, the channel id and the updated set.
            toggleFavorite(isFavorite, channelId, currentFavorites)
        }
    }
}
