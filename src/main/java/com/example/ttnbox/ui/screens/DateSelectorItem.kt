/*
 * Renders one date as a DatePill. The date string at index is formatted into a label pair, and the
 * pill is marked selected only when index equals selectedIndex. A remembered click reports index
 * back through onDateSelected by way of onDateSelect.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

internal class DateSelectorItem(
    private val dates: List<String>,
    private val selectedIndex: Int,
    private val onDateSelected: (Int) -> Unit
) {
    @Composable
    operator fun invoke(scope: TvLazyListItemScope, index: Int) {
        val date = dates[index]
        // The pair's first and second values become the pill's two text arguments, in that order.
        val label = formatDateLabel(date)
        val isSelected = selectedIndex == index
        // Rebuild the action when onDateSelected or the index changes.
        val onClick = remember(onDateSelected, index) { { onDateSelect(index, onDateSelected) } }
        DatePill(label.first, label.second, isSelected, onClick)
    }
    companion object {
        @JvmStatic
        fun onDateSelect(i: Int, c: (Int) -> Unit) {
            c.invoke(i)
        }
    }
}
