package com.example.ttnbox

import com.example.ttnbox.data.model.HomePageResponse

internal fun MainActivity.applyMoviesPage(moviesData: HomePageResponse) =
    moviesData.let { data ->
        _moviesPageData.value = data
        // Grids are replaced, not merged; null grids leave the list empty.
        _moviesPageGrids.clear()
        data.grids?.let { _moviesPageGrids.addAll(it) }
    }
