/*
 * Turns a per-entry content-type function for watch progress into one taking a list index.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.WatchProgress
import kotlin.jvm.internal.Lambda

class ContinueWatchingContentTypeLambda(
    private val contentType: (WatchProgress) -> Any?,
    private val items: List<WatchProgress>,
) : Lambda<Any?>(1), (Int) -> Any? {
  override fun invoke(index: Int): Any? = contentType.invoke(items[index])
}
