/*
 * Maps a grid index to a content type by applying the supplied contentType function to the item at
 * that index in items.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction
import kotlin.jvm.internal.Lambda

class SeriesGridContentType(
  private val contentType: UnaryFunction<Any?, Any?>,
  private val items: List<Any?>,
) : Lambda<Any?>(1), UnaryFunction<Any?, Any?> {
  override fun invoke(p1: Any?): Any? = invoke((p1 as Number).toInt())

  fun invoke(index: Int): Any? = contentType(items[index])
}
