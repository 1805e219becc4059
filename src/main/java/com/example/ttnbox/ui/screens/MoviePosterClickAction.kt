/*
 * Click action fixed to one movie: invoke and onClick both pass that stored movie to onMovieClick,
 * once per call.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import app.function.VoidAction
import com.example.ttnbox.data.model.Movie

internal class MoviePosterClickAction(
    private val onMovieClick: UnaryFunction<Movie, Unit>,
    private val movie: Movie,
) : VoidAction {
    override fun invoke() {
        onClick()
    }

    fun onClick() {
        val movie = movie
        onMovieClick.invoke(movie)
    }
}
