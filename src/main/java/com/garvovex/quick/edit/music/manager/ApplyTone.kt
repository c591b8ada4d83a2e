/*
 * Copies an audio file into the media store and makes it the system default sound for the given
 * target, returning Applied or a Failed result with a message. The input file and the
 * write-settings permission are checked before anything is stored. If the system rejects the new
 * URI, the stored media entry and any copied legacy file are removed again.
 */
package com.garvovex.quick.edit.music.manager

import android.content.Context
import android.os.Build
import android.provider.Settings

import com.garvovex.quick.edit.music.manager.DefaultToneManager.ApplyResult
import com.garvovex.quick.edit.music.manager.DefaultToneManager.ToneTarget

import java.io.File

suspend fun applyTone(
    context: Context,
    source: File,
    target: ToneTarget,
): ApplyResult {
    val appContext = context.applicationContext
    // A file that exists but has zero length fails here too, before any storage work begins.
    if (!source.isFile || source.length() == 0L) {
        return ApplyResult.Failed("音频文件不存在或为空")
    }
    if (!Settings.System.canWrite(appContext)) {
        return ApplyResult.Failed("没有修改系统设置权限")
    }

    // Android Q and later go through the content resolver; older versions use the legacy path,
    // which may also leave a copied file behind.
    val stored = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        DefaultToneManager.storeForScopedStorage(appContext.contentResolver, source, target)
    } else {
        DefaultToneManager.storeForLegacy(appContext, source, target)
    }
        ?: return ApplyResult.Failed("音频写入媒体库失败")
    if (DefaultToneManager.updateSystemDefault(appContext, target, stored.uri)) {
        return ApplyResult.Applied
    }

    // Roll back in the reverse order of creation, so a rejected URI leaves no orphaned media
    // entry.
    DefaultToneManager.removeMediaEntry(appContext.contentResolver, stored.uri)
    stored.copiedLegacyFile?.delete()
    return ApplyResult.Failed("系统没有接受新的声音 URI")
}
