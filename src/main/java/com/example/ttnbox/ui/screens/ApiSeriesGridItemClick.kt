/*
 * Binds one GridItem to a click handler, so a no-argument click passes that item to onSeriesClick.
 */
package com.example.ttnbox.ui.screens

import com.example.ttnbox.data.model.GridItem

 class ApiSeriesGridItemClick(private val onSeriesClick: (GridItem) -> Unit, private val item: GridItem) : () -> Unit {
     override fun invoke() {
         onSeriesClick.invoke(item)
     }
 }
