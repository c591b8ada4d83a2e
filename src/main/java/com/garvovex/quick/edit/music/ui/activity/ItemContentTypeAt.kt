/*
 * Turns a per-track content-type function into a lookup by index over the captured list.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo

internal class ItemContentTypeAt(private val contentType: (MusicInfo) -> Any?, private val items: List<MusicInfo>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
