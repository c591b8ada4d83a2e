package com.garvovex.quick.edit.music.utils

import com.blankj.utilcode.util.LogUtils
import com.garvovex.quick.edit.music.bean.MediaItemInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import java.io.File
import java.io.IOException

/**
 * Downloads an online list item into the music folder as "<title>.aac", showing its progress in
 * the item's downloadProgress (0 to 1) while startDownload is true.
 */
object MusicDownloader {

    fun download(item: MediaItemInfo) {
        if (item.localFile == true || item.startDownload.value) return
        val target = File(TempPaths.getMusicDirPath(), "${item.title}.aac")
        if (target.exists()) return
        item.startDownload.value = true
        item.downloadProgress.value = 0f
        val client = DownloadClientHolder.okHttpClient.okHttpClient
        client.newCall(Request.Builder().url(item.getNewUrl()).build()).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                LogUtils.e("MusicDownloader", e)
                item.startDownload.value = false
            }

            override fun onResponse(call: Call, response: Response) {
                val part = File(target.path + ".part")
                try {
                    response.use {
                        val body = it.body
                        if (!it.isSuccessful || body == null) throw IOException("HTTP ${it.code}")
                        val total = body.contentLength()
                        var done = 0L
                        body.byteStream().use { input ->
                            part.outputStream().use { output ->
                                val buffer = ByteArray(8192)
                                while (true) {
                                    val n = input.read(buffer)
                                    if (n < 0) break
                                    output.write(buffer, 0, n)
                                    done += n
                                    if (total > 0) item.downloadProgress.value = done.toFloat() / total
                                }
                            }
                        }
                    }
                    part.renameTo(target)
                    item.downloadProgress.value = 1f
                } catch (e: IOException) {
                    LogUtils.e("MusicDownloader", e)
                    part.delete()
                } finally {
                    item.startDownload.value = false
                }
            }
        })
    }
}
