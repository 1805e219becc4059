package com.example.ttnbox.ui.screens

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsSearchScreen {
    /**
     * The wrapper is built once at init; its key differs from the keys used by the other screens'
     * singletons.
     */
    internal var lambda_1: Function3<*, *, *, *> = a_2(-396296209, SearchScreenLambda1, false)
}
