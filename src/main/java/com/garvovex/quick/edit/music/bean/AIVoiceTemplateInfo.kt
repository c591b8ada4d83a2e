/*
 * A Parcelable that is also a Room row in table AIVoiceTemplateInfo. createTime is the primary
 * key, so two templates saved with the same createTime share one key.
 */
package com.garvovex.quick.edit.music.bean

import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.android.parcel.Parcelize

@Parcelize
@Entity(tableName = "AIVoiceTemplateInfo")
open class AIVoiceTemplateInfo(@PrimaryKey var createTime: Long? = null, var language: String? = null,
                               var style: String? = null, var volume: Float? = null,
                               var speed: Float? = null, var name: String? = null,
                               var type: Int? = null, var ttsContent: String? = null) : Parcelable
