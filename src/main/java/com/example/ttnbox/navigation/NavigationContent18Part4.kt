package com.example.ttnbox.navigation

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.g_2
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.ui.screens.LiveTvScreenContent

internal class NavigationContent18Part4(
    private val categories: List<CategoryResponse>,
    private val channels: List<ChannelResponse>,
    private val currentStreamUrl: String?,
    private val currentPlayingChannel: ChannelResponse?,
    private val isLiveTvFullscreen: Boolean,
    private val favoriteChannelIds: Set<Int>,
    private val onFetchChannelsByCategory: (Int?) -> Unit,
    private val onGenerateStream: (ChannelResponse) -> Unit,
    private val onToggleFavorite: (ChannelResponse, ChannelResponse) -> Unit,
    private val onLiveTvFullscreenChange: (Boolean) -> Unit,
    private val onClearStream: () -> Unit,
    private val navController: NavHostController
) : (AnimatedContentScope, NavBackStackEntry, Composer, Int) -> Unit {
    override fun invoke(
        scope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry,
        parentComposer: Composer,
        changedFlags: Int
    ) {
        // A missing argument bundle gives directPlay false. Bundle.getInt returns 0 for an absent
        // key, so a missing categoryId becomes 0 rather than null. Only a stored negative value
        // turns into null.
        val directPlay: Boolean = backStackEntry.arguments
            ?.getBoolean("directPlay") ?: false
        // Negative category ids mean "no category selected"
        val categoryId: Int? = backStackEntry.arguments
            ?.getInt("categoryId")
            ?.takeIf { it >= 0 }
        val composer: ComposerImpl = parentComposer as ComposerImpl
        // Each composer.T here is closed by its own composer.r(false) before the next one opens.
        // The three blocks use distinct keys and each is tied to one callback.
        composer.T(2047798084)
        val invalid: Boolean = composer.f(this.onFetchChannelsByCategory)
        val it: Any? = composer.K()
        val onCategorySelected: (CategoryResponse?) -> Unit
        // A new wrapper is built only when invalid is true or it is g_2.a. Otherwise the held
        // value is cast back and reused, so its stored type must match the declared lambda type.
        if (invalid || it === g_2.a) {
            // A null category forwards a null id to the fetch callback.
            val value: (CategoryResponse?) -> Unit = { category ->
                this.onFetchChannelsByCategory.invoke(category?.id)
            }
            composer.f0(value)
            onCategorySelected = value
        } else {
            onCategorySelected = it as (CategoryResponse?) -> Unit
        }
        composer.r(false)
        // Selecting a channel from the list has no extra action on this route
        val value2: (ChannelResponse) -> Unit = { _ -> }
        composer.T(2047806133)
        val invalid2: Boolean = composer.f(this.onGenerateStream)
        val it2: Any? = composer.K()
        val onGenerateStream: (ChannelResponse) -> Unit
        if (invalid2 || it2 === g_2.a) {
            val value3: (ChannelResponse) -> Unit = { channel ->
                this.onGenerateStream.invoke(channel)
            }
            composer.f0(value3)
            onGenerateStream = value3
        } else {
            onGenerateStream = it2 as (ChannelResponse) -> Unit
        }
        composer.r(false)
        composer.T(2047811523)
        val invalid3: Boolean = composer.f(this.onLiveTvFullscreenChange)
        val it3: Any? = composer.K()
        val onFullscreenChange: (Boolean) -> Unit
        if (invalid3 || it3 === g_2.a) {
            val value4: (Boolean) -> Unit = { fullscreen ->
                this.onLiveTvFullscreenChange.invoke(fullscreen)
            }
            composer.f0(value4)
            onFullscreenChange = value4
        } else {
            onFullscreenChange = it3 as (Boolean) -> Unit
        }
        composer.r(false)
        // onToggleFavorite is passed through unwrapped. onBack is rebuilt on every call, always
        // clears the stream first, and calls navController.j only for a direct-play entry.
        LiveTvScreenContent(
            categories = this.categories,
            channels = this.channels,
            currentStreamUrl = this.currentStreamUrl,
            currentPlayingChannel = this.currentPlayingChannel,
            currentCategoryId = categoryId,
            isLiveTvFullscreen = this.isLiveTvFullscreen,
            favoriteChannelIds = this.favoriteChannelIds,
            onCategorySelected = onCategorySelected,
            onPlayChannel = value2,
            onGenerateStream = onGenerateStream,
            onToggleFavorite = this.onToggleFavorite,
            onFullscreenChange = onFullscreenChange,
            onBack = {
                this.onClearStream.invoke()
                if (directPlay) this.navController.j()
            },
            modifier = null,
            composer = composer,
            changed = (ChannelResponse.`$stable` shl 9) or 0x6200048,
            changed1 = 0,
            changed2 = 8192
        )
    }
}
