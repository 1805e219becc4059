/*
 * Provides the Clear Cache row and the coroutine that clears the cache. Two MutableStates shared
 * with the caller drive the row. While isClearing is true, the subtitle and button read
 * Clearing... and the button is disabled. Otherwise, cacheSize fills the subtitle. Pressing the
 * button launches work in the caller's scope that raises isClearing, asks SettingsManager to clear
 * the cache, and shows a short Toast with the result. On success it also refreshes the size, and
 * it then lowers isClearing.
 */
package com.example.ttnbox.ui.screens

import android.content.Context
import android.widget.Toast
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.example.ttnbox.utils.SettingsManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ClearCacheItem(
    private val isClearing: MutableState<Boolean>,
    private val cacheSize: MutableState<String>,
    private val scope: CoroutineScope,
    private val context: Context
) {

    @Composable
    operator fun invoke(itemScope: LazyItemScope) {
        // For example, if cacheSize holds 12 MB, the idle subtitle reads Free up space (12 MB).
        val subtitle: String = if (generalIsClearingValue(isClearing)) "Clearing..."
        else "Free up space (" + generalCacheSizeValue(cacheSize) + ")"
        val buttonText: String = if (!generalIsClearingValue(isClearing)) "Clear Now" else "Clearing..."
        val enabled = !generalIsClearingValue(isClearing)
        SettingsItemWithButton(
            "Clear Cache",
            subtitle,
            buttonText,
            enabled,
            false,
            { launchClearCache(scope, context, isClearing, cacheSize) }
        )
    }

    companion object {

        fun launchClearCache(
            scope: CoroutineScope,
            context: Context,
            isClearing: MutableState<Boolean>,
            cacheSize: MutableState<String>
        ): Unit {
            // launch returns at once, so the click handler never waits for the clear to finish.
            scope.launch {
                setGeneralIsClearingValue(isClearing, true)
                val cleared = SettingsManager.clearCache(context)
                // On failure, cacheSize is left unchanged, so the subtitle keeps showing the old
                // size.
                if (!cleared) {
                    // The duration 0 is Toast.LENGTH_SHORT.
                    Toast.makeText(context, "Failed to clear cache", 0).show()
                } else {
                    Toast.makeText(context, "Cache cleared successfully", 0).show()
                    // Refresh the displayed size after a successful clear
                    val size = SettingsManager.getCacheSize(context)
                    setGeneralCacheSizeValue(
                        cacheSize, SettingsManager.formatCacheSize(size)
                    )
                }
                // Lowering isClearing after both branches enables the button again, whatever the
                // result.
                setGeneralIsClearingValue(isClearing, false)
            }
            return Unit
        }
    }
}
