/*
 * Shows a short toast that names only the exception's simple class name.
 */
package com.example.ttnbox

import android.widget.Toast

suspend fun reportMovieStreamError(activity: MainActivity, e: Exception) {
    val name = e.javaClass.simpleName
    Toast.makeText(activity, "Error: " + name, 0).show()
}
