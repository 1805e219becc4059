/*
 * Exposes the Watch and My List button bodies as reassignable composable lambdas, each calling its
 * matching content object.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

object ComposableSingletonsHomeScreen {

    /**
     * Both objects hold no state.
     */
    internal var watchButtonContent: @Composable BoxScope.() -> Unit = { HomeWatchButtonContent() }

    internal var myListButtonContent: @Composable BoxScope.() -> Unit = { HomeMyListButtonContent() }
}
