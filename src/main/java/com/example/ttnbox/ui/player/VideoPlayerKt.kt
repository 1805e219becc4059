/*
 * Plays live HLS streams with Media3 ExoPlayer inside Compose and draws loading, error and channel
 * overlays on top. One path is self-contained: VideoPlayer, or PreviewPlayer through it, builds
 * its own player, loads each new URL and releases the player when it leaves composition. The other
 * path shares one player: rememberExoPlayer builds it from saved settings, LoadStreamIntoPlayer
 * loads URLs and reports PlayerState values with automatic retries, and SharedPlayerView renders
 * the player from whatever state the caller passes back. In both paths a Player.Listener maps
 * ExoPlayer playback states and errors to PlayerState, and the overlays are chosen from that
 * state. ImmersiveMode hides the system bars and keeps the screen on while playback is shown.
 */
package com.example.ttnbox.ui.player

import android.app.Activity
import android.view.ViewGroup
import android.view.WindowManager

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.DefaultLoadControl
import androidx.media3.exoplayer.DefaultRenderersFactory
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.DefaultHlsExtractorFactory
import androidx.media3.exoplayer.hls.HlsMediaSource
import androidx.media3.exoplayer.trackselection.DefaultTrackSelector
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.media3.ui.PlayerView
import androidx.tv.material3.Text

import com.example.ttnbox.ui.screens.AppColors
import com.example.ttnbox.utils.ProductionLogger
import com.example.ttnbox.utils.SettingsManager

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Log tag used by every log call in this file.
 */
private const val TAG = "VideoPlayer"

/**
 * Loading indicator shown during HLS buffering and stream loading
 */
@Composable
private fun BufferingIndicator() {
    // An 80 dp dark rounded square; three 12 dp dots with 8 dp gaps make a row 52 dp wide, so it
    // fits inside with margin.
    Box(
        modifier = Modifier
            .size(80.dp)
            .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(12.dp)),
        contentAlignment = Alignment.Center
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Each dot receives its index, which delays the start of its blink so the pulse
            // travels from left to right.
            repeat(3) { index ->
                LoadingDot(index)
            }
        }
    }
}

/**
 * One dot of the buffering indicator, switching between full accent colour and 30% accent opacity.
 */
@Composable
private fun LoadingDot(index: Int) {
    var visible by remember { mutableStateOf(false) }

    // Keyed on Unit, so the loop lives as long as the dot is composed and is cancelled when it
    // leaves. The start delay is index × 200 ms, so dots 0, 1 and 2 begin at 0, 200 and 400 ms;
    // after that each repeats a 600 ms cycle of 300 ms on and 300 ms off.
    LaunchedEffect(Unit) {
        delay(index * 200L)
        while (true) {
            visible = true
            delay(300)
            visible = false
            delay(300)
        }
    }

    Box(
        modifier = Modifier
            .size(12.dp)
            .background(
                if (visible) AppColors.Accent else AppColors.Accent.copy(alpha = 0.3f),
                RoundedCornerShape(6.dp)
            )
    )
}

/**
 * Channel info overlay shown at bottom-left of player
 */
@Composable
private fun ChannelInfoOverlay(
    channelName: String,
    modifier: Modifier = Modifier
) {
    // The gradient runs top to bottom from transparent to 80% black, so the text sits on the
    // darkest part at the lower edge.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                brush = Brush.verticalGradient(
                    colors = listOf(
                        Color.Transparent,
                        Color.Black.copy(alpha = 0.8f)
                    )
                )
            )
            .padding(16.dp)
    ) {
        Column {
            Text(
                text = channelName,
                color = Color.White,
                fontSize = 16.sp,
                fontWeight = FontWeight.Medium
            )

            // Fixed label, shown with every channel name this overlay draws.
            Text(
                text = "LIVE",
                color = AppColors.AccentRed,
                fontSize = 12.sp,
                fontWeight = FontWeight.Medium
            )
        }
    }
}

/**
 * Error overlay displayed when playback fails
 */
