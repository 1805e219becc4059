/*
 * Single-argument function that ignores its input and always returns null.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

object LegacyNullKey : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(o: Any?): Any? = null
}
