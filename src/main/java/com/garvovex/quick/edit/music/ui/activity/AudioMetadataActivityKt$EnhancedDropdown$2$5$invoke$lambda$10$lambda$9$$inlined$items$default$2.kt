/*
 * Turns a per-item key function into a lookup by index; an index outside the list throws.
 */
package com.garvovex.quick.edit.music.ui.activity

class EnhancedDropdownItemsKey(private val key: (Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
