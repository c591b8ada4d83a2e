/*
 * Runs a one-argument callback whose behaviour depends on caseId. The target is cast to the type
 * each case expects, so a target that does not match the caseId throws ClassCastException.
 * Depending on the case, it clears a flag, copies a Boolean into a selection state, returns an
 * ImageView unchanged, ends an export with a toast, opens the main screen, or prepares
 * WhineManager for saving a recording. Every case except 2 returns Unit.
 */
package com.garvovex.quick.edit.music.ui.activity

class MusicEditCallback(val target: Any,val caseId: Int) : Function1<Any, Any> {


    operator override fun invoke(p1: Any): Any {
        return when (caseId) {
            0 -> {
                (target as kotlin.jvm.internal.Ref.BooleanRef).element = false
                Unit
            }

            1 -> {
                val info = target as com.garvovex.quick.edit.music.bean.MusicFilterInfo
                // For this case, p1 must be a Boolean.
                val select = p1 as kotlin.Boolean
                info.select.value = select
                Unit
            }

            2 -> {
                val info = target as android.widget.ImageView
                // Returns the ImageView itself and ignores p1.
                info
            }

            3 -> {
                val activity = target as com.garvovex.quick.edit.music.ui.activity.MusicComposerActivity
                com.garvovex.quick.edit.music.utils.ToastUtils.show(2132084217)
                activity.isExporting.value = false
                Unit

            }

            4 -> {
                val activity = target as com.garvovex.quick.edit.music.ui.activity.QuickLaunchActivity
                if (!activity.startActivity) {
                    activity.openMainWithPathList()
                }
                Unit
            }

            else -> {
                // Any caseId outside 0–4, negatives included, lands here, and p1 must be the
                // recorded file path as a String. The playback rate is set to 44100 before the
                // record and source paths are stored. After that, saveState and showSave become
                // true and isClickReset is cleared.
                val info = target as com.garvovex.quick.edit.music.bean.MusicInfo
                val path = p1 as kotlin.String
                com.garvovex.quick.edit.music.manager.WhineManager.setPlaybackRate(44100)
                com.garvovex.quick.edit.music.manager.WhineManager.recordPath =
                    java.io.File(path)
                com.garvovex.quick.edit.music.manager.WhineManager.sourcePath = info.path
                com.garvovex.quick.edit.music.manager.WhineManager.saveState.value = true
                com.garvovex.quick.edit.music.manager.WhineManager.isClickReset = false
                com.garvovex.quick.edit.music.manager.WhineManager.showSave.value = true
                Unit
            }
        }

    }
}
