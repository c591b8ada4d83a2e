package com.garvovex.quick.edit.music.ui.activity

import com.garvovex.quick.edit.music.R

/**
 * What the recording float reports when it shows (true) or hides (false); kind 0, the recorder
 * screen, switches its float toggle's icon.
 */
class FloatWindowAction(val activity: AudioRecorderActivity, val kind: Int) : (Boolean) -> Unit {
    override fun invoke(isShow: Boolean) {
        when (kind) {
            else -> activity.showFloatIcon.intValue =
                if (isShow) R.drawable.ic_float_window_on else R.drawable.ic_float_window_off
        }
    }
}
