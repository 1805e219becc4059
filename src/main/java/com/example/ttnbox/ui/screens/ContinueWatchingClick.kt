/*
 * Binds one watch-progress entry to a click callback, exposing it as a no-argument action.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.WatchProgress

internal class ContinueWatchingClick(
  private val onItemClick: (WatchProgress) -> Unit,
  private val progress: WatchProgress,
) : () -> Unit {
  override fun invoke() {
    performClick()
  }

  fun performClick() {
    onItemClick.invoke(progress)
  }
}
