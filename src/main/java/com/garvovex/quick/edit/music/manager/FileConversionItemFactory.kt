/*
 * Builds a MusicInfo for a file from its absolute path, its size in bytes, its last path segment
 * as the filename, and a readable size text.
 */
package com.garvovex.quick.edit.music.manager

import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.StringUtils
import com.garvovex.quick.edit.music.bean.MusicInfo
import java.io.File

object FileConversionItemFactory {
    fun create(file: File): MusicInfo {
        val path = file.absolutePath
        val dir = FileUtils.getFileByPath(path)
        // A directory gives its total length and a null lookup gives 0. A path that is neither an
        // existing file nor a directory gives -1.
        val length = when {
            dir == null -> 0L
            dir.isDirectory -> FileUtils.getLength(dir)
            dir.exists() && dir.isFile -> dir.length()
            else -> -1L
        }
        val pathText = file.absolutePath
        val title = if (StringUtils.isSpace(pathText)) {
            ""
        } else {
            val start = pathText.lastIndexOf(File.separator)
            // For example, "/music/a.mp3" gives "a.mp3", and a path with no separator is kept
            // whole.
            if (start != -1) pathText.substring(start + 1) else pathText
        }
        return MusicInfo(
            path = path,
            size = length,
            filename = title,
            fileSize = ConvertUtils.byte2FitMemorySize(file.length()),
        )
    }
}
