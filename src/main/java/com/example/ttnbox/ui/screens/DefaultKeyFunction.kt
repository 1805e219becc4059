/*
 * A one-argument function that ignores its input and always returns null.
 */
package com.example.ttnbox.ui.screens

import kotlin.jvm.internal.Lambda

object DefaultKeyFunction : Lambda<Void?>(1), (Any?) -> Void? {
    override fun invoke(object1: Any?): Void? = null
}
