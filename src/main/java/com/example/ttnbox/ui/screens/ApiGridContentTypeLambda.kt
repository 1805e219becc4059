/*
 * Turns a per-item content-type function into one taking a list index.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.GridItem
import kotlin.jvm.internal.Lambda

class ApiGridContentTypeLambda(
    private val contentType: (GridItem) -> Any?,
    private val items: List<GridItem>,
) : Lambda<Any?>(1), (Int) -> Any? {
  /**
   * Throws if index is outside items.
   */
  override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
