/*
 * Delegates to the activity's fetchCategoriesAsync and suspends until that call returns.
 */
package com.example.ttnbox

import kotlinx.coroutines.CoroutineScope

private class MainActivityLoadAllHomeData2CategoriesJob1(
    private val activity: MainActivity
) {

    operator suspend fun invoke(scope: CoroutineScope) {
        activity.fetchCategoriesAsync()
    }
}
