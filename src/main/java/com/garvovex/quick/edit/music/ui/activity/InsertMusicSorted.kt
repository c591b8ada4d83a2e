/*
 * Inserts a track at an index, with -1 meaning append.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo

internal suspend fun insertMusicSorted(index: Int, list: MutableList<MusicInfo>, musicInfo: MusicInfo) {
    if (index == -1) {
        list.add(musicInfo)
    } else {
        // Any other index outside 0..size throws.
        list.add(index, musicInfo)
    }
}
