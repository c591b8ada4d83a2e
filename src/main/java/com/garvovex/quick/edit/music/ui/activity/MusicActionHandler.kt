/*
 * Dispatches on the case number fixed at construction, so one class can serve as many different
 * callbacks. Cases 0 to 2 drive WhineManager selection, playback and state flags, 8 and 10 act on
 * a media item, and 13 to 21 turn their argument into a string or boolean. Every other number
 * returns Unit and does nothing. Each branch casts p to the type it expects, so an argument of
 * another type throws ClassCastException. Callers cast an instance to the function type they need,
 * as VoiceToolContent does for case 0.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.jeremyliao.liveeventbus.LiveEventBus
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.bean.MusicTools
import com.garvovex.quick.edit.music.manager.DefaultToneManager
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.checkWriteAccess
import com.garvovex.quick.edit.music.widget.setRingtone
import com.garvovex.quick.edit.music.utils.PermissionDescription
import java.io.File

class MusicActionHandler(val case : Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? {
        return when(case){
            // Selects the tapped tool first, then starts playback.
            0 -> { // 处理选择动作
                WhineManager.selectWhineVoice(p as MusicTools)
                WhineManager.playVoice()
                Unit
            }
            1 -> { // 处理开关动作
                // Stores the inverse of the passed flag, not the flag itself.
                WhineManager.synchronizationState.value = ! (p as Boolean)
                Unit
            }
            2 -> { // 处理开关动作
                WhineManager.recordStatus.value = p as Boolean
                Unit
            }
            3 -> Unit // createInterstitial 的空配置
            4 -> Unit
            5 -> Unit
            6 -> Unit
            7 -> Unit
            // Posts nothing when the item or its url is null.
            8 -> { // 发送 SHOW_MORE_SETTING_MUSIC 事件
                (p as MediaItemInfo?)?.let { info ->
                    info.url?.let { url ->
                        LiveEventBus.get(
                            "SHOW_MORE_SETTING_MUSIC",
                            Any::class.java
                        ).post(Pair(File(url), info))
                    }
                }
                Unit
            }
            9 -> Unit
            10 -> {
                (p as MediaItemInfo?)?.let { info ->
                    kotlin.runCatching {
                        // Any exception from building the file or setting the ringtone is caught
                        // here and reported with the failure toast.
                        val file = File(info.getNewUrl())
                        if (!checkWriteAccess(file)) setRingtone(file, DefaultToneManager.ToneTarget.PHONE.code)
                    }.onFailure {
                        ToastUtils.show(R.string.setting_failed)
                    }
                }
                Unit
            }
            11 -> Unit
            12 -> Unit
            13 -> {
                (p as MusicInfo).path ?: "music-${p.createTime}"
            }
            14 -> {"music_item"}
            15 -> {(p as Long).toString()}
            // Wraps the path in single quotes and turns each inner quote into '\'' so the quoting
            // stays valid, e.g. /a/it's.mp3 becomes file '/a/it'\''s.mp3'.
            16 -> {"file '${(p as File).absolutePath.replace("'", "'\\''")}'"}// 生成 file '路径' 行，转义单引号
            17 -> Unit
            // Builds an input stream label, e.g. 2 gives [2:a:0].
            18 -> {"[${p as Int}:a:0]"}
            19 -> {
                "【${(p as PermissionDescription).name}】"
            }
            20 -> {(p as String).trim()}
            21 -> {(p as String).isNotEmpty()}
            22 -> Unit
            23 -> Unit
            24 -> Unit
            25 -> Unit
            26 -> Unit
            27 -> Unit
            28 -> Unit
            else -> Unit
        }

    }
}
