/*
 * Renames and saves the edited track after an ad. Kind 0 gets an ActionRegistry.Core and registers
 * a callback that takes the Boolean result. Any other kind gets that Boolean directly as arg. Both
 * paths run the same steps. On true, the target name is built from name and the chosen musicType.
 * The file is then either copied under that name with no conversion or handed to startConvert.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.blankj.utilcode.util.FileUtils
import com.garvovex.quick.edit.music.manager.MediaManager
import com.garvovex.quick.edit.music.utils.ToastUtils
import java.io.File

/**
 * Saves [file] under [name] once the ad has been handled: kind 0 registers the
 * action on the ad view, any other kind runs it with the ad result.
 */
class RenameAction(
    val activity: MusicEditorActivity,
    val file: File,
    val name: String,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val holder = arg as ActionRegistry.Core
                holder.setAction { result ->
                    if (result) {
                        activity.progressDialogVisible.value = true
                        // musicType must hold a String or the cast throws. For example, name
                        // "song" with type "mp3" gives "song.mp3".
                        val t = activity.musicType.value as String
                        val newFileName = "$name.$t"
                        // When kgmOrNcm is false, conversion always runs, even if the chosen type
                        // already matches the file.
                        if (activity.kgmOrNcm) {
                            // Same format: no conversion, a copy is saved under the new name
                            if (t == FileUtils.getFileExtension(file.path)) {
                                MediaManager.updateMediaMetadata(File(file.path), newFileName, saveAsCopy = true)
                                // No conversion runs here, so progress jumps straight to 1f and
                                // the dialog is closed in the same step.
                                activity.progressValue.value = 1f
                                ToastUtils.show(activity.getString(2132084020))
                                activity.progressDialogVisible.value = false
                            } else {
                                activity.startConvert(newFileName)
                            }
                        } else {
                            activity.startConvert(newFileName)
                        }
                    } else {
                        // A false ad result closes the dialog and nothing is saved.
                        activity.progressDialogVisible.value = false
                    }
                }
                return Unit
            }
            else -> {
                // This branch repeats the kind 0 callback step for step, so any change to the save
                // logic has to be made in both places.
                val it = arg as Boolean
                if (it) {
                    activity.progressDialogVisible.value = true
                    val t = activity.musicType.value as String
                    val newFileName = "$name.$t"
                    if (activity.kgmOrNcm) {
                        // Same format: no conversion, a copy is saved under the new name
                        if (t == FileUtils.getFileExtension(file.path)) {
                            MediaManager.updateMediaMetadata(File(file.path), newFileName, saveAsCopy = true)
                            activity.progressValue.value = 1f
                            ToastUtils.show(activity.getString(2132084020))
                            activity.progressDialogVisible.value = false
                        } else {
                            activity.startConvert(newFileName)
                        }
                    } else {
                        activity.startConvert(newFileName)
                    }
                } else {
                    // As in the registered callback, a false result just hides the progress
                    // dialog.
                    activity.progressDialogVisible.value = false
                }
                return Unit
            }
        }
    }
}
