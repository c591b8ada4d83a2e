/*
 * Replaces the displayed tracks in place, so currentData stays the same list object.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo

internal suspend fun replaceCurrentData(activity: FileManagerActivity, searchList: List<MusicInfo>) {
    activity.currentData.clear()
    activity.currentData.addAll(searchList)
}
