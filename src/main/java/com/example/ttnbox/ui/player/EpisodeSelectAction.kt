/*
 * Binds one episode to the selection callback as a no-argument click action, passing that episode
 * on each invoke.
 */
package com.example.ttnbox.ui.player

import com.example.ttnbox.data.model.SeriesEpisode

internal class EpisodeSelectAction(
    private val onEpisodeSelected: (SeriesEpisode) -> Unit,
    private val episode: SeriesEpisode
) : () -> Unit {
    override fun invoke() {
        onEpisodeSelected.invoke(episode)
    }
}
