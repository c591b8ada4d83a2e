package com.garvovex.quick.edit.music.ui.activity

import android.content.Intent
import android.text.TextUtils
import android.view.View
import androidx.compose.runtime.MutableIntState
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.Utils
import com.huawei.hms.audioeditor.ui.api.AudioInfo
import com.garvovex.quick.edit.music.base.BaseAppCompatActivity
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.ui.dialog.NoiseLevelDialog
import com.garvovex.quick.edit.music.utils.AppFileUtils
import com.garvovex.quick.edit.music.utils.AudioMixUtils
import com.garvovex.quick.edit.music.utils.DecodeOrTrimCallback
import com.garvovex.quick.edit.music.utils.DeleteFileOnError
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlin.math.max
import java.io.File
import java.util.ArrayList
import java.util.Date

// Click listener shared by several activities; clicks within 600 ms of the previous one are ignored
class DebounceClickListener
/**
 * actionId picks the screen: 0 for AudioPickerActivity, 1 for LyricMakeActivity, any other value
 * for NoiseMeterActivity, and the cast fails if the activity does not match.
 */
public constructor(val lastClickTime: Ref.LongRef, val activity: BaseAppCompatActivity<*>, val actionId: Int) :
    View.OnClickListener {
    public override fun onClick(v: View) {
        when (actionId){
            0->{
                val currentTime: Long = System.currentTimeMillis()
                // Even a rejected click stores its time, so taps less than 600 ms apart keep being
                // ignored until a 600 ms pause.
                if (currentTime - lastClickTime.element < 600) {
                    lastClickTime.element = currentTime
                    return 
                }
                lastClickTime.element = currentTime
                val act = activity as AudioPickerActivity
                val f = act.from
                val pan = act.showMergeProgress
                val pg: MutableIntState = act.mergeProgress
                val bai = act.unifiedAudio
                if (f == "MERGE_AUDIO") {
                    try {
                        pan.value = true
                        pg.intValue = 0
                        bai.value = (act.getString(2132084086))
                        // Only errors thrown while launching reach the catch below; failures
                        // inside unifiedAudioFormat happen on the IO coroutine and are not caught
                        // here.
                        act.lifecycleScope.launch(Dispatchers.IO) {
                            act.unifiedAudioFormat()
                        }
                    } catch (e: Throwable) {
                        pan.value = (false)
                        ToastUtils.show(2132084076)
                    }
                } else {
                    val mAdapter = act.mAdapter
                    if (f == "MUSIC_MIX") {
                        pan.value = true
                        val sel: List<MusicInfo> = mAdapter.items
                        pg.intValue = 0
                        bai.value = (act.getString(2132084057))
                        val onProgress = AudioPickerCallback(act, 3)
                        val onError = AudioPickerCallback(act, 4)
                        val onSuccess = AudioPickerCallback(act, 5)
                        // Blank or null paths become null entries instead of being dropped, so
                        // indices stay aligned with sel.
                        val inputFiles: MutableList<File?> = sel.map { info: MusicInfo ->
                            val path = info.path?.trim()
                            if (!path.isNullOrEmpty()) File(path) else null
                        }.toMutableList()
                        // An empty selection also counts as invalid, reports through onError and
                        // stops.
                        val inputsOk = inputFiles.isNotEmpty() && inputFiles.all { file ->
                            AudioMixUtils.isValidInputFile(file)
                        }
                        if (!inputsOk) {
                            onError.invoke("\u6df7\u97f3\u8f93\u5165\u6587\u4ef6\u4e0d\u5b58\u5728\u6216\u4e3a\u7a7a")
                            return
                        }
                        // Output name is a resource prefix, a timestamp to the second and ".mp3".
                        val outFile = AppFileUtils.getOutputFile(
                            Utils.getApp().getString(2132084083) + com.blankj.utilcode.util.TimeUtils.getSafeDateFormat(
                                "yyyy-MM-dd-HH-mm-ss"
                            ).format(Date(System.currentTimeMillis())) + ".mp3"
                        )
                        val command: MutableList<String> = ArrayList()

                        // Starts at 1 so the duration passed on is never zero, and items with a
                        // null duration count as 0. Example: 30000 and null give 30000.
                        var maxDuration = 1L
                        for (i in sel.indices) {
                            command.add("-i")
                            command.add(inputFiles[i]!!.path)
                            maxDuration = max(maxDuration, sel[i].duration?:0L)
                        }

                        // One input label per file in selection order, so three files give
                        // "[0:a][1:a][2:a]".
                        val sb = StringBuilder()
                        for (i in sel.indices) {
                            sb.append("[$i:a]")
                        }

                        // With three inputs this gives
                        // "[0:a][1:a][2:a]amix=inputs=3:duration=longest:dropout_transition=0[mix]",
                        // and the output lasts as long as the longest input.
                        val filterComplex = java.lang.StringBuilder()
                            .append(sb.toString())
                            .append("amix=inputs=")
                            .append(sel.size)
                            .append(":duration=longest:dropout_transition=0[mix]")
                            .toString()
                        command.add("-filter_complex")
                        command.add(filterComplex)

                        // Maps the mixed stream, drops video and encodes MP3 with libmp3lame at
                        // VBR quality 2; -y overwrites an existing output file.
                        command.addAll(
                            listOf(
                                "-map",
                                "[mix]",
                                "-vn",
                                "-c:a",
                                "libmp3lame",
                                "-qscale:a",
                                "2",
                                "-f",
                                "mp3",
                                "-y"
                            )
                        )
                        command.add(outFile.path)

                        // Passes the longest duration along with the command, and both the failure
                        // and completion handlers get outFile.
                        kotlin.jvm.internal.Qa11_2.executeCommandAsync(
                            command.toTypedArray(), maxDuration, onProgress,
                            DeleteFileOnError(outFile, onError, 0),
                            DecodeOrTrimCallback(outFile, onSuccess, outFile.path, onError, 0)
                        )
                    } else {
                        val sel = mAdapter.items
                        // From MAIN the selection opens the editor. Otherwise only non-empty paths
                        // go back to the caller as "audio_path_list" with result code 200.
                        if (act.from == "MAIN") {
                            UIManager.stopMusicPlay()
                            val list = ArrayList<AudioInfo>()
                            for (info in sel) {
                                val audioInfo: AudioInfo =
                                    AudioInfo(info.path)
                                audioInfo.setAudioName(info.filename)
                                list.add(audioInfo)
                            }
                            UIManager.startEditView(act, list)
                        } else {
                            val result = ArrayList<String>()
                            for (musicInfo in sel) {
                                if (!TextUtils.isEmpty(musicInfo.path)) {
                                    result.add(musicInfo.path ?: "")
                                }
                            }
                            val intent = Intent()
                            intent.putExtra("audio_path_list", result)
                            act.setResult(200, intent)
                        }
                        // Both non-mix branches close the picker.
                        act.finish()
                    }
                }
            }
            1->{
                val currentTime: Long = System.currentTimeMillis()
                if (currentTime - lastClickTime.element < 600) {
                    lastClickTime.element = currentTime
                    return
                }
                lastClickTime.element = currentTime
                val act = activity as LyricMakeActivity
                val playerUtils = act.playerUtils
                if (playerUtils.isPlaying()) {
                    playerUtils.pause()
                }else{
                    playerUtils.play()
                }
            }
            else->{
                val currentTime = System.currentTimeMillis()
                if (currentTime - lastClickTime.element < 600) {
                    lastClickTime.element = currentTime
                    return
                }
                lastClickTime.element = currentTime
                NoiseLevelDialog().show((activity as NoiseMeterActivity).supportFragmentManager, "NoiseLevelDialog")
            }
        }


    }

}
