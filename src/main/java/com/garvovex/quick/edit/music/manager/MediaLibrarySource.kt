package com.garvovex.quick.edit.music.manager

import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.LocalMusicUtils
import common.PatternMatcher

class MediaLibrarySource {
    fun snapshot(): List<MusicInfo> {
        var latest = emptyList<MusicInfo>()
        LocalMusicUtils.setDataListener {
            latest = it.toList()
        }
        return latest
    }

    fun search(source: List<MusicInfo>, keyword: String): List<MusicInfo> {
        val query = keyword.trim()
        // A blank or whitespace-only keyword returns the source unchanged.
        if (query.isEmpty()) return source
        val host = PatternMatcher().apply {
            addPatterns(listOf(query))
        }
        // Fail links are built after the pattern is added and before any search.
        host.buildFailLinks()
        return source.filter { item ->
            val matches = ArrayList<Any>()
            host.search(item.filename.orEmpty(), matches)
            matches.isNotEmpty()
        }
    }
}
