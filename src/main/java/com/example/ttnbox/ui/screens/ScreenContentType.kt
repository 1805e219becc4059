package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

class ScreenContentType(
    private val contentType: UnaryFunction<Any?, Any?>,
    private val items: List<Any?>
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
    /**
     * Index arrives boxed; a non-Number argument throws ClassCastException before lookup.
     */
    override fun invoke(o: Any?): Any? = invoke((o as Number).toInt())

    operator fun invoke(i: Int): Any? = contentType.invoke(items[i])
}
