/*
 * A three-argument callback with no activity reference, picked by a fixed case index. Cases 0 and
 * 1 only check their argument types and return Unit. Case 2 posts the file name on the UPDATE_NAME
 * event bus channel. Other cases turn a map entry into a QName or return the entry's value.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.chad.library.adapter.base.BaseQuickAdapter
import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.media3.lyric.LyricLine
import javax.xml.namespace.QName

class MultiArgHandler(
    private val caseIndex: Int
) : Callbacks.ScaffoldContent {
    override fun invoke(param: Any?, param2: Any?, param3: Any?): Any? = when (caseIndex) {
        0 -> {
            param as String
            param2 as String
            param3 as MusicInfo
            Unit
        }
        1 -> {
            param as BaseQuickAdapter<*, *>
            param2 as Int
            param3 as LyricLine
            Unit
        }
        2 -> {
            param as String
            param2 as String
            val info = param3 as MusicInfo
            LiveEventBus.get("UPDATE_NAME", Any::class.java).post(info.filename)
            Unit
        }
        3 -> {
            param as Int
            val namespace = param2 as String
            val entry = param3 as Map.Entry<*, *>
            // For example, namespace "urn:x" and key "a" give QName("urn:x", "a"). A key that is
            // not a String throws ClassCastException.
            QName(namespace, entry.key as String)
        }
        else -> {
            param as Int
            param2 as String
            (param3 as Map.Entry<*, *>).value
        }
    }
}
