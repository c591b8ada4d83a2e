/*
 * Passes a list-item click to the fragment's file selection listener with the File at that
 * position, and drops clicks that come within 600 ms of the previous one.
 */
package com.garvovex.quick.filepicker.ui

import android.os.SystemClock
import android.view.View
import java.io.File

class DirectoryItemClickListener(@JvmField val fragment: QuickDirectoryFragment) : ItemClickListener {
    @JvmField
    var lastClickTime: Long = 0
    override fun onItemClick(position: Int, view: View) {
        //防止频繁点击
        val currentClickTime = SystemClock.uptimeMillis()
        val elapsedTime: Long = currentClickTime - lastClickTime
        // The time is stored even for dropped clicks: with taps 500 ms apart, the second and third
        // are both dropped.
        lastClickTime = currentClickTime
        // 重复点击
        if (elapsedTime <= MIN_CLICK_DELAY_TIME) {
            return
        }
        if (fragment.fileSelectListener != null) {
            if (position < 0) return
            val item: File = fragment.mAdapter.data[position]
            fragment.fileSelectListener!!.onFileClick(item)
        }
    }

    companion object {
        private const val MIN_CLICK_DELAY_TIME = 600
    }
}
