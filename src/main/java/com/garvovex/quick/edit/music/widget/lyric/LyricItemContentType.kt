/*
 * Supplies the LazyList content type for an index: the item is cast to LyricNode, and every node
 * maps to the same key, LyricNode::class.
 */
package com.garvovex.quick.edit.music.widget.lyric

import com.garvovex.quick.edit.music.media3.lyric.LyricNode

/**
 * 提供 LazyList 的 contentType
 */
internal class LyricItemContentType(
    private val items: List<Any>
) : (Int) -> Any {

    override fun invoke(index: Int): Any {

        val node = items[index] as LyricNode

        return when (node) {
            else -> LyricNode::class
        }
    }
}
