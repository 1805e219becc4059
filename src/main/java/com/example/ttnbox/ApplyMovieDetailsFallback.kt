/*
 * Reports a failed movie-details load by passing null to the callback.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.Movie

internal fun applyMovieDetailsFallback(onMovieLoaded: (Movie?) -> Unit) {
    onMovieLoaded(null)
}
