/*
 * Keeps the close, play and trailer surface contents, each wrapped once with its own fixed key.
 * Reassigning a var changes what later reads return.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsMovieDetailScreen {

    internal var lambda1: Function3<*, *, *, *> = a_2(1342045305, MovieDetailScreenLambda1, false)

    internal var lambda2: Function3<*, *, *, *> = a_2(1602486346, MovieDetailScreenLambda2, false)

    internal var lambda3: Function3<*, *, *, *> = a_2(-737773311, MovieDetailScreenLambda3, false)
}
