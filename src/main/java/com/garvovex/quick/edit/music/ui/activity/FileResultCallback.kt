package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo
import java.io.File

/**
 * The end of a picked video's sound extraction in AudioPickerActivity: kind 1 routes the
 * extracted file like a picked audio file, kind 0 drops the partial file and reports the failure.
 * It takes the outcome with or without an argument.
 */
class FileResultCallback(
    private val activity: AudioPickerActivity,
    private val file: File,
    private val kind: Int
) : () -> Unit, (Any?) -> Unit {
    override fun invoke() {
        activity.extractProgress.floatValue = 0f
        if (kind == 1) {
            activity.showProgressState.value = false
            val info = MusicInfo()
            info.covertMusicInfo(file.path)
            activity.routeMusic(info, activity.from ?: "")
        } else {
            file.delete()
            PickerActions(activity, 1).invoke()
        }
    }

    override fun invoke(p1: Any?) = invoke()
}
