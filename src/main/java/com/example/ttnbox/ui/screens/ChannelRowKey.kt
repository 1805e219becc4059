/*
 * Looks up the key of items[i] for an index, given either as Int or as a boxed Number that is
 * unboxed first.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

class ChannelRowKey(
    private val key: UnaryFunction<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())

    operator fun invoke(i: Int): Any? = key.invoke(items[i])
}
