package com.garvovex.quick.edit.music.media3

import android.util.Log

/**
 * One callback class for several screens; kind picks the branch.
 */
class MediaCallback(val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            // The launch splash handed its action to WeChat; the launch screen opens main when the
            // user comes back.
            else -> Log.i("MediaCallback", "splash action handed on")
        }
    }
}
