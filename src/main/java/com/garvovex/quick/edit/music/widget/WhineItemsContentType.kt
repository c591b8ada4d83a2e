/*
 * Maps a grid index to a content type by applying contentType to items[index].
 */
package com.garvovex.quick.edit.music.widget

import com.garvovex.quick.edit.music.bean.MusicTools

internal class WhineItemsContentType(private val contentType: (MusicTools) -> Any?, private val items: List<MusicTools>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
