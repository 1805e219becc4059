/*
 * Loads one page of movies into the shared list; a failure only logs and leaves the list
 * unchanged.
 */
package com.example.ttnbox

import com.example.ttnbox.data.model.Movie
import com.example.ttnbox.utils.ProductionLogger

import retrofit2.Response

internal fun MainActivity.applyMoviesResponse(response: Response<List<Movie>>, page: Int) {
    // Read once into a local so the null check smart-casts newMovies inside the branch.
    val newMovies = response.body()
    if (response.isSuccessful && newMovies != null) {
        // The first page replaces the list, later pages append to it
        if (page == 1)
            movies.clear()
        movies.addAll(newMovies)
        ProductionLogger.d("MainActivity", "Movies loaded: ${newMovies.size}")
    } else {
        ProductionLogger.e("MainActivity", "Movies error: ${response.code()}")
    }
}
