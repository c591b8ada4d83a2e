/*
 * Stores a list of ComposeMusicInfo in one Room column as JSON and reads it back with Gson. Both
 * directions build a Gson that handles only fields marked with Expose, so other fields are neither
 * saved nor restored.
 */
package com.garvovex.quick.edit.music.dao

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.garvovex.quick.edit.music.bean.ComposeMusicInfo
import java.lang.reflect.Type

class ComposeBeatConvertString {
    @TypeConverter
    fun convertToDatabaseValue(entityProperty: List<ComposeMusicInfo>?): String? {
        val gson: Gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation() // 只对实体类里加了Expose的字段进行json转换
            .create()
        // A null list is written as the JSON text null rather than a SQL null.
        return gson.toJson(entityProperty)
    }

    @TypeConverter
    fun convertToEntityProperty(databaseValue: String?): List<ComposeMusicInfo>? {
        val gson: Gson = GsonBuilder()
            .excludeFieldsWithoutExposeAnnotation() // 只对实体类里加了Expose的字段进行json转换
            .create()
        // The TypeToken keeps the element type. Without it, Gson would return generic maps instead
        // of ComposeMusicInfo objects.
        val listType: Type = object : TypeToken<List<ComposeMusicInfo>>() {}.type
        return gson.fromJson(databaseValue, listType)
    }
}
