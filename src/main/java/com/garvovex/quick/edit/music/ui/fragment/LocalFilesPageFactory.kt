package com.garvovex.quick.edit.music.ui.fragment

import com.garvovex.quick.edit.music.utils.FilePathUtils
import com.garvovex.quick.filepicker.ui.FileSelectListener

/** Builds MediaFragment's folder pages. */
object LocalFilesPageFactory {
    fun create(fromType: Int, type: FilePathUtils, listener: FileSelectListener): LocalFilesFragment =
        LocalFilesFragment().also {
            it.fromType = fromType
            it.filePathType = type
            it.listener = listener
        }
}
