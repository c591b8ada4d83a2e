/*
 * Supplies the video list for a library screen. snapshot reads videos from MediaStore, keeps only
 * those whose file still exists and orders them newest modification first. search filters such a
 * list by a substring of the display name. Both are plain synchronous calls with no shared state.
 */
package com.garvovex.quick.edit.music.manager

import android.content.Context
import android.provider.MediaStore
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.bean.VideoInfo
import com.garvovex.quick.edit.music.utils.StorageUtils
import java.io.File

/**
 * 视频库的数据源 + 检索算法。
 */
class VideoLibrarySource {

    /**
     * 关键字检索（名称包含关键字即保留）。
     */
    fun search(source: List<VideoInfo>, keyword: String): List<VideoInfo> {
        val trimmed = keyword.trim()
        // A blank keyword returns the same list instance, not a copy. Matching is case-sensitive,
        // so "Trip" does not match "trip.mp4".
        if (trimmed.isEmpty()) return source

        val matched = mutableListOf<VideoInfo>()
        for (v in source) {
            // Null names are searched as empty text; source order is preserved.
            if ((v.name ?: "").contains(trimmed)) matched.add(v)
        }
        return matched
    }

    /**
     * 读取媒体库中文件仍存在的视频，按修改时间倒序。
     */
    fun snapshot(): List<VideoInfo> {
        var result: List<VideoInfo> = emptyList()
        // The listener copies the gathered list into result, so the caller gets a read-only list
        // that later changes to list cannot affect.
        val listener: (ArrayList<VideoInfo>) -> Unit = { result = it.toList() }
        val context: Context = Utils.getApp()
        val list = ArrayList<VideoInfo>()
        try {
            // Runs the query on the calling thread. If it throws, the rows collected so far are
            // still returned.
            context.contentResolver.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                StorageUtils.VIDEO_PROJECTION, null, null, "date_modified desc"
            )?.use { cursor ->
                val pathIndex = cursor.getColumnIndex("_data")
                val durationIndex = cursor.getColumnIndex("duration")
                val addTimeIndex = cursor.getColumnIndex("date_added")
                val nameIndex = cursor.getColumnIndex("_display_name")
                val idIndex = cursor.getColumnIndex("_id")
                while (cursor.moveToNext()) {
                    // getColumnIndex returns -1 for a column that is absent, so each field falls
                    // back to null or 0 instead of throwing.
                    val path = if (pathIndex >= 0) cursor.getString(pathIndex) else null
                    if (path != null && File(path).exists()) {
                        val duration = if (durationIndex >= 0) cursor.getLong(durationIndex) else 0L
                        val addTime = if (addTimeIndex >= 0) cursor.getLong(addTimeIndex) else 0L
                        val name = if (nameIndex >= 0) cursor.getString(nameIndex) else null
                        val id = if (idIndex >= 0) cursor.getLong(idIndex) else 0L
                        val info = VideoInfo()
                        info.id = id
                        info.path = path
                        info.duration = duration
                        // The video file itself is used as the thumbnail source.
                        info.thumbPath = path
                        info.addTime = addTime
                        info.name = name ?: File(path).name ?: ""
                        list.add(info)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        listener(list)
        return result
    }
}
