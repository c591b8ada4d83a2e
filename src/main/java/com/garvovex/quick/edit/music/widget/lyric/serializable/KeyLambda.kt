/*
 * Maps a list index to the key of the item stored there.
 */
package com.garvovex.quick.edit.music.widget.lyric.serializable

class KeyLambda(private val key: (item: Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(items[index])
    }
}
