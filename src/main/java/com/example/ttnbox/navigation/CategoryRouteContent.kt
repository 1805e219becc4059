package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.example.ttnbox.data.model.CategoryResponse
import com.example.ttnbox.data.model.ChannelResponse
import com.example.ttnbox.ui.screens.CategoryScreen

internal class CategoryRouteContent(
    private val categories: List<CategoryResponse>,
    private val channels: List<ChannelResponse>,
    private val favoriteChannelIds: Set<Int>,
    private val navController: NavHostController,
    private val onPlayChannel: (ChannelResponse) -> Unit
) {
    /**
     * categoryId and raw come from the route's arguments; the back stack entry keeps the focused
     * channel in its saved state.
     */
    @Composable
    operator fun invoke(
        categoryId: Int,
        raw: String?,
        backStackEntry: NavBackStackEntry
    ) {
        // Category 0 is the only id that skips filtering below and shows every channel.
        // Underscores in the route argument come back as spaces, so "Kids_TV" shows as "Kids TV".
        // A null name shows "All".
        val categoryName: String =
            if (raw != null) raw.replace("_", " ") else "All"
        // An id absent from the loaded categories still gets a screen, built from the id and the
        // name taken from the route.
        val category: CategoryResponse =
            this.categories.firstOrNull { it.id == categoryId }
                ?: CategoryResponse(categoryId, categoryName)
        // Channels without a positive order number go to the end
        val sortedChannels: List<ChannelResponse> =
            if (categoryId == 0) {
                // sortedBy is stable, so channels pushed to the end keep their list order among
                // themselves. For example, orders 3, 0, 1, -2 sort to 1, 3, 0, -2.
                this.channels
                    .sortedBy { channel ->
                        if (channel.orderNumber <= 0) Int.MAX_VALUE else channel.orderNumber
                    }
            } else {
                this.channels
                    .filter { channel ->
                        channel.category_id == categoryId
                    }
                    .sortedBy { channel ->
                        if (channel.orderNumber <= 0) Int.MAX_VALUE else channel.orderNumber
                    }
            }
        // This is null on first entry. It is written on each click and through onChannelFocused, so
        // returning to this entry restores the focused channel.
        val focusedChannelId: Int? =
            backStackEntry.savedStateHandle.get<Int>("focusedChannelId")
        CategoryScreen(
            category = category,
            channels = sortedChannels,
            onBackClick = { this.navController.popBackStack() },
            onChannelClick = { channel: ChannelResponse ->
                backStackEntry.savedStateHandle.set("focusedChannelId", channel.id)
                this.onPlayChannel.invoke(channel)
            },
            favoriteChannelIds = this.favoriteChannelIds,
            lastSelectedChannelId = focusedChannelId,
            onChannelFocused = { channelId: Int ->
                backStackEntry.savedStateHandle.set("focusedChannelId", channelId)
            }
        )
    }
}
