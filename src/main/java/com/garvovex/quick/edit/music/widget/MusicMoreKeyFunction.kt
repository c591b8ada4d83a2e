/*
 * Turns an (index, item) key lambda into an index-only one over the array.
 */
package com.garvovex.quick.edit.music.widget

class MusicMoreKeyFunction(
    private val key: (Int, Any?) -> Any,
    private val items: Array<out Any?>,
) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
