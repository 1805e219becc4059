/*
 * Logs a failed movie stream request with the exception message and tells the user through a short
 * toast.
 */
package com.example.ttnbox

import android.widget.Toast

import com.example.ttnbox.utils.ProductionLogger

private fun MainActivity.reportMovieStreamError(e: Exception) {
    ProductionLogger.e("MainActivity", "Movie stream request error: ${e.message}")
    Toast.makeText(this, "Failed to load stream", Toast.LENGTH_SHORT).show()
}
