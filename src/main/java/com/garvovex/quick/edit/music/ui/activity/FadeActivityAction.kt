package com.garvovex.quick.edit.music.ui.activity

import ads.VideoAdLoader
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils

class FadeActivityAction(val activity: AudioFadeActivity, val type: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        when (type) {
            0 -> {
                val longToMilliseconds = p1 as Long

                activity.musicPlayProgress.longValue = longToMilliseconds
                Unit
            }

            1 -> {
                // The position in ms, as the playback deck reports it. Nothing happens when
                // mTimeLine is null.
                val currentTimeLong = p1 as Long

                activity.mTimeLine?.setCurrentTime(currentTimeLong)
                Unit
            }

            // This cast throws if adControl is not a VideoAdLoader. The export starts only
            // through the type-0 ExportNameAction.
            2 -> {
                val exportName = p1 as String

                (activity.adControl as VideoAdLoader).createVideoAdView(
                    activity, ExportNameAction(activity, exportName, 0)
                )
                Unit
            }

            else -> {
                p1 as String
                // This is reached after a finished export. The toast comes before the exporting
                // flag is cleared.
                ToastUtils.show(R.string.audio_editor_save_success)
                activity.isExporting.value = false
            }
        }
    }
}
