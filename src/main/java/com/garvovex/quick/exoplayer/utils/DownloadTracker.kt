package com.garvovex.quick.exoplayer.utils

import android.content.Context
import android.net.Uri
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.exoplayer.offline.DefaultDownloadIndex
import androidx.media3.exoplayer.offline.Download
import androidx.media3.exoplayer.offline.DownloadRequest

/** Looks up media downloaded for offline play, so the player can use the stored copy. */
@UnstableApi
class DownloadTracker(context: Context) {

    private val downloadIndex = DefaultDownloadIndex(StandaloneDatabaseProvider(context))

    /** The stored request for uri, unless its download failed; null when there is none. */
    fun getDownloadRequest(uri: Uri?): DownloadRequest? {
        if (uri == null) return null
        downloadIndex.getDownloads().use { cursor ->
            while (cursor.moveToNext()) {
                val download = cursor.download
                if (download.request.uri == uri && download.state != Download.STATE_FAILED) return download.request
            }
        }
        return null
    }
}
