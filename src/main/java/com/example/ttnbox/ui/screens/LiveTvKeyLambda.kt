/*
 * Turns a per-category key function for live TV into one taking a list index.
 */
package com.example.ttnbox.ui.screens

import kotlin.jvm.internal.Lambda

internal class LiveTvKeyLambda(
    private val key: (LiveTvCategory) -> Any,
    private val items: List<LiveTvCategory>,
) : Lambda<Any>(1), (Int) -> Any {
  override fun invoke(index: Int): Any = key.invoke(items[index])
}
