/*
 * Starts the home-page and category fetches at the same time and waits for both. If either one
 * throws, the exception is not rethrown: it is logged and the shared flag is set instead.
 */
package com.example.ttnbox

import com.example.ttnbox.utils.ProductionLogger
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

private suspend fun MainActivity.homePageJob() {
    fetchHomePageAsync()
}

private suspend fun MainActivity.categoriesJob() {
    fetchCategoriesAsync()
}

internal suspend fun CoroutineScope.loadHomeAndCategories(activity: MainActivity, loadingFailed: Ref.BooleanRef): Any =
    try {
        // Home page and categories load concurrently
        awaitAll(
            async { activity.homePageJob() },
            async { activity.categoriesJob() }
        )
    } catch (e: Exception) {
        ProductionLogger.e(
            "MainActivity",
            "Data loading failed: ${e.message}"
        )
        // This flag is the only failure signal. The expression's value is either the awaited
        // result list or Unit from this branch.
        loadingFailed.element = true
    }