@Composable
private fun ErrorOverlay(
    message: String,
    modifier: Modifier = Modifier
) {
    // The first padding sits outside the red background and acts as a 20 dp margin; the second
    // pads the text 16 dp inside it.
    Box(
        modifier = modifier
            .padding(20.dp)
            .background(
                Color.Red.copy(alpha = 0.8f),
                RoundedCornerShape(8.dp)
            )
            .padding(16.dp)
    ) {
        androidx.tv.material3.Text(
            text = message,
            color = Color.White,
            fontSize = 14.sp
        )
    }
}

/**
 * Hides the system bars and keeps the screen on while enabled
 */
@Composable
fun ImmersiveMode(isEnabled: Boolean) {
    val context = LocalContext.current

    // Keyed on isEnabled: when it flips, the previous run is disposed first, so going from true to
    // false restores the bars through that run's onDispose, while the new run changes nothing.
    DisposableEffect(isEnabled) {
        // A context that is not an Activity gives a null window, and then both the setup and the
        // cleanup are skipped.
        val activity = context as? Activity
        val window = activity?.window

        if (window != null && isEnabled) {
            // Let content draw behind the system bars
            WindowCompat.setDecorFitsSystemWindows(window, false)
            
            val windowInsetsController = WindowInsetsControllerCompat(
                window,
                window.decorView
            )

            // Hide the status and navigation bars
            windowInsetsController.apply {
                hide(WindowInsetsCompat.Type.statusBars() or WindowInsetsCompat.Type.navigationBars())
                // Set behavior to allow transient bars to show when user swipes from edges
                systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }

            // Keep screen on during playback
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        onDispose {
            // Uses the isEnabled captured by this run, so cleanup only undoes what this run
            // applied.
            if (window != null && isEnabled) {
                // Restore system bars visibility and functionality
                WindowCompat.setDecorFitsSystemWindows(window, true)
                
                // A fresh controller is built here; showing systemBars() covers both bar types
                // hidden during setup.
                val windowInsetsController = WindowInsetsControllerCompat(
                    window,
                    window.decorView
                )
                
                // Show system bars again
                windowInsetsController.show(WindowInsetsCompat.Type.systemBars())

                // Remove keep screen on flag
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }
    }
}

/**
 * Load stream into player with error handling, auto-retry, and seamless switching
 */
@Composable
fun LoadStreamIntoPlayer(
    player: ExoPlayer,
    streamUrl: String?,
    seamlessSwitch: Boolean = false,
    onStateChange: (PlayerState) -> Unit = {},
    onError: (() -> Unit)? = null
) {
    // URL of the last load that finished without an exception; compared with each new URL and used
    // to tell a first load from a switch.
    var currentLoadedUrl by remember { mutableStateOf<String?>(null) }
    // True from the start of a seamless switch until the next READY, ENDED or IDLE; while set,
    // buffering is not reported, so the caller keeps its last state.
    var isSeamlessSwitching by remember { mutableStateOf(false) }
    // Automatic retries made since the last successful play or the last URL change; capped by
    // maxRetries.
    var retryCount by remember { mutableIntStateOf(0) }
    // True while a retry coroutine is waiting or running; it stops a second retry from being
    // scheduled.
    var isRetrying by remember { mutableStateOf(false) }
    val context = LocalContext.current
    // Scope of this composable; a pending retry delay is cancelled when it leaves composition.
    val scope = rememberCoroutineScope()
    val maxRetries = 5
    
    // Reset retry count when stream URL changes (new channel)
    LaunchedEffect(streamUrl) {
        // Gives each new URL a fresh budget of maxRetries attempts; this effect shares its key
        // with the load effect further down.
        retryCount = 0
        isRetrying = false
    }

    // Setup global error listener once when player is created
    DisposableEffect(player) {
        // The callbacks read and write the remembered state above, so the listener and the load
        // effect see the same flags.
        val playerListener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_BUFFERING -> {
                        // During a seamless switch the buffering phase is only logged, so the
                        // caller's UI does not flash to a loading state.
                        if (seamlessSwitch && isSeamlessSwitching) {
                            ProductionLogger.d(TAG, "Seamless quality switch in progress - keeping current state")
                        } else {
                            onStateChange(PlayerState.Buffering)
                        }
                    }
                    Player.STATE_READY -> {
                        // READY with playWhenReady true counts as a successful play and resets the
                        // retry budget; READY while paused reports Ready and leaves the count
                        // unchanged.
                        if (player.playWhenReady) {
                            // Reset retry count on successful playback
                            retryCount = 0
                            isRetrying = false
                            onStateChange(PlayerState.Playing)
                        } else {
                            onStateChange(PlayerState.Ready)
                        }
                        if (isSeamlessSwitching) {
                            ProductionLogger.d(TAG, "Seamless quality switch completed")
                            isSeamlessSwitching = false
                        }
                    }
                    Player.STATE_ENDED -> {
                        // End of stream is reported as Idle and also ends any switch in progress.
                        onStateChange(PlayerState.Idle)
                        isSeamlessSwitching = false
                    }
                    Player.STATE_IDLE -> {
                        // A failed player goes IDLE right after onPlayerError; its error stays reported.
                        if (!isSeamlessSwitching && player.playerError == null) {
                            onStateChange(PlayerState.Idle)
                        }
                        isSeamlessSwitching = false
                    }
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                ProductionLogger.e(TAG, "Player error: ${error.message}")
                
                // Auto-retry logic
                if (retryCount < maxRetries && !isRetrying) {
                    isRetrying = true
                    retryCount++
                    
                    ProductionLogger.d(TAG, "Auto-retrying stream load (attempt $retryCount/$maxRetries)")
                    
                    // Launch coroutine for exponential backoff delay
                    scope.launch {
                        // retryCount was incremented before launch, so attempt n waits 1000 ×
                        // 2^(n−1) ms: 1, 2, 4, 8 and 16 s, which is 31 s across five attempts.
                        val retryDelayMs = 1000L * (1 shl (retryCount - 1)) // 1s, 2s, 4s, ...
                        delay(retryDelayMs)
                        
                        // Retry the current media item
                        try {
                            // A player that fell behind the live window is first moved to its
                            // default position, the live edge for a live stream, and then prepared
                            // again.
                            if (error.errorCode == PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW) {
                                player.seekToDefaultPosition()
                            }
                            // After an error the player is in IDLE, so prepare is needed before
                            // play can restart the same media source.
                            player.prepare()
                            player.play()
                            // Cleared only once prepare and play have returned; any later error
                            // then counts as a new attempt.
                            isRetrying = false
                        } catch (e: Exception) {
                            isRetrying = false
                            val errorMessage = "Failed to retry stream load: ${e.message}"
                            ProductionLogger.e(TAG, errorMessage)
                            onStateChange(PlayerState.Error(errorMessage))
                            onError?.invoke()
                        }
                    }
                } else {
                    // Retries used up or one already pending: the error becomes final and both
                    // flags are cleared, so the next URL load starts clean.
                    isSeamlessSwitching = false
                    isRetrying = false
                    
                    // Behind-live-window gets a fixed message; any other error carries the
                    // exception message.
                    val errorMessage = when (error.errorCode) {
                        PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> "Doesn't support pause playback : Live stream only"
                        else -> "Playback error: ${error.message}"
                    }
                    
                    onStateChange(PlayerState.Error(errorMessage))
                    onError?.invoke()
                }
            }
        }

        player.addListener(playerListener)

        onDispose {
            player.removeListener(playerListener)
        }
    }

    // Load stream when the URL changes
    LaunchedEffect(streamUrl) {
        // Runs only for a non-empty URL that differs from the last one loaded successfully; a load
        // that throws leaves currentLoadedUrl at its old value.
        if (!streamUrl.isNullOrEmpty() && streamUrl != currentLoadedUrl) {
            ProductionLogger.d(TAG, "Loading stream: ${streamUrl.take(50)}...")
            
            // Check if this is seamless switching (same player, different URL)
            if (seamlessSwitch && currentLoadedUrl != null) {
                isSeamlessSwitching = true
            } else {
                onStateChange(PlayerState.Loading)
            }

            try {
                // Clear previous media items
                player.stop()
                player.clearMediaItems()
                // Set again after stop: stopping can report STATE_IDLE, and the IDLE handler
                // clears this flag.
                if (seamlessSwitch && currentLoadedUrl != null) isSeamlessSwitching = true

                // Build HLS media source with optimized factory
                val hlsMediaSourceFactory = HlsMediaSource.Factory(
                    DefaultHttpDataSource.Factory().apply {
                        // 15 s connect and read timeouts; redirects may switch between http and
                        // https.
                        setConnectTimeoutMs(15000)
                        setReadTimeoutMs(15000)
                        setAllowCrossProtocolRedirects(true)
                    }
                ).apply {
                    // Chunkless preparation lets the player prepare from the stream details in the
                    // playlist without first downloading media segments, where the playlist gives
                    // enough detail.
                    setAllowChunklessPreparation(true)
                    // Custom TS payload reader flags
                    setExtractorFactory(DefaultHlsExtractorFactory(73, true))
                }

                val mediaSource = hlsMediaSourceFactory.createMediaSource(
                    MediaItem.fromUri(streamUrl)
                )

                // Set media source and prepare
                player.setMediaSource(mediaSource)
                player.prepare()
                player.play()

                // Recorded only after every call above returned without throwing.
                currentLoadedUrl = streamUrl

            } catch (e: Exception) {
                // A load that throws ends any switch and reports a generic Error; the previous URL
                // stays recorded as loaded.
                isSeamlessSwitching = false
                ProductionLogger.e(TAG, "Failed to load stream: ${e.message}")
                onStateChange(PlayerState.Error("Failed to load stream"))
            }
        } else if (streamUrl.isNullOrEmpty()) {
            // A null or empty URL empties the player and forgets the loaded URL, so the next
            // non-empty URL loads as a first load and reports Loading.
            player.stop()
            player.clearMediaItems()
            currentLoadedUrl = null
            isSeamlessSwitching = false
            onStateChange(PlayerState.Idle)
        }
    }
}

