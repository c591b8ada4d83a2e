/*
 * Describes one note clip in a composition: its note, length type, beat, file path, start position
 * and duration. It can be passed as a Parcelable and written by Gson.
 */
package com.garvovex.quick.edit.music.bean

import android.os.Parcelable
import androidx.room.Ignore
import com.google.gson.annotations.Expose
import com.huawei.hms.audioeditor.sdk.asset.HAEAudioAsset
import kotlinx.android.parcel.Parcelize

@Parcelize
data class ComposeMusicInfo(
    @Expose var isSelect: Boolean = false,
    @Expose var note: String = "DO",//音符
    @Expose var type: Int = 1,//音频长度
    @Expose var fileName: String = "",
    @Expose var seconds: Int = 0,//节拍
    @Expose var filePth: String? = null,//文件
    @Expose var startTime: Long? = 0L,//开始位置
    @Expose var duration: Long = 0,//时长

    ): Parcelable {
    /**
     * This is declared in the class body, so the parcel, equals, hashCode and toString all leave
     * out this audio asset. Room skips it as well.
     */
    @Ignore
    var asset: HAEAudioAsset? = null
}
