package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

/**
 * Key function that always returns null, whatever item it receives.
 */
object ChannelRowNullKey : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(o: Any?): Any? = null
}
