/*
 * Supplies the same buffering-indicator AnimatedVisibility content as
 * VideoBufferingIndicatorLambda1, as a separate shared INSTANCE wrapped as lambda_2.
 */
package com.example.ttnbox.ui.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer

// Content of an AnimatedVisibility block that shows the buffering indicator.
internal class VideoBufferingIndicatorLambda2 : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    override fun invoke(AnimatedVisibility: AnimatedVisibilityScope, composer: Composer, changed: Int) {
        // Like Lambda1, it ignores the scope and changed bits and always passes 0.
        VideoPlayerKt.BufferingIndicator(composer, 0)
    }

    companion object {
        @JvmField
        val INSTANCE = VideoBufferingIndicatorLambda2()
    }
}
