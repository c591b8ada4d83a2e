/*
 * A Parcelable Room row for a composed beat draft that holds its list of music items, file name,
 * draft id and duration.
 */
package com.garvovex.quick.edit.music.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import androidx.room.TypeConverters
import com.garvovex.quick.edit.music.dao.ComposeBeatConvertString
import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity(tableName = "ComposeBeatInfo")
@TypeConverters(ComposeBeatConvertString::class)
class ComposeBeatInfo(@PrimaryKey
                      var createTime: Long = System.currentTimeMillis(),
    //更新时间
                      var updateTime: Long = System.currentTimeMillis(),
                      var list: List<ComposeMusicInfo>? = null,
                      var fileName: String? = null,
    //draft id
                      var draftId: String? = null,
    //draft 实际草稿时长
                      var draftDuration: Long = 0L) : Parcelable
