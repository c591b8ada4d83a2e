/*
 * Packs the recordings screen's list builder and its item callbacks into one function object
 * selected by kind. Each invoke casts p1 to what that kind needs and then reads or calls the
 * activity's allData, renameManager, deletePermissionManager or showProgressState. Every branch
 * returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.AudioShareManager

/**
 * One-argument callback of the recordings list; [kind] selects list content,
 * share, rename, delete or the progress flag.
 */
class RecordingsItemHandler(
    val activity: RecordingsListActivity,
    val kind: Int
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val caseId = kind
        return when (caseId) {
            0 -> { // list content: placeholder when empty, else one row per recording
                val scope = p1 as LazyListScope
                // With no recordings, exactly one item is emitted, holding the EmptyStateItem
                // placeholder.
                if (activity.allData.isEmpty()) {
                    val emptyItem = EmptyStateItem(activity)
                    scope.items(1) { index -> emptyItem(this, index) }
                } else {
                    val data = activity.allData
                    // A null key makes items keyed by position, and each row reads data[index]
                    // from the list captured when the content was built.
                    scope.items(
                        data.size,
                        key = null,
                        contentType = { null }
                    ) { index -> activity.ItemView(data[index]) }
                }
                Unit
            }
            1 -> { // share
                val info = p1 as MusicInfo
                val path = info.path
                // Sharing is skipped when the path is null or empty.
                if (!path.isNullOrEmpty()) {
                    AudioShareManager.shareAudioFile(activity, path)
                }
                Unit
            }
            2 -> { // rename
                val info = p1 as MusicInfo
                // The rename request carries ItemActionHandler with kind 5 as its follow-up.
                activity.renameManager.requestRename(info,
                    ItemActionHandler(activity, 5))
                Unit
            }
            3 -> { // delete
                val info = p1 as MusicInfo
                // The delete request passes this item's path and filename, with
                // RecordingItemAction kind 2 for the same item as the callback.
                activity.deletePermissionManager.requestDelete(
                    info.path, info.filename,
                    callback = RecordingItemAction(activity, info, 2)
                )
                Unit
            }
            else -> { // progress
                // Any kind other than 0 to 3 treats p1 as a Boolean and copies it into
                // showProgressState.
                val loading = p1 as Boolean
                activity.showProgressState.value = loading
                Unit
            }
        }
    }
}
