package com.example.ttnbox.ui.screens

import androidx.compose.runtime.h_2
import androidx.compose.runtime.l_2
import androidx.tv.foundation.lazy.list.o_2
import com.example.ttnbox.data.model.SeriesDetails

internal class SeriesDetailCastItem(
    private val seriesDetails: SeriesDetails
) : (o_2, h_2, Int) -> Unit {
    override fun invoke(itemScope: o_2, composer: h_2, changed: Int): Unit {
        if ((changed and 81) == 16 && (composer as l_2).C()) {
            composer.O()
        } else {
            // A null actors value throws NullPointerException here, so this item must only be
            // added when actors is set.
            val actors: String = seriesDetails.actors!!
            CastSection(actors, composer, 0)
        }
    }
}
