/*
 * Turns a lazy-list index into an item key by passing items[index] to the wrapped key callback.
 */
package com.garvovex.quick.edit.music.ui.theme

class MediaLibraryItemKey(private val key: Callbacks.ValueCallback, private val items: List<Any?>) : Callbacks.ValueCallback {
    override fun invoke(argument: Any?): Any? {
        return invoke((argument as Number).toInt())
    }

    fun invoke(index: Int): Any? {
        return key.invoke(items.get(index))
    }
}
