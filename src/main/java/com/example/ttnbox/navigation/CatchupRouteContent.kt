/*
 * Runs the catchup screen. On first composition it starts the DVR EPG fetch, then passes the
 * current EPG data and loading flag to the screen. Program taps are forwarded to the play
 * callback.
 */
package com.example.ttnbox.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

import com.example.ttnbox.data.model.DvrEpgData
import com.example.ttnbox.data.model.DvrProgram
import com.example.ttnbox.ui.screens.CatchupScreenContent

/**
 * 渲染回放页面内容，并在进入页面时触发 DVR EPG 拉取。
 */
class CatchupRouteContent(
    private val onFetchDvrEpg: () -> Unit,
    private val dvrEpgData: DvrEpgData?,
    private val isDvrEpgLoading: Boolean,
    private val onPlayDvrProgram: (DvrProgram) -> Unit,
) {
    @Composable
    operator fun invoke() {
        // Keyed on Unit, so the fetch starts once when this content enters composition and is not
        // repeated on recomposition.
        LaunchedEffect(Unit) {
            fetchDvrEpgEffect(onFetchDvrEpg)
        }
        CatchupScreenContent(
            dvrEpgData,
            isDvrEpgLoading,
            { program ->
                // 只播放带有播放地址的节目
                if (!program.streamUrl.isNullOrEmpty()) {
                    // Programs with a null or empty stream URL are silently ignored, so the play
                    // callback never sees an unplayable program.
                    onPlayDvrProgram(program)
                }
            }
        )
    }
}
