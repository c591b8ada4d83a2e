/*
 * Shares an audio file through the system chooser. If the path does not exist, it shows a long
 * toast and returns; otherwise it wraps the file in a FileProvider content URI and sends it with
 * ACTION_SEND.
 */
package com.garvovex.quick.edit.music.manager

import android.content.Context
import android.content.Intent
import androidx.core.content.FileProvider
import java.io.File
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlin.jvm.internal.Qa11_2

object AudioShareManager {

    fun shareAudioFile(context: Context, audioFilePath: String) {
        val audioFile = File(audioFilePath)

        if (!audioFile.exists()) {
            ToastUtils.showLong(Qa11_2.formatSafely("音频文件不存在"))
            return
        }

        // The authority must match a declared provider, and the file must be inside its configured
        // paths, or getUriForFile throws IllegalArgumentException.
        val fileUri = FileProvider.getUriForFile(
            context,
            "${context.packageName}.fileprovider",
            audioFile
        )

        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_STREAM, fileUri)
            type = "audio/*"
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }

        context.startActivity(Intent.createChooser(shareIntent, "分享音频文件"))
    }
}
