/*
 * Thin wrappers over private SharedPreferences files named by the caller.
 */
package com.heytap.common.util

import android.content.Context
import android.content.SharedPreferences

object PrefsHelper {
    fun clear(ctx: Context, fileName: String) {
        ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().apply {
            // commit writes synchronously on the calling thread; its success flag is ignored.
            clear()
            commit()
        }
    }

    fun remove(ctx: Context, fileName: String, key: String) {
        // Unlike the others, this writes asynchronously through apply and swallows any exception.
        try {
            val editor: SharedPreferences.Editor = ctx.getSharedPreferences(
                fileName,
                Context.MODE_PRIVATE
            ).edit()
            editor.remove(key)
            editor.apply()
        } catch (e: Exception) {
        }
    }

    fun putString(ctx: Context, fileName: String, key: String, value: String): Unit {
        ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().apply {
            putString(key, value)
            // Blocks until written; a failed write is not reported.
            commit()
        }
    }

    fun getString2(ctx: Context, fileName: String, key: String, defValue: String): String? {
        // Returns defValue when the key is absent; a stored non-String value makes getString throw
        // ClassCastException.
        return ctx.getSharedPreferences(fileName, Context.MODE_PRIVATE).getString(key, defValue)
    }
}
