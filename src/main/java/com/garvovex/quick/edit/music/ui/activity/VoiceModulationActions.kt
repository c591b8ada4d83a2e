/*
 * Performs one of four no-argument actions for the voice modulation screen, fixed by the mode
 * given at construction. The actions leave the screen, read the launch extra, stop an active
 * recording or open the audio picker. They share state through WhineManager, QuickRecordManager
 * and the activity's fields.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Intent
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.QuickRecordManager
import com.garvovex.quick.edit.music.manager.WhineManager
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.zlw.main.recorderlib.recorder.RecordHelper

/**
 * No-argument actions of the voice modulation screen, selected by [modeType]:
 * 0 closes the screen, 1 reads the "from" extra, 2 stops a running recording,
 * anything else opens the audio picker.
 */
class VoiceModulationActions(
    private val activity: VoiceModulationActivity,
    private val modeType: Int
) : () -> Any? {
    override fun invoke(): Any? =
        when (modeType) {
            0 -> {
                // The listeners are detached before the visualizer is released and the screen
                // finishes. WhineManager itself is released only when checkToolsFloat returns
                // false.
                WhineManager.recordFftDataListener = null
                WhineManager.recordStateListener = null
                activity.mSingleVisualizeView?.release()
                if (!WhineManager.checkToolsFloat()) {
                    WhineManager.release()
                }
                activity.finish()
            }

            1 -> {
                activity.intent.getStringExtra("from")
            }

            2 -> {
                when (QuickRecordManager.recordState) {
                    // Only a recording or paused state is stopped. Any other state does nothing
                    // and shows no toast.
                    RecordHelper.RecordState.RECORDING, RecordHelper.RecordState.PAUSE -> {
                        WhineManager.isClickReset = false
                        QuickRecordManager.stopRecord()
                        ToastUtils.show(activity.getString(R.string.stop))
                    }

                    else -> Unit
                }
                Unit
            }

            else -> {
                val intent = Intent(activity, AudioPickerActivity::class.java)
                // The screen's own "from" value is passed on to the picker, and the picked result
                // comes back through startAudioLunch.
                intent.putExtra("from", activity.from)
                activity.startAudioLunch.launch(intent)
            }
        }
}
