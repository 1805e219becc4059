/*
 * Draws one poster card in a movie category row. The movie at the given index goes to
 * MoviePosterCard with a MoviePosterClickAction bound to it, between composer.T with a fixed key
 * and composer.r(false).
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import app.function.QuaternaryFunction
import app.function.UnaryFunction
import com.example.ttnbox.data.model.Movie

class MovieCategoryRowItemRenderer(
        private val items: List<Movie>,
        private val onMovieClick: UnaryFunction<Movie, Unit>,
    ) : QuaternaryFunction<o_2, Int, h_2, Int, Unit> {
        override fun invoke(arg0: o_2, arg1: Int, arg2: h_2, arg3: Int) {
            var scope = arg0
            val index = arg1
            val composer = arg2 as l_2
            var composer2 = arg3
            if ((arg3 and 0x6) == 0) {
                composer2 = composer2 or (if (composer.f(scope)) 0x4 else 0x2)
            }
            if ((arg3 and 0x30) == 0) {
                composer2 = composer2 or (if (composer.d(index)) 0x20 else 0x10)
            }
            // Example: arg3 0x80 with composer.f and composer.d both false adds 0x2 and 0x10,
            // giving 0x92. Masked with 0x93 that stays 0x92, so the card is skipped only when
            // composer.C() is true.
            if ((composer2 and 0x93) != 0x92 || !composer.C()) {
                val movie = items[index]
                composer.T(1423028702)
                MoviePosterCard(
                    movie,
                    MoviePosterClickAction(onMovieClick, movie),
                    null,
                    composer,
                    8,
                    4,
                )
                composer.r(false)
            } else {
                composer.O()
            }
        }
    }
