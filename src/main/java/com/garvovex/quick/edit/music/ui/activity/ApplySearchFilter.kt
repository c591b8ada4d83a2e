package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ahocorasick.AhoCorasick

internal suspend fun applySearchFilter(activity: FileManagerActivity, keyword: String) {
    val searchList = arrayListOf<MusicInfo>()
    val matcher = AhoCorasick()
    activity.allData.forEach { music ->
        val list: List<String> = keyword.trim().split(Regex("\\s+"))
        val matchList: ArrayList<String> = ArrayList()
        matcher.addPatterns(list)
        matcher.buildFailLinks()
        // A null file name is searched as an empty string; an item is kept when any keyword match
        // is found.
        val s = music.filename ?: ""
        matcher.search(s, matchList)
        if (matchList.isNotEmpty()) {
            searchList.add(music)
        }
    }
    // The filtered list is swapped in on the main thread.
    withContext(Dispatchers.Main) {
        replaceCurrentData(activity, searchList)
    }
}
