/*
 * A process-wide single slot for passing a list along: setItems replaces it, hasItems checks it,
 * and takeItems returns it and empties the slot, so a second take gets null.
 */
package com.galbeto.fauna.kotlin.base

enum class DataHolder {

    INSTANCE;

    private var items: List<*>? = null;


    companion object {
        @JvmStatic
        fun takeItems(): List<*>? {
            val listItem = INSTANCE.items
            INSTANCE.items = null
            return listItem
        }

        @JvmStatic
        fun setItems(items: List<*>?) {
            INSTANCE.items = items
        }

        @JvmStatic
        fun hasItems() = INSTANCE.items != null

    }

}