/**
 * Preview player that starts playing automatically without controls
 *
 * @param streamUrl HLS stream URL to play
 * @param modifier Compose modifier
 * @param onPlayerStateChange Callback receiving playback error messages
 */
@Composable
fun PreviewPlayer(
    streamUrl: String?,
    modifier: Modifier = Modifier,
    onPlayerStateChange: (String) -> Unit = {}
) {
    // Delegates to VideoPlayer without controls; the callback receives the error text that
    // VideoPlayer passes to onError, not PlayerState changes.
    VideoPlayer(
        streamUrl = streamUrl,
        modifier = modifier,
        showControls = false,
        autoPlay = true,
        onError = onPlayerStateChange
    )
}

/**
 * Builds one ExoPlayer from the saved hardware-decoding and buffer-size settings and releases it
 * when the caller leaves composition. The settings are read once per composition lifetime, so a
 * change applies only to a player created later.
 */
@Composable
fun rememberExoPlayer(): ExoPlayer {
    val context = LocalContext.current
    
    // Get settings for player configuration
    val hardwareDecoding = remember { SettingsManager.getHardwareDecoding(context) }
    val bufferSize = remember { SettingsManager.getBufferSize(context) }

    ProductionLogger.d(TAG, "Creating ExoPlayer - HW Decoding: $hardwareDecoding, Buffer: ${bufferSize.displayName}")

    // Persist a single ExoPlayer instance across recompositions
    val exoPlayer = remember {
        // Configure LoadControl based on user settings
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                bufferSize.minBufferMs,        // minBufferMs
                bufferSize.maxBufferMs,        // maxBufferMs
                bufferSize.playbackBufferMs,   // bufferForPlaybackMs
                bufferSize.rebufferMs          // bufferForPlaybackAfterRebufferMs
            )
            .build()

        // Configure RenderersFactory for hardware decoding
        val renderersFactory = DefaultRenderersFactory(context)
            .setExtensionRendererMode(
                if (hardwareDecoding) {
                    // ON places extension decoders after the platform decoders, so platform
                    // decoders are tried first; PREFER tries extension decoders before the
                    // platform ones.
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_ON
                } else {
                    DefaultRenderersFactory.EXTENSION_RENDERER_MODE_PREFER
                }
            )
            .setEnableDecoderFallback(true)    // Fallback to software decoder

        // Configure TrackSelector for best quality
        val trackSelector = DefaultTrackSelector(context).apply {
            // Size and bitrate caps are lifted to Int.MAX_VALUE, adaptation may switch MIME type,
            // sample rate or channel count, and non-seamless adaptation permits switches that can
            // briefly interrupt playback.
            setParameters(
                buildUponParameters()
                    .setMaxVideoSize(
                        Int.MAX_VALUE,    // Support any width 
                        Int.MAX_VALUE     // Support any height
                    )
                    .setMaxVideoBitrate(Int.MAX_VALUE)
                    .setAllowVideoMixedMimeTypeAdaptiveness(true)
                    .setTunnelingEnabled(true)         // Enable video tunneling
                    .setAllowVideoNonSeamlessAdaptiveness(true)
                    .setAllowAudioMixedMimeTypeAdaptiveness(true)
                    .setAllowAudioMixedSampleRateAdaptiveness(true)
                    .setAllowAudioMixedChannelCountAdaptiveness(true)
                    .build()
            )
        }

        // Create player with enhanced configuration
        ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .setRenderersFactory(renderersFactory)
            .setTrackSelector(trackSelector)
            // Movie content type with audio focus handling
            .setAudioAttributes(
                AudioAttributes.Builder()
                    .setContentType(C.AUDIO_CONTENT_TYPE_MOVIE)
                    .build(),
                true
            )
            .build()
            .apply {
                // Scale-to-fit keeps the whole frame visible; playWhenReady lets a later prepare
                // start playback without its own play call.
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT
                repeatMode = Player.REPEAT_MODE_OFF
                playWhenReady = true
            }
    }

    // Handle lifecycle cleanup
    DisposableEffect(Unit) {
        // Released here when the caller leaves composition; the returned player must not be used
        // after that.
        onDispose {
            exoPlayer.release()
        }
    }

    return exoPlayer
}

