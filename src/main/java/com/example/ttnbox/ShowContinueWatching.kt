/*
 * Publishes the given progress list as the new continue-watching value, replacing the previous
 * one, and logs its size.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.WatchProgress
import com.example.ttnbox.utils.ProductionLogger

internal fun showContinueWatching(activity: MainActivity, items: List<WatchProgress>) {
    activity._continueWatching.value = items
    ProductionLogger.d("MainActivity", "Continue watching loaded: ${items.size} items")
}
