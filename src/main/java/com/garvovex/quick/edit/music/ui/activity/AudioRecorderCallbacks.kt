/*
 * Acts as a one-argument callback for the recorder screen, with its behaviour chosen by the type
 * given at construction. Type 0 takes a Boolean and sets recordButtonIcon to one of two resource
 * ids. Any other type takes a Context, inflates a layout, stores its ReflectVisualizeView on the
 * activity and returns the inflated view.
 */
package com.garvovex.quick.edit.music.ui.activity

import android.content.Context
import android.util.Log
import android.view.View
import com.zjy.audiovisualize.view.ReflectVisualizeView

class AudioRecorderCallbacks
public constructor(val recorderActivity: AudioRecorderActivity, val type:Int) :
    (Any?) -> Any? {
    public override fun invoke(p1: Any?): Any? {
        when (type) {
            0-> {
                if (p1 as Boolean) {
                    recorderActivity.recordButtonIcon.intValue = (2131231253)
                } else {
                    recorderActivity.recordButtonIcon.intValue =  (2131231125)
                }
                return Unit
            }
            else->{
                val context = p1 as Context
                val inflate =
                    View.inflate(context, 2131624609, null)
                recorderActivity.visualizeView = inflate.findViewById<ReflectVisualizeView>(2131429473)
                recorderActivity.visualizeView?.let {
                    try {
                        // A failure while setting the session id is only logged, and the inflated
                        // view is still returned.
                        it.setAudioSessionId(0)
                    } catch (e: Exception) {
                        Log.e("AudioVisualize", e.message ?: e.toString())
                    }
                }
                return inflate
            }
        }
    }

}
