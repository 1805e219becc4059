/*
 * Stores the movies page and swaps in its grids.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.HomePageResponse

internal fun MainActivity.applyMoviesPage(moviesData: HomePageResponse) =
    moviesData.let { data ->
        moviesPageData.value = data
        // Null grids leave the list empty.
        moviesPageGrids.clear()
        data.grids?.let { moviesPageGrids.addAll(it) }
    }
