package com.garvovex.quick.edit.music.widget

import android.view.MotionEvent

// Forwards the event to the delegate and never consumes it
class EventCallback(private val delegate: (MotionEvent) -> Unit, private val kind: Int) :
    (MotionEvent) -> Boolean {
    override fun invoke(event: MotionEvent): Boolean {
        // Every kind takes the same path. Returning false lets the view's own handling still run.
        return when (kind) {
            0 -> {
                delegate(event)
                false
            }

            else -> {
                delegate(event)
                false
            }
        }
    }
}
