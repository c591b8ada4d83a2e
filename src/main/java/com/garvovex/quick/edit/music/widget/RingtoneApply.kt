/*
 * Applies a file as a tone for the given target through DefaultToneManager, using the application
 * context. It then shows a toast: setToast(type) on Applied, or the ringtone failure string on
 * Failed.
 */
package com.garvovex.quick.edit.music.widget

import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.DefaultToneManager
import com.garvovex.quick.edit.music.utils.ToastUtils
import java.io.File

suspend fun applyRingtone(file: File, target: DefaultToneManager.ToneTarget, type: Int) {
    when(DefaultToneManager.apply(Utils.getApp(),file,target)){
        DefaultToneManager.ApplyResult.Applied -> {
            setToast(type)
        }
        is DefaultToneManager.ApplyResult.Failed -> {
            ToastUtils.show(R.string.create_ringtone_fail_hint)
        }
    }
}
