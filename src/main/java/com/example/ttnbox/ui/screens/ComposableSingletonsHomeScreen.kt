package com.example.ttnbox.ui.screens

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsHomeScreen {

    /**
     * Both objects hold no state, and each entry passes its own first integer.
     */
    internal var lambda1: Function3<*, *, *, *> = a_2(1605603028, HomeScreenLambda1, false)

    internal var lambda2: Function3<*, *, *, *> = a_2(-1116031541, HomeScreenLambda2, false)
}
