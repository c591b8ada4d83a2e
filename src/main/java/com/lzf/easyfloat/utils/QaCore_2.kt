/*
 * Touch listener that calls InputFocusHelper.disableInputFocus with the EditText and q_fx_28 on
 * each finger-down. It returns false so the event continues to other handling.
 */
package com.lzf.easyfloat.utils

import android.view.MotionEvent
import android.view.View
import android.widget.EditText
import input.InputFocusHelper

class QaCore_2(val editText: EditText, val q_fx_28: String) : View.OnTouchListener {

    override fun onTouch(v: View?, event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_DOWN) {
            InputFocusHelper.disableInputFocus(editText, q_fx_28)
        }
        return false
    }


}
