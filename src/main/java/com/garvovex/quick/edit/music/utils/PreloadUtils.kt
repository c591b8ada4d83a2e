package com.garvovex.quick.edit.music.utils

object PreloadUtils {

    /**
     * Work done off the main thread while the launch screen shows: the tools' work folder is made
     * ready before the first tool needs it.
     */
    fun preloadInBackground() {
        TempPaths.TEMP_MUSIC_PATH
    }
}
