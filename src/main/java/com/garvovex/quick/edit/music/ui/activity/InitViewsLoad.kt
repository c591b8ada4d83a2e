/*
 * Runs the activity's data load on the calling coroutine.
 */
package com.garvovex.quick.edit.music.ui.activity

internal suspend fun initViewsLoad(activity: FileManagerActivity) {
    activity.loadData()
}
