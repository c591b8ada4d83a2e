package com.garvovex.quick.edit.music.ui.activity

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.Observer
import com.garvovex.quick.edit.music.base.BaseActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.VideoInfo
import com.blankj.utilcode.util.FileUtils
import com.garvovex.quick.edit.music.utils.TempPaths
import com.garvovex.quick.edit.music.utils.FileNameUtils
import com.garvovex.quick.edit.music.utils.MediaUtils

/**
 * LiveData observer; [kind] 0 serves [AudioPickerActivity], any other value [FileManagerActivity].
 */
class ActivityEventObserver(
    private val activity: BaseActivity,
    private val kind: Int
) : Observer<Any?> {

    /**
     * The value must be a Pair whose first element is a String. Keys other than "audio" and
     * "video" do nothing.
     */
    override fun onChanged(pair: Any?) {
        when (kind) {
            0 -> {
                val act = activity as AudioPickerActivity
                val p = pair as Pair<*, *>
                when (p.first as String) {
                    "audio" -> {
                        val from = act.from
                        // A null caller tag is passed on as an empty string.
                        act.routeMusic(p.second as MusicInfo, from ?: "")
                    }
                    "video" -> {
                        val videoInfo = p.second as VideoInfo
                        val videoPath = videoInfo.path
                        // A video without a path is ignored.
                        if (videoPath.isNullOrEmpty()) return
                        val from = act.from
                        // These callers, and a null caller tag, take the video path directly
                        // without extracting audio.
                        if (from == null || from == "MERGE_AUDIO" || from == "MUSIC_MIX" || from == "MAIN") {
                            val info = MusicInfo()
                            info.covertMusicInfo(videoPath)
                            act.addItem(info, "video")
                        } else {
                            // Other callers need the audio track extracted to an mp3 first
                            act.showProgressState.value = true
                            val tempMusicPath = TempPaths.TEMP_MUSIC_PATH
                            val fileName = FileUtils.getFileNameNoExtension(videoInfo.name) + ".mp3"
                            val mp3 = FileNameUtils.getUniqueFileInDir(tempMusicPath, fileName)
                            MediaUtils.transcodeToMp3(
                                videoPath,
                                videoInfo.duration ?: 0L,
                                mp3,
                                false,
                                FileResultCallback(act, mp3, 1),
                                AudioPickerCallback(act, 7),
                                FileResultCallback(act, mp3, 0)
                            )
                        }
                    }
                }
            }
            else -> {
                val act = activity as FileManagerActivity
                // Events that arrive while the screen is not resumed are dropped, not queued.
                if (act.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                    act.refreshFiles()
                }
            }
        }
    }
}
