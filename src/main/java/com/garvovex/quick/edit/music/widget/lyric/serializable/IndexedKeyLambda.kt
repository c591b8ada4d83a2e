/*
 * Maps a list index to a key computed from that index and its item.
 */
package com.garvovex.quick.edit.music.widget.lyric.serializable

class IndexedKeyLambda(private val key: (index: Int, item: Any?) -> Any, private val items: List<Any?>) : (Int) -> Any {
    override fun invoke(index: Int): Any {
        return key.invoke(index, items[index])
    }
}
