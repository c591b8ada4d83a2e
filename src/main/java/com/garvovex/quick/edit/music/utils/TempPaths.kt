package com.garvovex.quick.edit.music.utils

import android.os.Environment
import com.blankj.utilcode.util.Utils
import java.io.File

/**
 * Where the app keeps its files: work files under the app's cache, results in the public Music
 * folder. Each path is made when first read.
 */
object TempPaths {

    /** The public Music folder, where saved results are published. */
    val MUSIC_PATH: String
        get() = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC).absolutePath

    /** Shown to the user as the output folder. */
    val SAVE_PATH: String
        get() = MUSIC_PATH

    /** Intermediate files of the tools, removed with the app's cache. */
    val TEMP_MUSIC_PATH: String
        get() {
            val app = Utils.getApp()
            return File(app.externalCacheDir ?: app.cacheDir, "music").apply { mkdirs() }.absolutePath
        }

    @JvmStatic
    fun getMusicDirPath(): String = File(MUSIC_PATH).apply { mkdirs() }.absolutePath
}
