/*
 * Applies a finished search to the activity: swaps in the results, resets search state and
 * redraws.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo

internal class SearchResultUpdate(
    private val activity: FileManagerActivity,
    private val newAllData: MutableList<MusicInfo>,
) {
    operator fun invoke() {
        // Clearing before adding keeps earlier results out of allData.
        activity.allData.clear()
        activity.allData.addAll(newAllData)
        activity.searchName.value = ""
        activity.showSearchEdit.value = true
        activity.progressVisible.value = false
        activity.updateList()
    }
}
