/*
 * Handles a favorite toggle that threw instead of returning a response: it logs the exception
 * message and shows a failure toast.
 */
package com.example.ttnbox

import android.widget.Toast

import com.example.ttnbox.utils.ProductionLogger

internal fun MainActivity.reportFavoriteToggleFailure(e: Exception) {
    ProductionLogger.e("MainActivity", "Favorite toggle error: ${e.message}")
    Toast.makeText(this, "Failed to update favorites", Toast.LENGTH_SHORT).show()
}
