/*
 * Holds three fields, each built once at init by passing a number, one MoviesScreenLambda object
 * and false to a_2.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsMoviesScreen {
    internal var lambda_1: Function3<*, *, *, *> = a_2(300458321, MoviesScreenLambda1, false)
    internal var lambda_2: Function3<*, *, *, *> = a_2(846188615, MoviesScreenLambda2, false)
    internal var lambda_3: Function3<*, *, *, *> = a_2(-1638959544, MoviesScreenLambda3, false)
}
