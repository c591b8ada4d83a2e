/*
 * Maps a list index to a content type computed from that index and its item.
 */
package com.garvovex.quick.edit.music.widget.lyric.serializable

class IndexedContentTypeLambda(private val contentType: (index: Int, item: Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(index, items[index])
    }
}
