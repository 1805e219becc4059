/*
 * Supplies AnimatedVisibility content that draws the buffering indicator through one shared
 * INSTANCE, which ComposableSingletons wraps as lambda_1.
 */
package com.example.ttnbox.ui.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

// Content of an AnimatedVisibility block that shows the buffering indicator.
internal class VideoBufferingIndicatorLambda1 : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(AnimatedVisibility: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Ignores the scope and the incoming changed bits, and always passes 0 to
        // BufferingIndicator.
        VideoPlayerKt.BufferingIndicator(composer, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = VideoBufferingIndicatorLambda1()
    }
}
