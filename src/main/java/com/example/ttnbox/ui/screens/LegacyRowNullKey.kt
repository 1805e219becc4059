/*
 * Single-argument function whose result is always null, whatever it receives.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

object LegacyRowNullKey : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(o: Any?): Any? = null
}
