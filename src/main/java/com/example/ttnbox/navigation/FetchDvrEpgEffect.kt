/*
 * Suspending wrapper that just invokes the given callback once, immediately.
 */
package com.example.ttnbox.navigation

suspend fun fetchDvrEpgEffect(onFetchDvrEpg: () -> Unit) {
    onFetchDvrEpg()
}
