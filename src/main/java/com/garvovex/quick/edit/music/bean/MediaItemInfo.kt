/*
 * Holds one song entry that Room stores in the MediaItemInfo table and that can be passed between
 * Android components as a Parcelable. Two Compose state fields follow a download for the UI but
 * stay out of both the table and the parcel.
 */
package com.garvovex.quick.edit.music.bean

import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import kotlinx.parcelize.Parcelize

@Entity(tableName = "MediaItemInfo")
@Parcelize
class MediaItemInfo(
    @PrimaryKey
    var id: Long? = null,
    var title: String? = null,
    var url: String? = null,
    var poster: String? = null,
    var singer: String? = null,
    var listen: String? = null,
    var freeType: String? = null,
    var createTime: Long? = System.nanoTime(),
    var localFile: Boolean? = false,
    var embeddedPicture: ByteArray? = null,
    ) : Parcelable {

    /**
     * Not restored from a parcel or a row, so every new instance starts at 0f.
     */
    @kotlinx.parcelize.IgnoredOnParcel
    @Ignore
    val downloadProgress: MutableState<Float> =
        androidx.compose.runtime.mutableStateOf(0f)

    @kotlinx.parcelize.IgnoredOnParcel
    @Ignore
    val startDownload: MutableState<Boolean> =
        androidx.compose.runtime.mutableStateOf(false)

    /**
     * Fills this same instance from a file path through MusicInfo, keys it by the path's hash and
     * marks it local.
     */
    fun convertToItem(path: String): MediaItemInfo {
        val info = MusicInfo()
        info.covertMusicInfo(path)
        this.id = path.hashCode().toLong()
        this.title = info.filename
        this.url = path
        this.singer = info.singer
        this.localFile = true
        return this
    }

    fun getNewUrl(): String {
        return if (localFile == true) {
            this.url ?: ""
        } else {
            "https:" + this.url
        }
    }

}
