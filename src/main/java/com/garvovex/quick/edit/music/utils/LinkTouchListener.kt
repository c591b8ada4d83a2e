/*
 * Makes clickable spans in a TextView respond to touch. It maps the touch point to a text offset
 * and fires the span's click on release; any other event goes back to the TextView.
 */
package com.garvovex.quick.edit.music.utils

import android.text.Spannable
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.widget.TextView

class LinkTouchListener : View.OnTouchListener {
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        val widget = v as TextView
        val action = event?.action
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Padding is subtracted and scroll added so x and y are in the layout's own
            // coordinates.
            val x = event!!.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY

            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())

            val buffer = Spannable.Factory.getInstance().newSpannable(widget.text)
            val link = buffer.getSpans(off, off, ClickableSpan::class.java)


            if (link.isNotEmpty()) {
                if (action == MotionEvent.ACTION_UP) {
                    link[0].onClick(widget)
                }
                // Both down and up over a link are consumed, so the TextView never sees them; only
                // up fires onClick.
                return true
            }
        }
        return widget.onTouchEvent(event)
    }

}
