/*
 * Returns key applied to the item at the given index; an index outside items fails.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction

class MovieCategoryRowKeySelector(
        private val key: UnaryFunction<Any?, Any?>,
        private val items: List<*>,
    ) : UnaryFunction<Int, Any?> {
        override fun invoke(index: Int): Any? {
            return key.invoke(items[index])
        }
    }
