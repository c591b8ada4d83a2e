package com.garvovex.quick.edit.music.utils

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

object UriPathUtils {

    /**
     * The DATA column of the row the query finds, or null when there is none or the provider refuses.
     */
    @JvmStatic
    fun getDataPathFromUri(context: Context, uri: Uri, selection: String?, selectionArgs: Array<String>?): String? {
        return runCatching {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), selection, selectionArgs, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        }.getOrNull()
    }
}
