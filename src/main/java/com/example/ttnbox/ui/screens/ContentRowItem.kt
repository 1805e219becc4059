/*
 * Wraps a composable lambda so invoking the wrapper renders that content.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable

internal class ContentRowItem(
  private val content: @Composable () -> Unit,
) {
  @Composable
  operator fun invoke() {
    content()
  }
}