/**
 * Self-contained player: it creates and releases its own ExoPlayer, loads each new URL, and draws
 * the video with buffering, error and channel overlays chosen from its local playerState.
 */
@Composable
fun VideoPlayer(
    streamUrl: String?,
    modifier: Modifier = Modifier,
    channelName: String = "",
    showControls: Boolean = false,
    autoPlay: Boolean = true,
    onPlayerStateChange: (PlayerState) -> Unit = {},
    onError: (String) -> Unit = {}
) {
    // Chooses which overlay is drawn; changed only by the listener and the load effect below.
    var playerState by remember { mutableStateOf<PlayerState>(PlayerState.Idle) }
    // Set by the listener alongside playerState; the buffering indicator below reads playerState.
    var showBuffering by remember { mutableStateOf(false) }
    val context = LocalContext.current

    // Get or create player with proper lifecycle
    val exoPlayer = remember {
        // Create load control with faster buffering for HLS
        val loadControl = DefaultLoadControl.Builder()
            .setBufferDurationsMs(
                2000,   // minBufferMs
                10000,  // maxBufferMs
                500,    // bufferForPlaybackMs
                1000    // bufferForPlaybackAfterRebufferMs
            )
            .build()

        // Build player with custom configurations
        ExoPlayer.Builder(context)
            .setLoadControl(loadControl)
            .build()
            .apply {
                // Cropping fills the surface and may cut the edges of the video; playWhenReady
                // takes autoPlay from the first composition only, because this remember block runs
                // once.
                videoScalingMode = C.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
                repeatMode = Player.REPEAT_MODE_OFF
                playWhenReady = autoPlay
            }
    }

    // Proper composable listener implementation
    DisposableEffect(exoPlayer) {
        // Turns each ExoPlayer callback into a playerState value and reports it to the caller,
        // setting showBuffering to match.
        val listener = object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                when (playbackState) {
                    Player.STATE_IDLE -> {
                        // A failed player goes IDLE right after onPlayerError; its error stays shown.
                        if (exoPlayer.playerError == null) playerState = PlayerState.Idle
                        showBuffering = false
                    }

                    Player.STATE_BUFFERING -> {
                        playerState = PlayerState.Buffering
                        showBuffering = true
                    }

                    Player.STATE_READY -> {
                        playerState = if (exoPlayer.playWhenReady) {
                            PlayerState.Playing
                        } else {
                            PlayerState.Ready
                        }
                        showBuffering = false
                    }

                    Player.STATE_ENDED -> {
                        playerState = PlayerState.Idle
                        showBuffering = false
                    }
                }
                // Reported after every playback-state change, including the IDLE that follows an
                // error, where the Error state is passed on again.
                onPlayerStateChange(playerState)
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                // Covers resuming from pause, where the player stays READY and
                // onPlaybackStateChanged does not fire.
                if (isPlaying && playerState != PlayerState.Playing) {
                    playerState = PlayerState.Playing
                    showBuffering = false
                    onPlayerStateChange(playerState)
                }
            }

            override fun onPlayerError(error: PlaybackException) {
                // No retry is made here; the message goes both into playerState and to onError.
                val errorMessage = when (error.errorCode) {
                    PlaybackException.ERROR_CODE_BEHIND_LIVE_WINDOW -> "Doesn't support pause playback : Live stream only"
                    else -> error.message ?: "Unknown playback error"
                }
                playerState = PlayerState.Error(errorMessage)
                showBuffering = false
                onPlayerStateChange(playerState)
                onError(errorMessage)
            }
        }

        exoPlayer.addListener(listener)

        // Disposal both detaches and releases the player, so this composable owns it for its whole
        // life.
        onDispose {
            exoPlayer.removeListener(listener)
            exoPlayer.release()
        }
    }

    // Load HLS stream
    LaunchedEffect(streamUrl) {
        // A non-empty URL replaces whatever media source was loaded before through setMediaSource.
        if (!streamUrl.isNullOrEmpty()) {
            ProductionLogger.d(TAG, "Loading stream: $streamUrl")
            playerState = PlayerState.Loading
            onPlayerStateChange(PlayerState.Loading)

            try {
                // Create HLS media source with optimized factory
                val mediaSourceFactory = HlsMediaSource.Factory(
                    DefaultHttpDataSource.Factory()
                        .setConnectTimeoutMs(10000)
                        .setReadTimeoutMs(10000)
                        .setAllowCrossProtocolRedirects(true)
                ).apply {
                    // Enable faster playlist loading
                    setAllowChunklessPreparation(true)
                }

                val mediaSource = mediaSourceFactory.createMediaSource(
                    MediaItem.fromUri(streamUrl)
                )

                // Set media source and prepare
                exoPlayer.setMediaSource(mediaSource)
                exoPlayer.prepare()

                // With autoPlay false the stream is prepared but left paused, so READY maps to
                // Ready.
                if (autoPlay) {
                    exoPlayer.play()
                }

            } catch (e: Exception) {
                ProductionLogger.e(TAG, "Failed to load stream: ${e.message}")
                playerState = PlayerState.Error("Failed to load stream")
                onError("Failed to load stream: ${e.message}")
            }
        } else {
            // A null or empty URL stops and clears the player; Idle is set locally without calling
            // onPlayerStateChange.
            exoPlayer.stop()
            exoPlayer.clearMediaItems()
            playerState = PlayerState.Idle
        }
    }

    Box(modifier = modifier
        .fillMaxSize()
        .background(Color.Black)) {
        // Player View
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // The factory runs once, so useController keeps the first showControls value;
                    // update only rebinds the player.
                    player = exoPlayer
                    useController = showControls
                    resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIT
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // Custom buffering UI
                    setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER)
                    // The last frame stays on screen when the player is reset, for example while a
                    // new URL loads.
                    setKeepContentOnPlayerReset(true)
                }
            },
            update = { view -> view.player = exoPlayer },
            modifier = Modifier.fillMaxSize()
        )

        // Buffering indicator
        AnimatedVisibility(
            visible = playerState == PlayerState.Loading || playerState == PlayerState.Buffering,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier.align(Alignment.Center)
        ) {
            BufferingIndicator()
        }

        // Error state
        if (playerState is PlayerState.Error) {
            // playerState is a delegated var, which Kotlin cannot smart-cast, hence the explicit
            // cast.
            ErrorOverlay(
                message = (playerState as PlayerState.Error).message,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // Channel info overlay
        if (channelName.isNotEmpty() && playerState == PlayerState.Playing) {
            // Shown only while Playing, so it hides during loading, buffering, pause and errors.
            ChannelInfoOverlay(
                channelName = channelName,
                modifier = Modifier.align(Alignment.BottomStart)
            )
        }
    }
}

