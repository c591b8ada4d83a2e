package com.garvovex.quick.edit.music.utils

import com.blankj.utilcode.util.Utils

object MusicUtils {
    /** [text] without the app's own cache folders, so a work file shows by its name alone. */
    fun replaceCachePath(text: String): String {
        val app = Utils.getApp()
        return listOfNotNull(TempPaths.TEMP_MUSIC_PATH, app.externalCacheDir?.path, app.cacheDir.path)
            .fold(text) { acc, dir -> acc.replace("$dir/", "") }
    }
}
