package com.garvovex.quick.edit.music.utils

import android.content.Context
import android.content.SharedPreferences
import com.blankj.utilcode.util.Utils

/**
 * The app's preferences. A value is read with the default that also fixes its type: getValue(1, key)
 * answers an Int, getValue(0L, key) a Long, and so on.
 */
object SpUtils {

    private val prefs: SharedPreferences
        get() = Utils.getApp().getSharedPreferences("quick_edit_music", Context.MODE_PRIVATE)

    @JvmStatic
    fun getValue(default: Any, key: String): Any = with(prefs) {
        when (default) {
            is Int -> getInt(key, default)
            is Long -> getLong(key, default)
            is Boolean -> getBoolean(key, default)
            is Float -> getFloat(key, default)
            else -> getString(key, default.toString()) ?: default
        }
    }

    @JvmStatic
    fun get(default: Any, key: String): Any = getValue(default, key)

    @JvmStatic
    fun putValue(key: String, value: Any) {
        prefs.edit().apply {
            when (value) {
                is Int -> putInt(key, value)
                is Long -> putLong(key, value)
                is Boolean -> putBoolean(key, value)
                is Float -> putFloat(key, value)
                else -> putString(key, value.toString())
            }
        }.apply()
    }
}
