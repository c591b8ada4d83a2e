/*
 * Finds a local audio file's duration in microseconds. It tries MediaMetadataRetriever first and
 * FFprobeKit second; each reports milliseconds, which are multiplied by 1000. A blank path, a path
 * that is not an existing file, or both probes giving zero returns 0. Errors inside either probe
 * are caught and read as 0.
 */
package com.garvovex.quick.exoplayer.utils

import com.arthenica.ffmpegkit.FFprobeKit

import android.media.MediaMetadataRetriever
import android.util.Log

import java.io.File

object AudioDurationBridge {
  private const val TAG = "AudioDurationBridge"

  @JvmStatic
  fun getFallbackDuration(filePath: String?): Long {
    if (filePath.isNullOrBlank()) return 0L
    val file = File(filePath)
    if (!file.exists() || !file.isFile) return 0L

    // ==========================================
    // 第一道防线：系统原生
    // ==========================================
    val retrieverDuration = getDurationByRetriever(filePath)
    if (retrieverDuration > 0) {
      // Retriever reports milliseconds, so 12500 becomes 12,500,000 us.
      val finalDurationUs = retrieverDuration * 1000
      Log.d(TAG, "华为原生提取异常，系统 Retriever 兜底成功: $finalDurationUs us (${retrieverDuration / 1000.0}s)")
      return finalDurationUs
    }

    // ==========================================
    // 第二道防线：FFmpeg 深度兜底
    // ==========================================
    val ffprobeDuration = getDurationByFFprobe(filePath)
    if (ffprobeDuration > 0) {
      val finalDurationUs = ffprobeDuration * 1000
      Log.d(TAG, "华为原生提取异常，FFmpeg 深度兜底成功: $finalDurationUs us (${ffprobeDuration / 1000.0}s)")
      return finalDurationUs
    }

    // 兜底失败，返回 0
    return 0L
  }

  /**
   * Reaches FFprobeKit through reflection: getMediaInformation(path) on the class, then
   * getMediaInformation() and getDuration() on each result. The duration string is in seconds, so
   * "12.5" gives 12500 ms. A null at any step, a non-numeric string or any Throwable gives 0.
   */
  private fun getDurationByFFprobe(filePath: String): Long {
    return try {
      val clickHandlerClass = FFprobeKit::class.java
      val inspectMediaMethod = clickHandlerClass.getMethod("getMediaInformation", String::class.java)

      val mediaInfo = inspectMediaMethod.invoke(null, filePath) ?: return 0L

      val mediaInfoClass = mediaInfo.javaClass
      val getMediaInformationMethod = mediaInfoClass.getMethod("getMediaInformation")
      val mediaInformation = getMediaInformationMethod.invoke(mediaInfo) ?: return 0L

      val mediaInformationClass = mediaInformation.javaClass
      val getDurationMethod = mediaInformationClass.getMethod("getDuration")
      val durationStr = getDurationMethod.invoke(mediaInformation) as? String

      val durationSeconds = durationStr?.toDoubleOrNull() ?: 0.0
      (durationSeconds * 1000).toLong()
    } catch (e: Throwable) {
      0L
    }
  }

  private fun getDurationByRetriever(filePath: String): Long {
    var retriever: MediaMetadataRetriever? = null
    return try {
      retriever = MediaMetadataRetriever()
      retriever.setDataSource(filePath)
      val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
      durationStr?.toLongOrNull() ?: 0L
    } catch (e: Throwable) {
      0L
    } finally {
      // Release is attempted even after a failure, and its own errors are caught so they cannot
      // replace the value being returned.
      try { retriever?.release() } catch (e: Throwable) {}
    }
  }
}
