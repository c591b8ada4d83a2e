package com.garvovex.quick.edit.music.media3

import android.util.Log
import com.garvovex.quick.edit.music.manager.RecordingManager
import com.garvovex.quick.edit.music.ui.activity.AudioRecorderActivity

/**
 * One callback class for several screens; kind picks the branch.
 */
class MediaCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The recorder's start/pause and stop buttons.
            7, 8 -> RecordingManager.handleRecordingAction(AudioRecorderActivity.RecordingAction.TOGGLE_RECORDING)
            9 -> RecordingManager.saveRecording()
            // The launch splash handed its action to WeChat; the launch screen opens main when the
            // user comes back.
            else -> Log.i("MediaCallback", "splash action handed on")
        }
    }
}
