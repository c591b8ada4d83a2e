/*
 * Returns null for every index, giving all rows one shared content type.
 */
package com.garvovex.quick.edit.music.widget

class AIViewItemType(private val items: List<Any?>) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
