/*
 * Builds lazy-list keys by passing each index and its item to key.
 */
package com.garvovex.quick.edit.music.widget

class AIViewItemKey(private val key: (Int, Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override operator fun invoke(index: Int): Any = key(index, items[index])
}
