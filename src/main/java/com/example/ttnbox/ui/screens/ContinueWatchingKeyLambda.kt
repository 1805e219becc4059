/*
 * Turns a per-entry key function for watch progress into one taking a list index.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.WatchProgress
import kotlin.jvm.internal.Lambda

class ContinueWatchingKeyLambda(
    private val key: (WatchProgress) -> Any,
    private val items: List<WatchProgress>,
) : Lambda<Any>(1), (Int) -> Any {
  override fun invoke(index: Int): Any = key.invoke(items[index])
}
