package com.garvovex.quick.edit.music.utils

import android.os.Environment
import java.io.File

/**
 * The sources of the local file pages: each names the folders (under external storage) whose
 * audio files the page lists; ALL_FILES lists the whole storage.
 */
enum class FilePathUtils(private vararg val relativeDirs: String) {
    WECHAT_FILES(
        "Android/data/com.tencent.mm/MicroMsg/Download",
        "Download/WeiXin"
    ),
    QQ_FILES(
        "Android/data/com.tencent.mobileqq/Tencent/QQfile_recv",
        "Download/QQ",
        "Tencent/QQfile_recv"
    ),
    ALL_FILES(""),
    RECORDING_FILES("Recordings", "Music/Recordings"),
    OLD_RECORDING_DIR("Record", "Sounds", "MIUI/sound_recorder");

    /** The folders of this source that exist on the device. */
    fun getDirs(): List<File> {
        val root = Environment.getExternalStorageDirectory()
        return relativeDirs.map { if (it.isEmpty()) root else File(root, it) }.filter { it.isDirectory }
    }
}
