/*
 * Turns a per-item key function into one taking a list index, looking the item up in items.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.GridItem
import kotlin.jvm.internal.Lambda

class ApiGridKeyLambda(
    private val key: (GridItem) -> Any,
    private val items: List<GridItem>,
) : Lambda<Any>(1), (Int) -> Any {
  override fun invoke(index: Int): Any = key.invoke(items[index])
}
