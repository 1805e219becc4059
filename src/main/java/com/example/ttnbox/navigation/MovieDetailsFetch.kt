package com.example.ttnbox.navigation

/**
 * Selects the movie and ensures subtitles are available by fetching details if necessary.
 */
internal fun selectLoadedMovie(
    onSelectMovie: (com.example.ttnbox.data.model.Movie) -> kotlin.Unit,
    loadedMovie: com.example.ttnbox.data.model.Movie?
): kotlin.Unit {
    // A null result leaves the current selection untouched.
    loadedMovie?.let {
        onSelectMovie(it)
    }
    return kotlin.Unit
}

internal fun fetchMovieDetailsIfNoSubtitles(
    selectedMovie: com.example.ttnbox.data.model.Movie?,
    itemId: Int,
    onFetchMovieDetails: (Int, (com.example.ttnbox.data.model.Movie?) -> kotlin.Unit) -> kotlin.Unit,
    onSelectMovie: (com.example.ttnbox.data.model.Movie) -> kotlin.Unit
) {
    // Only fetch if we don't have subtitles
    if (selectedMovie?.subtitles.isNullOrEmpty()) {
        // A null selected movie also triggers the fetch, since its subtitles count as missing.
        onFetchMovieDetails(itemId, { loadedMovie: com.example.ttnbox.data.model.Movie? ->
            selectLoadedMovie(onSelectMovie, loadedMovie)
        })
    }
}
