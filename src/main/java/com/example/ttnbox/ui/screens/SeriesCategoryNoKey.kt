package com.example.ttnbox.ui.screens

 /**
  * A key function that returns null whatever item it is given.
  */
 object SeriesCategoryNoKey : (Any?) -> Any? {
     override fun invoke(item: Any?): Any? {
         return null
     }
 }
