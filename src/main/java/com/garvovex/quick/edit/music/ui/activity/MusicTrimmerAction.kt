/*
 * Runs one trimmer-page action chosen by quick. Mode 0 returns the MusicInfo extra stored under
 * "data", mode 1 finishes the page, and any other value saves.
 */
package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.utils.ToastUtils

//裁剪页操作：0 读取传入的音频，1 关闭页面，其余为保存
class MusicTrimmerAction(private val activity: MusicTrimmerActivity,
               private val quick: Int) : () -> Any? {
    override fun invoke(): Any? = when(quick) {
        0 -> activity.intent.getParcelableExtra<MusicInfo>("data")
        1 -> activity.finish()
        else -> {
            // Saving is offered only after initialisation succeeded. Otherwise a toast is shown.
            if (!activity.initSucceed) {
                ToastUtils.show(activity.getString(2132084080))
            } else {
                // The request passes the current item's path and "mp3", and TrimmerCallback mode 8
                // runs on confirm.
                activity.saveMusicManager.requestSave(
                    activity.item?.path,"mp3",onConfirm = TrimmerCallback(activity, 8)
                )
            }
            // Both save branches return Unit.
            Unit
        }
    }
}
