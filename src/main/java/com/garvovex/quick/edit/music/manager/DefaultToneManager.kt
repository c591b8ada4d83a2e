package com.garvovex.quick.edit.music.manager

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import java.io.File

/**
 * Sets an audio file as the phone's ringtone, alarm or notification sound: the file is stored in
 * the matching public folder through MediaStore (flagged as that kind of sound), then made the
 * system default. See applyTone for the steps.
 */
object DefaultToneManager {

    /** Which default sound to set; code is RingtoneManager's type. */
    enum class ToneTarget(val code: Int, val directory: String, val flagColumn: String) {
        PHONE(RingtoneManager.TYPE_RINGTONE, Environment.DIRECTORY_RINGTONES, MediaStore.Audio.Media.IS_RINGTONE),
        ALARM(RingtoneManager.TYPE_ALARM, Environment.DIRECTORY_ALARMS, MediaStore.Audio.Media.IS_ALARM),
        MESSAGE(RingtoneManager.TYPE_NOTIFICATION, Environment.DIRECTORY_NOTIFICATIONS, MediaStore.Audio.Media.IS_NOTIFICATION);

        companion object {
            fun fromCode(code: Int): ToneTarget? = entries.firstOrNull { it.code == code }
        }
    }

    sealed class ApplyResult {
        object Applied : ApplyResult()
        data class Failed(val reason: String) : ApplyResult()
    }

    /** The stored sound's MediaStore Uri, and the copy made below Android 10 (to roll back). */
    data class StoredTone(val uri: Uri, val copiedLegacyFile: File?)

    suspend fun apply(context: Context, source: File, target: ToneTarget): ApplyResult =
        applyTone(context, source, target)

    private fun toneValues(source: File, target: ToneTarget): ContentValues = ContentValues().apply {
        put(MediaStore.Audio.Media.DISPLAY_NAME, source.name)
        put(MediaStore.Audio.Media.TITLE, source.nameWithoutExtension)
        put(MediaStore.Audio.Media.MIME_TYPE, MediaManager.getMimeType(source.path) ?: "audio/mpeg")
        put(target.flagColumn, true)
    }

    /** Android 10 and later: a pending MediaStore entry in the target's folder, filled, then published. */
    fun storeForScopedStorage(resolver: ContentResolver, source: File, target: ToneTarget): StoredTone? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return null
        val values = toneValues(source, target).apply {
            put(MediaStore.Audio.Media.RELATIVE_PATH, "${target.directory}/")
            put(MediaStore.Audio.Media.IS_PENDING, 1)
        }
        val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values) ?: return null
        return try {
            resolver.openOutputStream(uri)?.use { out -> source.inputStream().use { it.copyTo(out) } }
                ?: throw IllegalStateException("no output stream for $uri")
            resolver.update(uri, ContentValues().apply { put(MediaStore.Audio.Media.IS_PENDING, 0) }, null, null)
            StoredTone(uri, null)
        } catch (e: Exception) {
            Log.w("DefaultToneManager", "写入铃声失败: ${source.path}", e)
            removeMediaEntry(resolver, uri)
            null
        }
    }

    /** Below Android 10: the file is copied into the public folder and registered by its path. */
    fun storeForLegacy(context: Context, source: File, target: ToneTarget): StoredTone? {
        val dir = Environment.getExternalStoragePublicDirectory(target.directory).apply { mkdirs() }
        val copy = File(dir, source.name)
        return try {
            if (copy.canonicalPath != source.canonicalPath) source.copyTo(copy, overwrite = true)
            val resolver = context.contentResolver
            resolver.delete(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, "${MediaStore.Audio.Media.DATA} = ?", arrayOf(copy.absolutePath))
            val values = toneValues(copy, target).apply { put(MediaStore.Audio.Media.DATA, copy.absolutePath) }
            val uri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values)
            if (uri == null) {
                if (copy != source) copy.delete()
                null
            } else {
                StoredTone(uri, copy.takeIf { it != source })
            }
        } catch (e: Exception) {
            Log.w("DefaultToneManager", "复制铃声失败: ${source.path}", e)
            null
        }
    }

    /** Makes [uri] the default sound of [target]; false when the system refuses it. */
    fun updateSystemDefault(context: Context, target: ToneTarget, uri: Uri): Boolean = try {
        RingtoneManager.setActualDefaultRingtoneUri(context, target.code, uri)
        RingtoneManager.getActualDefaultRingtoneUri(context, target.code) != null
    } catch (e: Exception) {
        Log.w("DefaultToneManager", "设置系统默认声音失败: $uri", e)
        false
    }

    fun removeMediaEntry(resolver: ContentResolver, uri: Uri) {
        runCatching { resolver.delete(uri, null, null) }
    }
}
