package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.ui.screens.LiveTvScreenContent

internal class LiveTvRouteContent(
    private val categories: List<CategoryResponse>,
    private val channels: List<ChannelResponse>,
    private val currentStreamUrl: String?,
    private val currentPlayingChannel: ChannelResponse?,
    private val isLiveTvFullscreen: Boolean,
    private val favoriteChannelIds: Set<Int>,
    private val onFetchChannelsByCategory: (Int) -> Unit,
    private val onGenerateStream: (ChannelResponse) -> Unit,
    private val onToggleFavorite: (Int, Boolean) -> Unit,
    private val onLiveTvFullscreenChange: (Boolean) -> Unit,
    private val onClearStream: () -> Unit,
    private val navController: NavHostController
) {
    @Composable
    operator fun invoke(directPlay: Boolean, categoryIdArgument: Int) {
        // Negative category ids mean "no category selected"
        val categoryId: Int? = categoryIdArgument.takeIf { it >= 0 }
        // The three wrappers are remembered apart, each tied to one callback.
        val onCategorySelected: (CategoryResponse?) -> Unit = remember(this.onFetchChannelsByCategory) {
            // A null category forwards -1, the route's id for no category (all channels).
            { category -> this.onFetchChannelsByCategory.invoke(category?.id ?: -1) }
        }
        // Selecting a channel from the list has no extra action on this route
        val onPlayChannel: (ChannelResponse) -> Unit = { _ -> }
        val onGenerateStream: (ChannelResponse) -> Unit = remember(this.onGenerateStream) {
            { channel -> this.onGenerateStream.invoke(channel) }
        }
        val onFullscreenChange: (Boolean) -> Unit = remember(this.onLiveTvFullscreenChange) {
            { fullscreen -> this.onLiveTvFullscreenChange.invoke(fullscreen) }
        }
        // onToggleFavorite is passed through unwrapped. onBack is rebuilt on every call, always
        // clears the stream first, and leaves the screen only for a direct-play entry.
        LiveTvScreenContent(
            categories = this.categories,
            channels = this.channels,
            currentStreamUrl = this.currentStreamUrl,
            currentPlayingChannel = this.currentPlayingChannel,
            currentCategoryId = categoryId,
            isLiveTvFullscreen = this.isLiveTvFullscreen,
            favoriteChannelIds = this.favoriteChannelIds,
            onCategorySelected = onCategorySelected,
            onPlayChannel = onPlayChannel,
            onGenerateStream = onGenerateStream,
            onToggleFavorite = this.onToggleFavorite,
            onFullscreenChange = onFullscreenChange,
            onBack = {
                this.onClearStream.invoke()
                if (directPlay) this.navController.popBackStack()
            }
        )
    }
}
