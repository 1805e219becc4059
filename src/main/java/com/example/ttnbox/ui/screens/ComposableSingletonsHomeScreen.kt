package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsHomeScreen {

    /**
     * Both objects hold no state.
     */
    internal var lambda1: @Composable BoxScope.() -> Unit = { HomeScreenLambda1() }

    internal var lambda2: @Composable BoxScope.() -> Unit = { HomeScreenLambda2() }
}