/**
 * Renders a shared ExoPlayer with loading, error and channel info overlays
 */
@Composable
fun SharedPlayerView(
    player: ExoPlayer,
    playerState: PlayerState,
    modifier: Modifier = Modifier,
    showControls: Boolean = false,
    channelName: String = "",
    showBuffering: Boolean = false
) {
    val context = LocalContext.current
    // The aspect-ratio setting is read once while this view stays composed; a new setting shows
    // only after the view is recreated.
    val aspectRatio = remember { SettingsManager.getAspectRatio(context) }
    val resizeMode = remember { getResizeMode(aspectRatio) }

    Box(
        modifier = modifier
            .fillMaxSize()
            .background(androidx.compose.ui.graphics.Color.Black)
    ) {
        // Player View - TV optimized
        AndroidView(
            factory = { ctx ->
                PlayerView(ctx).apply {
                    // The caller supplies the player and its state; this view neither configures
                    // nor releases it.
                    this.player = player
                    useController = false // App UI
                    this.resizeMode = resizeMode
                    layoutParams = android.view.ViewGroup.LayoutParams(
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT,
                        android.view.ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    // TV-specific optimizations
                    setShowBuffering(PlayerView.SHOW_BUFFERING_NEVER) // Custom buffering UI
                    // With content not kept, a reset shows the black shutter instead of the
                    // previous stream's last frame.
                    setKeepContentOnPlayerReset(false)
                    setShutterBackgroundColor(android.graphics.Color.BLACK)
                }
            },
            update = { view ->
                view.player = player
                // Reapply the resize mode
                view.resizeMode = resizeMode
            },
            modifier = Modifier.fillMaxSize()
        )

        // Buffering Indicator (centered overlay)
        AnimatedVisibility(
            visible = playerState == PlayerState.Loading || playerState == PlayerState.Buffering,
            enter = fadeIn(),
            exit = fadeOut(),
            modifier = Modifier.align(Alignment.Center)
        ) {
            BufferingIndicator()
        }

        // Error Overlay
        if (playerState is PlayerState.Error) {
            // playerState is a parameter here, so the is-check smart-casts it and no explicit cast
            // is needed.
            ErrorOverlay(
                message = playerState.message,
                modifier = Modifier.align(Alignment.Center)
            )
        }

        // Channel Info Overlay
        if (showControls && channelName.isNotEmpty() && playerState == PlayerState.Playing) {
            // Unlike VideoPlayer, the channel overlay here also requires showControls.
            ChannelInfoOverlay(
                channelName = channelName,
                modifier = Modifier.align(Alignment.BottomStart)
            )
        }
    }
}

// Maps the aspect ratio setting to a PlayerView resize mode
private fun getResizeMode(aspectRatio: SettingsManager.AspectRatio): Int {
    // SIXTEEN_NINE and FOUR_THREE both map to fixed-width mode, where the width fills the view and
    // the height follows the video's own ratio; ORIGINAL shares FIT with FIT_TO_SCREEN.
    return when (aspectRatio) {
        SettingsManager.AspectRatio.FIT_TO_SCREEN -> AspectRatioFrameLayout.RESIZE_MODE_FIT
        SettingsManager.AspectRatio.FILL_SCREEN -> AspectRatioFrameLayout.RESIZE_MODE_FILL
        SettingsManager.AspectRatio.SIXTEEN_NINE -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        SettingsManager.AspectRatio.FOUR_THREE -> AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        SettingsManager.AspectRatio.ORIGINAL -> AspectRatioFrameLayout.RESIZE_MODE_FIT
    }
}
