/*
 * Holds two shared composable lambdas that wrap the INSTANCE singletons of the two
 * buffering-indicator content classes, so one object per lambda can be reused wherever that
 * AnimatedVisibility content is needed.
 */
package com.example.ttnbox.ui.player

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

// Shared, untracked composable lambdas keyed by their Compose group keys.
object `ComposableSingletons$VideoPlayerKt` {

    /**
     * Because this is a mutable var, reassigning it changes what the matching getter returns.
     */
    @JvmField
    var lambda_1: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        ComposableLambdaImpl(-825848119, VideoBufferingIndicatorLambda1.INSTANCE, false)

    @JvmField
    var lambda_2: Function3<AnimatedVisibilityScope, Composer, Int, Unit> =
        ComposableLambdaImpl(209988692, VideoBufferingIndicatorLambda2.INSTANCE, false)

    fun `getLambda_1$app_release`(): Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
        return lambda_1
    }

    fun `getLambda_2$app_release`(): Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
        return lambda_2
    }
}
