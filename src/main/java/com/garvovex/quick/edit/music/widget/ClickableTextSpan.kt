/*
 * A clickable text span that passes each click to the given listener and draws its text in the
 * given color with no underline.
 */
package com.garvovex.quick.edit.music.widget

import android.text.TextPaint
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R

class ClickableTextSpan(color: Int, private val listener: View.OnClickListener) : ClickableSpan() {
    private var color = ContextCompat.getColor(Utils.getApp(), R.color.blue)

    init {
        this.color = color
    }

    override fun onClick(widget: View) {
        listener.onClick(widget)
    }

    override fun updateDrawState(ds: TextPaint) {
        super.updateDrawState(ds)
        ds.isUnderlineText = false
        // Set after super, so the color given here replaces the link color the base span applies.
        ds.color = color
    }
}
