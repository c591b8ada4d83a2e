/*
 * Lazily builds one shared download client over OkHttp with 10-second connect and read timeouts
 * and keeps it in a public field; clearing that field makes the next read build a fresh client.
 */
package com.garvovex.quick.edit.music.utils

import android.os.Environment
import com.blankj.utilcode.util.Utils
import download.DownloadClient
import okhttp3.OkHttpClient
import java.io.File
import java.util.concurrent.TimeUnit

object DownloadClientHolder {

    val okHttpClient: DownloadClient
        get() {
            if (downloadOkHttp == null) {
                val client = OkHttpClient.Builder()
                    .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                    .readTimeout(10000L, TimeUnit.MILLISECONDS)
                    .build()
                downloadOkHttp = DownloadClient(client)
            }
            return downloadOkHttp!!
        }

    var downloadOkHttp: DownloadClient? = null

    private fun getDownloadDir(): File {
        val context = Utils.getApp()
        // Uses the update folder in the external cache only when external storage is mounted,
        // otherwise the internal cache, and creates the folder if it is absent.
        val dir = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
            File(context.externalCacheDir, "update")
        } else {
            File(context.cacheDir, "update")
        }
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
