/*
 * Its invoke either takes the early branch or makes one g_2.c call built from Modifier and 50.
 */
package com.example.ttnbox.ui.screens

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import androidx.tv.foundation.lazy.list.TvLazyListItemScope

// List item that only holds a spacer
internal object MoviesScreenLambda1 : (TvLazyListItemScope, Composer, Int) -> Unit {
    override fun invoke(scope: TvLazyListItemScope, composer: Composer, changed: Int) {
        // The cast sits inside the condition, so it runs only once the masked bits equal 0x10,
        // e.g. changed = 0x12.
        if ((changed and 0x51) == 0x10 && (composer as ComposerImpl).C()) {
            composer.O()
        } else {
            androidx.compose.foundation.layout.g_2.c(composer, androidx.compose.foundation.layout.g_2.m(Modifier, 50))
        }
    }
}
