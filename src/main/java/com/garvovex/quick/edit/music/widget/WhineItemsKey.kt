/*
 * Turns a per-item key function into a per-index one by returning key(items[index]).
 */
package com.garvovex.quick.edit.music.widget

import com.garvovex.quick.edit.music.bean.MusicTools

internal class WhineItemsKey(private val key: (MusicTools) -> Any, private val items: List<MusicTools>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(items[index])
}
