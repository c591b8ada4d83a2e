package com.garvovex.quick.edit.music.ui.activity

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.AudioShareManager

/**
 * A cast to the wrong type for the chosen caseIndex throws.
 */
class FileManagerActionHandler(
    private val activity: FileManagerActivity,
    private val caseIndex: Int
) : Callbacks.OneArgFunction {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(param: Any): Any = when (caseIndex) {
        0 -> {
            // The flag is only type-checked; the list reloads for either value.
            param as Boolean
            activity.reloadFiles()
            Unit
        }
        1 -> {
            val musicInfo = param as MusicInfo
            if (!musicInfo.path.isNullOrEmpty()) {
                // orEmpty only satisfies the String type; the check above already excludes null
                // and empty.
                AudioShareManager.shareAudioFile(activity, musicInfo.path.orEmpty())
            }
            Unit
        }
        2 -> {
            // The rename result comes back through ItemActionHandler with index 1.
            activity.renameManager.requestRename(param as MusicInfo, ItemActionHandler(activity, 1)::invoke)
            Unit
        }
        3 -> {
            val musicInfo2 = param as MusicInfo
            activity.deletePermissionManager.requestDelete(
                musicInfo2.path,
                musicInfo2.filename,
                callback = { FileManagerItemAction(activity, musicInfo2, 3).invoke() }
            )
            Unit
        }
        4 -> {
            val scope = param as LazyListScope
            // An empty list still yields one row, so the hint fills the list area instead of
            // leaving it blank.
            if (activity.currentData.isEmpty()) {
                // A single placeholder row when there are no files
                scope.items(1) { FileManagerEmptyContent(activity)(this, it) }
            } else {
                val list = activity.currentData
                // Lazy list keys must be unique across the list; Compose throws on a duplicate
                // key.
                val keySelector: (MusicInfo) -> Any = { it.path ?: it }
                scope.items(list, key = keySelector) { item ->
                    activity.FileItem(item)
                }
            }
            Unit
        }
        else -> {
            activity.isDialogVisible.value = param as Boolean
            Unit
        }
    }
}
