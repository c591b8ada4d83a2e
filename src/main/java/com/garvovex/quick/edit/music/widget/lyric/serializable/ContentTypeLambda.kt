/*
 * Maps a list index to the content type of the item at that index.
 */
package com.garvovex.quick.edit.music.widget.lyric.serializable

class ContentTypeLambda(private val contentType: (item: Any?) -> Any?, private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType.invoke(items[index])
    }
}
