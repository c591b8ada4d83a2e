package com.garvovex.quick.edit.music.bean

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

// Properties live in the primary constructor, so they are written to the parcel.
@Parcelize
class VideoInfo(
    var duration: Long? = null, //毫秒
    var path: String? = null,
    var thumbPath: String? = null,
    /**
     * Unlike duration and the paths, these three start as empty or zero rather than null.
     */
    var name: String? = "",
    var id: Long? = 0L,
    var addTime: Long? = 0L
) : Parcelable
