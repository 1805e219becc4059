/*
 * Returns contentType applied to the item at the given index; the index must lie within items.
 */
package com.example.ttnbox.ui.screens

import app.function.UnaryFunction

class MovieCategoryRowContentTypeSelector(
        private val contentType: UnaryFunction<Any?, Any?>,
        private val items: List<*>,
    ) : UnaryFunction<Int, Any?> {
        override fun invoke(index: Int): Any? {
            return contentType.invoke(items[index])
        }
    }
