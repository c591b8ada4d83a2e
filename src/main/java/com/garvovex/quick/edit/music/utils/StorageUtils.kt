package com.garvovex.quick.edit.music.utils

import android.provider.MediaStore

object StorageUtils {
    /** The MediaStore columns the video list reads. */
    val VIDEO_PROJECTION = arrayOf(
        MediaStore.Video.Media._ID,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.DATE_ADDED,
    )
}
