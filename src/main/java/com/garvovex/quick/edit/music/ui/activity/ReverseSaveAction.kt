package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.manager.MediaManager

import java.io.File

// Index 0 hands the follow-up action to the host; otherwise writes the file's metadata once the flag is true.
class ReverseSaveAction(val title: String, val extension: String, val file: File, val activity: AudioReverseActivity, val index: Int) : (Any?) -> Any? {
    override fun invoke(param: Any?): Any? {
        when (index) {
            0 -> {
                // Hands the host a copy with index 1, carrying the same title, extension and file.
                val format = param as ActionRegistry.ActionHost
                format.action = ReverseSaveAction(title, extension, file, activity, 1)
            }
            else -> {
                val format = param as Boolean
                // Written only on true, under "title.extension", e.g. "song.mp3"; errors show the
                // generic toast.
                if (format) {
                    MediaManager.updateMediaMetadata(file, "$title.$extension", onError = ReverseCallback(activity, 7))
                }
            }
        }
        return Unit
    }
}
