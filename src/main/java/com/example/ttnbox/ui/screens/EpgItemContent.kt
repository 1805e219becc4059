package com.example.ttnbox.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.example.ttnbox.data.model.ChannelProgram

/**
 * Item content of the EPG list: draws one EPGItem per program.
 */
class EpgItemContent(private val items: List<ChannelProgram>) {
    @Composable
    operator fun invoke(item: LazyItemScope, index: Int) {
        val program = items[index]
        EPGItem(program.timeRange, program.title, program.isLive)
    }
}
