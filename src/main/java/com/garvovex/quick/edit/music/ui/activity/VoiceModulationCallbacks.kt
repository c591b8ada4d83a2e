/*
 * Handles one of two single-argument callbacks for the voice modulation screen, fixed by the mode
 * passed at construction: an error report, or building the visualizer view for a given context.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.util.Log
import android.view.View
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.zjy.audiovisualize.view.SingleVisualizeView

/**
 * One-argument callbacks of the voice modulation screen, selected by [modeType]:
 * 0 reports an error, anything else creates the visualizer view for the given context.
 */
class VoiceModulationCallbacks(
    private val activity: VoiceModulationActivity,
    private val modeType: Int
) : (Any) -> Any {
    override fun invoke(param: Any): Any =
        when (modeType) {
            0 -> {
                // The message is only cast and never shown. The toast always uses the same string,
                // and a non-String argument throws.
                param as String
                ToastUtils.show(activity.getString(R.string.error_voice))
                Unit
            }

            else -> {
                val context = param as Context
                val view = View.inflate(context, R.layout.layout_visualize, null)
                // The view is stored on the activity so the close action can release it later.
                activity.mSingleVisualizeView = view.findViewById<SingleVisualizeView>(R.id.visualizeView)
                val visualizeView = activity.mSingleVisualizeView
                if (visualizeView != null) {
                    // A failure while setting the session id is logged, with an empty message when
                    // the exception has none, and the view is still returned.
                    try {
                        visualizeView.setAudioSessionId(0)
                    } catch (e: Exception) {
                        Log.e("AudioVisualize", e.message ?: "")
                    }
                }
                view
            }
        }
}
