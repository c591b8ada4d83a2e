/*
 * Maps a list index to the key function's result for the track there.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo

internal class ItemKeyAt(private val key: (MusicInfo) -> Any, private val items: List<MusicInfo>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
