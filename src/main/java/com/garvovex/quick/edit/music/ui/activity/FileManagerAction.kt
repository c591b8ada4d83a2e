/*
 * Maps action codes to the file manager screen's handlers: back navigation, batch delete, refresh,
 * the storage permission dialog and banner, a one-time music scan, and the playlist dialog.
 * Deletion takes two steps: action 1 goes to the delete permission manager, whose callback
 * re-enters with action 6 to drop the files from the lists.
 */
package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.ViewModelProvider
import com.garvovex.quick.edit.music.model.MainViewModel
import com.garvovex.quick.edit.music.ui.dialog.MusicPlayListDialog
import com.garvovex.quick.edit.music.utils.SpUtils

class FileManagerAction(
    val activity: FileManagerActivity,
    val action: Int,
) : Callbacks.ZeroArgCallback {
    override fun invoke(): Any {
        when (action) {
            // Back first leaves select mode and clears the selection; only a press outside select
            // mode closes the screen.
            0 -> if (activity.selectMode.value) {
                activity.selectMode.value = false
                activity.clearSelection()
            } else {
                activity.finish()
            }

            1 -> if (activity.selectedFiles.isNotEmpty()) {
                activity.deletePermissionManager.requestBatchDelete(
                    activity.selectedFiles.toList(),
                    callback = { FileManagerAction(activity, 6).invoke() },
                )
            }

            // This is the only branch that returns a value rather than Unit: the MainViewModel
            // scoped to this activity.
            2 -> return ViewModelProvider(activity).get(MainViewModel::class.java)

            3 -> activity.refreshFiles()

            4 -> activity.refreshFiles()

            5 -> activity.showPermissionDialog.value = true

            6 -> {
                // Each deleted file is removed from both allData and currentData and has its
                // select flag reset before select mode ends.
                activity.selectedFiles.forEach { file ->
                    activity.allData.remove(file)
                    activity.currentData.remove(file)
                    file.select.value = false
                }
                activity.selectMode.value = false
                activity.clearSelection()
            }

            7 -> activity.currentMenuItem.value = null
            8 -> activity.showPermissionDialog.value = false

            9 -> {
                SpUtils.putValue("SHOW_STORAGE_PERMISSION_BANNER", false)
                activity.showStoragePermissionBanner.value = false
                activity.showPermissionDialog.value = false
            }

            10 -> {
                val scanStarted = activity.scanStarted
                // The scanStarted flag is set before scanning and never cleared in this class, so
                // repeated taps do not start a second scan; select mode is exited first.
                if (!scanStarted.value) {
                    scanStarted.value = true
                    val selectMode = activity.selectMode
                    if (selectMode.value) {
                        selectMode.value = false
                        activity.clearSelection()
                    }
                    activity.scanMusicFiles()
                }
            }

            else -> {
                val dialog = MusicPlayListDialog()
                dialog.from = 1
                dialog.show(activity.supportFragmentManager, "MusicPlayListDialog")
            }
        }
        return Unit
    }
}
