/*
 * Exports a video's audio track to an mp3. start derives a file name and asks SaveMusicManager to
 * confirm it, the confirmed name triggers a rewarded ad, and only a rewarded result runs the
 * transcode. The chosen video is held in pendingVideo between start and the transcode. progress
 * and exporting are Compose state that RenderDialogs reads to show the progress dialog.
 */
package com.garvovex.quick.edit.music.manager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.FragmentActivity
import com.garvovex.quick.edit.music.bean.VideoInfo
import com.garvovex.quick.edit.music.utils.MediaUtils
import com.garvovex.quick.edit.music.utils.getTempMusicFile
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.DialogView
import java.io.File

/**
 * 从视频导出音频：
 * requestSaveByName → requestRewardedAd(激励视频, 结果为 true 时继续)
 *                   → exportAudio(转码为 mp3)。
 */
class VideoAudioExportFlow(
    private val saveMusicManager: SaveMusicManager = SaveMusicManager(),
    private val adControl: ExportFlowTypes.AdControl = ExportFlowTypes.RewardedAdControl()
) {
    val progress: MutableFloatState = mutableFloatStateOf(0f)
    val exporting: MutableState<Boolean> = mutableStateOf(false)

    private var pendingVideo: VideoInfo? = null

    fun start(activity: FragmentActivity?, video: VideoInfo?) {
        pendingVideo = video
        val rawName = video?.name?.substringBeforeLast(".")
        // Example: "clip.final.mp4" becomes "clip.final". A null name, or one like ".mp4" that
        // leaves blank text, falls back to "Audio_" plus the current time in milliseconds.
        val safeName = rawName?.takeIf { it.isNotBlank() } ?: ("Audio_" + System.currentTimeMillis())
        saveMusicManager.requestSaveByName(safeName, "mp3") { confirmedName ->
            requestRewardedAd(activity, confirmedName)
        }
    }

    private fun requestRewardedAd(activity: FragmentActivity?, name: String) {
        // Progress is reset before the ad so a previous export's value is not shown. exporting
        // follows the ad result, so a declined ad leaves no dialog open.
        progress.floatValue = 0f
        (adControl as ExportFlowTypes.RewardedAdControl).createVideoAdView(activity) {
            onResult = { rewarded ->
                exporting.value = rewarded
                if (rewarded) exportAudio(name)
            }
        }
    }

    private fun exportAudio(name: String) {
        val video = pendingVideo
        val outFile: File = getTempMusicFile("$name.mp3")
        val tag = MediaUtils.DEFAULT_FLAG
        // The first callback updates the output's media metadata before it hides the dialog and
        // shows a toast. The second feeds progress, and the third hides the dialog and shows a
        // toast.
        MediaUtils.mp3Transcoding(video?.path, video?.duration ?: 0L, outFile, true,
            {
                MediaManager.updateMediaMetadata(outFile.path) {
                    exporting.value = false
                    ToastUtils.show(2132084217)
                }
            },
            { progress.floatValue = it },
            {
                exporting.value = false
                ToastUtils.show(2132084218)
            }
        )
    }

    /** 在 Composable 中调用以渲染保存/对话框 UI。 */
    @Composable
    fun RenderDialogs() {
        saveMusicManager.SaveMusicDialog()
        if (exporting.value) {
            DialogView(progress)
        }
    }
}
