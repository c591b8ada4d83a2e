package com.garvovex.quick.edit.music.utils

import android.text.TextUtils
import android.widget.Toast

import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.Utils

import kotlin.jvm.JvmStatic

/**
 * Uses the application context, so no Activity is needed; callers on worker threads are served on
 * the main thread.
 */
object ToastUtils {
    @JvmStatic
    fun show(text: String?) {
        // Null or empty text shows nothing.
        if (TextUtils.isEmpty(text)) {
            return
        }
        ThreadUtils.runOnUiThread { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_SHORT).show() }
    }

    fun showLong(text: String?) {
        if (TextUtils.isEmpty(text)) {
            return
        }
        ThreadUtils.runOnUiThread { Toast.makeText(Utils.getApp(), text, Toast.LENGTH_LONG).show() }
    }

    /**
     * Takes a string resource id and has no empty check.
     */
    fun show(id: Int) {
        ThreadUtils.runOnUiThread { Toast.makeText(Utils.getApp(), id, Toast.LENGTH_SHORT).show() }
    }
}
