/*
 * Index-based content-type function: a boxed Number index is unboxed, and the element of items at
 * that index is passed to contentType.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

class LegacyContentType(
    private val contentType: UnaryFunction<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())

    operator fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
