/*
 * A key function that returns null whatever item it is given.
 */
package com.example.ttnbox.ui.screens

 object ApiSeriesGridNoKey : (Any?) -> Any? {
     override fun invoke(item: Any?): Any? {
         return null
     }
 }
