/*
 * Reads the list reported through the LocalMusicUtils listener and filters it by keyword.
 */
package com.garvovex.quick.edit.music.manager

import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.LocalMusicUtils

class MediaLibrarySource {
    fun snapshot(): List<MusicInfo> {
        var latest = emptyList<MusicInfo>()
        LocalMusicUtils.setDataListener {
            latest = it.toList()
        }
        // Holds only what the listener set before setDataListener returned; otherwise the list is
        // empty.
        return latest
    }

    fun search(source: List<MusicInfo>, keyword: String): List<MusicInfo> {
        val query = keyword.trim()
        // A blank keyword returns the source list itself. Matching is a case-sensitive substring
        // test on filename.
        if (query.isEmpty()) return source
        return source.filter { item -> item.filename.orEmpty().contains(query) }
    }
}
