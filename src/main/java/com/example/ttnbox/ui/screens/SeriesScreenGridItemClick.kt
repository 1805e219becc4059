/*
 * Turns a tapped GridItem into a Series with toSeries, then passes that Series to onSeriesClick.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.GridItem

 class SeriesScreenGridItemClick(private val onSeriesClick: (Series) -> Unit) : (GridItem) -> Unit {
     override fun invoke(gridItem: GridItem) {
         val series = gridItem.toSeries()
         onSeriesClick.invoke(series)
     }
 }
