/*
 * Handles MainActivity's callbacks by a fixed case index. Case 0 shows the update dialog for a
 * config bean. Cases 1 to 3 share, rename or delete a selected track, and other indexes store a
 * selected media item. Each track action clears selectedMusic before it starts its own step.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.AppConfigResponseBean
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.AudioShareManager
import com.garvovex.quick.edit.music.media3.IndexedAction
import com.garvovex.quick.edit.music.ui.fragment.UpdateDialogFragment

class MainActivityActionHandler(
    private val activity: MainActivity,
    private val caseIndex: Int
) : Callbacks.OneArgFunction {
    override fun invoke(param: Any): Any {
        // item and param are the same object, and the cases use either name.
        val item = param
        when (caseIndex) {
            0 -> {
                val bean = param as AppConfigResponseBean
                val fragment = UpdateDialogFragment()
                fragment.appConfig = bean
                // The fragment is shown with the tag "UpdateDialogFragment" through the activity's
                // support fragment manager.
                fragment.show(activity.supportFragmentManager, "UpdateDialogFragment")
            }
            1 -> {
                val musicInfo = item as MusicInfo
                activity.selectedMusic.value = null
                val path = musicInfo.path
                // A null or empty path skips sharing, but the selection has already been cleared.
                if (!path.isNullOrEmpty()) {
                    AudioShareManager.shareAudioFile(activity, path)
                }
            }
            2 -> {
                val musicInfo = param as MusicInfo
                activity.selectedMusic.value = null
                // The rename result is passed to a MultiArgHandler with case index 0.
                activity.renameManager.requestRename(musicInfo, MultiArgHandler(0)::invoke)
            }
            3 -> {
                val musicInfo2 = item as MusicInfo
                activity.selectedMusic.value = null
                // The delete request goes through the permission manager with IndexedAction(11) as
                // its callback.
                activity.deletePermissionManager.requestDelete(
                    musicInfo2.path,
                    musicInfo2.filename,
                    callback = IndexedAction(11)
                )
            }
            else -> activity.selectedMediaItem.value = item as MediaItemInfo
        }
        // Every case returns Unit.
        return Unit
    }
}
