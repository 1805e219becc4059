/*
 * Position-to-key adapter: the boxed Number form is unboxed, then key is applied to items[i].
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

class LegacyRowKey(
    private val key: UnaryFunction<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())

    operator fun invoke(i: Int): Any? = key.invoke(items[i])
}
