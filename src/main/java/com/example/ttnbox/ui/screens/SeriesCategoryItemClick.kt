package com.example.ttnbox.ui.screens

 /**
  * Holds one Series so a no-argument click passes it to onSeriesClick.
  */
 class SeriesCategoryItemClick(private val onSeriesClick: (Series) -> Unit, private val series: Series) : () -> Unit {
     override fun invoke() {
         onSeriesClick.invoke(series)
     }
 }
