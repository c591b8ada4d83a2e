/*
 * Passes a path string to the fragment's file click listener as a File. Kind 0 reports a long
 * click, and any other kind reports a normal click. Nothing happens when no listener is set.
 */
package com.garvovex.quick.edit.music.ui.fragment

import java.io.File
import kotlin.jvm.functions.Function1

class MediaItemPathHandler(
    val fragment: MediaItemFragment,
    val kind: Int
) : Function1<String, Unit> {

    override fun invoke(path: String) {
        when (kind) {
            0 -> {
                fragment.fileClickListener?.onFileLongClick(File(path))
            }
            else -> {
                fragment.fileClickListener?.onFileClick(File(path))
            }
        }
    }
}
