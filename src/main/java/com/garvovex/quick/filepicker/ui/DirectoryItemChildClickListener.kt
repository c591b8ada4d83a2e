package com.garvovex.quick.filepicker.ui

import android.view.View

/**
 * The check / more icon of a file row in QuickDirectoryFragment: reported as a long click, which
 * picks the file (or opens a folder).
 */
class DirectoryItemChildClickListener(@JvmField val fragment: QuickDirectoryFragment) : ItemClickListener {
    override fun onItemClick(position: Int, view: View) {
        val item = fragment.mAdapter.data.getOrNull(position) ?: return
        fragment.fileSelectListener?.onFileLongClick(item)
    }
}
