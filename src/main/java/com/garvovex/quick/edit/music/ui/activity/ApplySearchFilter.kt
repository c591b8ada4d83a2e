package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import search.KeywordMatcher
import com.garvovex.quick.edit.music.ui.activity.ArrayUtils

internal suspend fun applySearchFilter(activity: FileManagerActivity, keyword: String) {
    val searchList = arrayListOf<MusicInfo>()
    val matcher = KeywordMatcher()
    activity.allData.forEach { music ->
        val list: List<String> = ArrayUtils.splitKeyword(keyword)
        val matchList: ArrayList<KeywordMatcher.Match> = ArrayList()
        matcher.addPatterns(list)
        matcher.buildFailLinks()
        // A null path is searched as an empty string; an item is kept when any keyword match is
        // found.
        val s = music.path ?: ""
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
