// Stand-in for EasyFloat's InputMethodUtils (com.lzf.easyfloat), which no registry serves: opens the soft keyboard for an EditText of a float window when it is touched.
package com.lzf.easyfloat.utils

import android.content.Context
import android.view.MotionEvent
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import com.lzf.easyfloat.core.FloatingWindowManager

object InputMethodUtils {
    @JvmStatic
    fun initInputMethod(editText: EditText, tag: String?) {
        editText.setOnTouchListener { _, event ->
            if (event.action == MotionEvent.ACTION_DOWN) {
                FloatingWindowManager.getHelper(tag)?.setFocusable(true)
                editText.requestFocus()
                val imm = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager?
                imm?.showSoftInput(editText, 0)
            }
            false
        }
    }
}
