/*
 * Saves edited audio metadata in two stages, where one class plays two roles chosen by action.
 * With action 0 it receives a registry core and installs a copy of itself with action 1, so that a
 * later Boolean result reaches the save branch. With action 1, a true value shows the dialog and
 * writes the tagged audio to a temporary file; false only hides the dialog.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MetadataInfo
import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.getTempMusicFile

/** Callback of [AudioMetadataActivity]; [action] selects which event it handles. */
class MetadataSaveAction(
    private val activity: AudioMetadataActivity,
    private val info: MetadataInfo,
    private val baseName: String,
    private val action: Int
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                val core = value as ActionRegistry.Core
                // The copy keeps the same activity, info and baseName, so the later save uses the
                // metadata captured when this action was built.
                core.action = MetadataSaveAction(activity, info, baseName, 1)
            }

            else -> {
                val hasChanged = value as Boolean
                if (hasChanged) {
                    activity.showDialog.value = true
                    // The temp file name joins baseName and format; for example, "song" and "mp3"
                    // give "song.mp3".
                    val tempOutputPath =
                        getTempMusicFile("$baseName.${info.format}").path
                    // The cover passes only its second component, and two callbacks receive the
                    // completion events from MediaUtils.addMetadata.
                    MediaUtils.addMetadata(
                        activity.item?.path ?: "",
                        info.cover?.second,
                        info.title,
                        info.genre,
                        info.artist,
                        info.album,
                        info.year,
                        info.format,
                        info.bitrate,
                        info.sampleRate,
                        tempOutputPath,
                        activity.item?.duration,
                        MetadataCallback(activity, 1),
                        ActivityCallback(activity, 0)
                    )
                } else {
                    activity.showDialog.value = false
                }
            }
        }
    }
}
