/*
 * Handles a button click in a LyricMakeErrorDialog. Mode 0 dismisses the dialog. Any other mode
 * passes the selected MusicSeparationInfo to the dialog's invoke and then dismisses it. Both paths
 * first run a 600 ms debounce against a Ref.LongRef, so listeners given the same ref share one
 * click clock.
 */
package callback

import android.view.View

import com.garvovex.quick.edit.music.ui.dialog.LyricMakeErrorDialog

import kotlin.jvm.internal.Ref

/**
 * 弹窗按钮点击监听器。
 *
 * 内置 600ms 防抖机制，防止快速误触导致的回调重复。
 *
 * @property lastClickTime 引用传递的上次点击时间，用于防抖计算。
 * @property dialog 关联的 [LyricMakeErrorDialog] 实例。
 * @property mode 点击模式：0-关闭弹窗, 其他-确认并回调。
 */
class DialogClickListener(private val lastClickTime : Ref.LongRef, val dialog : LyricMakeErrorDialog, private val mode: Int) : View.OnClickListener{
    override fun onClick(v: View?) {
        when (mode){
            //关闭弹窗
            0 -> {
                val currentTime = System.currentTimeMillis()
                // Every click updates the stored time, even a rejected one, so taps 300 ms apart
                // keep being dropped until a gap of at least 600 ms occurs.
                if (currentTime - lastClickTime.element < 600) {
                    lastClickTime.element = currentTime
                    return
                }
                lastClickTime.element = currentTime

                dialog.dismiss()
            }
            //"回调"
            else -> {
                val currentTime = System.currentTimeMillis()
                //防快速误点
                if (currentTime - lastClickTime.element < 600) {
                    lastClickTime.element = currentTime
                    return
                }
                lastClickTime.element = currentTime

                val selectedMusic = dialog.mMusicSeparationInfo
                // With no selection neither invoke nor dismiss runs, and the dialog stays open.
                if (selectedMusic != null) {
                    dialog.invoke(selectedMusic)
                    dialog.dismiss()
                }
            }

        }
    }
}
