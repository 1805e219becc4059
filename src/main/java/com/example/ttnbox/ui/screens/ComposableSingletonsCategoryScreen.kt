/*
 * Holds the back-row content from CategoryScreenLambda1, wrapped once under a fixed key.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.internal.a_2

object ComposableSingletonsCategoryScreen {

    internal var lambda1: Function3<*, *, *, *> = a_2(-1354033544, CategoryScreenLambda1, false)
}
