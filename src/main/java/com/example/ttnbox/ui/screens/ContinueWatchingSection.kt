package com.example.ttnbox.ui.screens

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.WatchProgress

/**
 * Continue Watching Section Composable
 */
class ContinueWatchingSection(
    private val continueWatching: List<WatchProgress>,
    private val onContinueWatchingClick: (WatchProgress) -> Unit
) : (o_2, h_2, Int) -> Unit {
    override fun invoke(itemScope: o_2, composer: h_2, changed: Int) {
        // Returns only when bits 0x51 of changed equal exactly 0x10 and C() is true.
        if ((changed and 0x51) == 0x10 && (composer as l_2).C()) {
            composer.O()
            return
        }
        // No title or fallback here; an empty continueWatching list goes straight to
        // ContinueWatchingRow.
        ContinueWatchingRow(continueWatching, onContinueWatchingClick, null, composer, 8, 4)
    }
}
