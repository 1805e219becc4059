package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

class ChannelRowContentType(
    private val contentType: UnaryFunction<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())

    /**
     * Applies contentType to the item itself; an out-of-range index throws.
     */
    operator fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
