/*
 * A one-argument function that ignores its argument and always returns null.
 */
package com.example.ttnbox.ui.screens

import kotlin.jvm.internal.Lambda

object ApiGridNullKey : Lambda<Nothing?>(1), (Any?) -> Nothing? {
  override fun invoke(item: Any?): Nothing? = null
}
