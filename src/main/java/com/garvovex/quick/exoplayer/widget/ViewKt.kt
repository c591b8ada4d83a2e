/*
 * An extension that installs a debounced click listener on any View. Each call captures its own
 * timestamp, and the supplied lambda receives the clicked view.
 */
package com.garvovex.quick.exoplayer.widget

import android.view.View

// Ignores clicks that follow the previous one within debounceMs
fun <T : View> T.setSingleClick(
    debounceMs: Long = 600,
    mListener: (View) -> Unit = {},
) {
    // Starting at 0 lets the first click pass, since the current time far exceeds debounceMs.
    var oldTime: Long = 0
    this.setOnClickListener {
        val currentTimeMillis = System.currentTimeMillis()
        if (currentTimeMillis - oldTime < debounceMs) {
            // Ignored clicks restart the window, so steady rapid tapping keeps being suppressed.
            oldTime = currentTimeMillis
            return@setOnClickListener
        }
        oldTime = currentTimeMillis
        mListener.invoke(it)
    }
}
