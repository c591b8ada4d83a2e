/*
 * Describes an audio file both as a Room row in the MusicInfo table and as a Parcelable.
 * covertMusicInfo fills it from a local path: it checks that the file exists, records path, size
 * and name, and flags it as cache. It then calls getMusicInfo, which adds the duration from
 * AudioUtils and the MIME type and artist from MediaMetadataRetriever. Cover bytes are fetched
 * only on demand through covertEmbeddedPicture. Body fields marked @Ignore hold Compose state that
 * Room does not store, and the primary key comes from a counter shared by all instances.
 */
package com.garvovex.quick.edit.music.bean

import android.media.MediaMetadataRetriever
import android.os.Parcelable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.garvovex.quick.edit.music.utils.AudioUtils
import com.garvovex.quick.edit.music.widget.EmbeddedPictureLoader
import java.io.File
import java.util.concurrent.atomic.AtomicLong
import kotlinx.parcelize.Parcelize

@Entity(tableName = "MusicInfo")
@Parcelize
open class MusicInfo(
    var path: String? = null,
    var size: Long? = 0,
    var duration: Long? = null,
    var thumbPath: String? = null,

    var filename: String? = null,
    var singer: String? = null,
    var type: String? = null,
    var albumId: Long? = null,               //专辑id
    var id: Long? = null,
    var md5: String? = null,
    var fileSize: String? = null,
    var cache: Boolean? = false,//是否是缓存数据
    var fileType: String? = "audio",          // 媒体文件类型
    var embeddedPicture: ByteArray? = null,//媒体文件内嵌的音频封面

    var albumName: String? = null //专辑名称

) : Parcelable {
    /**
     * Key is the creation time in milliseconds, set when the object is built, not when saved.
     * Objects built within the same millisecond take the next free one, so keys stay distinct.
     */
    @PrimaryKey
    var createTime: Long = lastCreateTime.updateAndGet { maxOf(it + 1, System.currentTimeMillis()) }

    @Ignore
    var num: MutableState<Int> = mutableIntStateOf(0)

    @Ignore
    var formattedDetail: String? = null

    @Ignore
    var select: MutableState<Boolean> = mutableStateOf(false)

    @Ignore
    var lastModified: Long = 0

    /**
     * Reloads the cover from path on every call and overwrites embeddedPicture with the result,
     * which may be null.
     */
    fun covertEmbeddedPicture(): ByteArray? {
        embeddedPicture = EmbeddedPictureLoader.loadEmbeddedPicture(path)
        return embeddedPicture
    }

    /**
     * Type and singer start as null locals, so a failed read stores null over any earlier values;
     * the exception is only printed.
     */
    private fun getMusicInfo() {
        duration = AudioUtils.getAudioDurationMs(path)
        var retriever: MediaMetadataRetriever? = null
        var musicType: String? = null
        var singer: String? = null
        try {
            retriever = MediaMetadataRetriever()
            retriever.setDataSource(path)
            musicType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            singer = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_ARTIST)
        } catch (e: Throwable) {
            e.printStackTrace()
        } finally {
            // runCatching stops an error from release escaping the finally block.
            kotlin.runCatching {
                retriever?.release()
            }
        }
        this.type = musicType
        this.singer = singer
    }

    //本地的数据转
    fun covertMusicInfo(path: String?) {
        // A null or empty path, or a missing file, returns early and leaves every field unchanged.
        if (path.isNullOrEmpty()) {
            return
        }
        val file = File(path)
        if (!file.exists()) {
            return
        }
        this.path = path
        size = file.length()
        filename = file.name
        cache = true
        getMusicInfo()
    }

    /**
     * Starts at 0, so the first key is the clock time; two objects built at 1000 ms get 1000 and
     * 1001. It lives only in memory and restarts with each process.
     */
    private companion object {
        val lastCreateTime = AtomicLong()
    }
}
