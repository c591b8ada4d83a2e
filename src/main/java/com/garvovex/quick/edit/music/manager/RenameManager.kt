/*
 * Renames one audio file, starting from a Compose dialog and ending in either the file system or
 * MediaStore. A host calls register with its activity or fragment, which binds it and creates the
 * two result launchers. After that, requestRename stores a PendingRename and raises the dialog
 * that RenameDialog draws. Confirming the dialog tries File.renameTo; on Android 11+ without
 * all-files access it first shows a settings prompt, and if a direct rename fails there it falls
 * back to a MediaStore write request and a DISPLAY_NAME/TITLE update. The Compose state fields
 * carry the request across these asynchronous steps, and clearState resets them once a path
 * succeeds or fails.
 */
package com.garvovex.quick.edit.music.manager

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.widget.AgainPermissionDialog
import com.garvovex.quick.edit.music.widget.EditDialogView
import java.io.File
import kotlin.jvm.internal.Qa11_2

class RenameManager {

    /**
     * Only one of activity and fragment is set at a time; bindHost clears the other, and
     * onWriteRequestResult and onSettingResult take their context from whichever is set.
     */
    private var activity: FragmentActivity? = null
    private var fragment: Fragment? = null
    /**
     * Compose state, so RenameDialog recomposes when a request is stored or cleared; it also
     * carries the request across the settings screen and the write-request round trip.
     */
    private var pendingRename: MutableState<PendingRename?> = mutableStateOf(null)
    /**
     * Set when the user taps the settings button so that handleSettingDialogDismiss leaves the
     * outcome to onSettingResult instead of starting the MediaStore fallback.
     */
    private var isNavigatingToSetting = false
    private val showRenameDialog = mutableStateOf(false)
    private val showPermissionSettingDialog = mutableStateOf(false)

    private var startSettingActivity: ActivityResultLauncher<Intent>? = null
    private var writeRequestLauncher: ActivityResultLauncher<IntentSenderRequest>? = null

    /**
     * Must run while the host can still register activity results (AndroidX requires registration
     * before the host is started); a second call replaces the bound host and both launchers.
     */
    fun register(activity: FragmentActivity) {
        bindHost(activity, null)
        registerLauncher(activity)
    }

    fun register(fragment: Fragment) {
        bindHost(null, fragment)
        registerLauncher(fragment)
    }

    /**
     * Only stores the request and shows the dialog; nothing happens on disk until RenameDialog is
     * composed and the user confirms.
     */
    fun requestRename(
        item: MusicInfo,
        onRenameSucceed: (String, String, MusicInfo) -> Any?,
        onRenameFailed: (() -> Unit)? = null,
    ) {
        pendingRename.value = PendingRename(
            item = item,
            onRenameSucceed = onRenameSucceed,
            onRenameFailed = onRenameFailed,
        )
        showRenameDialog.value = true
    }

    private fun bindHost(activity: FragmentActivity?, fragment: Fragment?) {
        this.activity = activity
        this.fragment = fragment
    }

    /**
     * Both launchers route their results back into this instance: the settings screen to
     * onSettingResult, and the MediaStore write request to onWriteRequestResult with true only for
     * RESULT_OK.
     */
    private fun registerLauncher(owner: ActivityResultCaller) {
        startSettingActivity = owner.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
        ) { onSettingResult() }
        writeRequestLauncher = owner.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult(),
        ) { result -> onWriteRequestResult(result.resultCode == Activity.RESULT_OK) }
    }

    /**
     * Resets the dialogs, the pending request and the navigation flag together, so the next
     * requestRename starts clean.
     */
    private fun clearState() {
        showRenameDialog.value = false
        showPermissionSettingDialog.value = false
        pendingRename.value = null
        isNavigatingToSetting = false
    }

    private fun startRenameProcess(context: Context, rename: PendingRename) {
        // On Android 11+ without all-files access, ask the user to grant it first
        if (!Qa11_2.hasAllFilesAccess() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // The rename stays pending; it resumes from onSettingResult or
            // handleSettingDialogDismiss.
            showPermissionSettingDialog.value = true
        } else {
            executeDirectRename(context, rename)
        }
    }

    @Composable
    fun RenameDialog(context: Context? = null) {
        // Resolves a context in order: the argument, then the bound activity, then the fragment's
        // context, then the composition's LocalContext.
        val dialogContext = context ?: this.activity ?: this.fragment?.context ?: LocalContext.current
        val rename = this.pendingRename.value
        if (this.showRenameDialog.value && rename != null) {
            val musicInfo = rename.item
            val oldFilePath = musicInfo.path ?: ""
            val oldFileName = musicInfo.filename ?: File(oldFilePath).name
            // The dialog edits only the base name; the extension is re-attached on confirm, so the
            // user cannot change it here.
            val oldNameWithoutExt = FileUtils.getFileNameNoExtension(oldFileName)
            val title = dialogContext.getString(R.string.q_zy_name)
            val hint = dialogContext.getString(R.string.title_remove_empty_tips)
            EditDialogView(
                title = title,
                savePath = File(oldFilePath).parent ?: "",
                editHint = hint,
                oldText = oldNameWithoutExt,
                dismissListener = { clearState() },
                // Keeping the name needs no rename.
                directSaveClick = { clearState() },
                confirmClick = { inputName ->
                    val newName = inputName.trim().toString()
                    if (newName.isEmpty()) {
                        ToastUtils.show(R.string.please_name)
                        return@EditDialogView
                    }
                    if (newName == oldNameWithoutExt) {
                        clearState()
                        return@EditDialogView
                    }
                    val parentPath = File(oldFilePath).parent ?: ""
                    val extension = FileUtils.getFileExtension(oldFilePath)
                    val newFilename = if (extension.isNotEmpty()) "$newName.$extension" else newName
                    val newFile = if (parentPath.isEmpty()) File(newFilename) else File(parentPath, newFilename)
                    if (newFile.exists()) {
                        ToastUtils.show(R.string.replace_file_exist)
                        return@EditDialogView
                    }
                    showRenameDialog.value = false
                    val updatedRename = rename.copy(inputName = newName, newFilename = newFilename)
                    pendingRename.value = updatedRename
                    startRenameProcess(dialogContext, updatedRename)
                },
            )
        }
        if (this.showPermissionSettingDialog.value) {
            AgainPermissionDialog(
                title = "需要开启【所有文件访问权限】",
                content = "为正常重命名音频文件，需要您在系统设置中开启【所有文件访问权限】。\n\n" +
                    "【授权指引】\n" +
                    "点击下方“去设置”，在跳转的页面中找到本应用，开启【允许管理所有文件】开关即可。",
                onDismissRequest = { handleSettingDialogDismiss(dialogContext) },
                onGoSetting = {
                    isNavigatingToSetting = true
                    startSettingActivity?.launch(UIManager.getDeleteIntent(dialogContext))
                },
            )
        }
    }

    /**
     * Tries a plain file rename and reports through the stored callbacks. On Android 11+ a failure
     * is not final: it hands over to the MediaStore write request instead.
     */
    private fun executeDirectRename(context: Context, rename: PendingRename) {
        val musicInfo = rename.item
        // With no path there is nothing to rename, so the request is dropped without calling
        // either callback.
        val oldPath = musicInfo.path ?: run {
            clearState()
            return
        }
        val oldFile = File(oldPath)
        val parentPath = oldFile.parent ?: ""
        val newFilename = rename.newFilename
        val newFile = if (parentPath.isEmpty()) File(newFilename) else File(parentPath, newFilename)
        // Same name counts as success; an existing target counts as failure
        val renamed = if (oldFile.exists() && newFilename.isNotBlank()) {
            if (newFilename == oldFile.name) {
                true
            } else {
                val target = File("${oldFile.parent}${File.separator}$newFilename")
                !target.exists() && oldFile.renameTo(target)
            }
        } else {
            false
        }
        if (renamed) {
            val newPath = newFile.absolutePath
            musicInfo.filename = newFilename
            musicInfo.path = newPath
            try {
                // Both the old and new paths are scanned so the media index sees the file leave
                // one name and appear under the other; a scan error is only logged and does not
                // undo the rename.
                MediaScannerConnection.scanFile(
                    Utils.getApp(),
                    arrayOf(oldFile.absolutePath, newFile.absolutePath),
                    null,
                ) { _, _ -> }
            } catch (e: Exception) {
                Log.w("MediaUtils", "刷新重命名后的媒体文件失败", e)
            }
            ToastUtils.show(R.string.lib_name_edit_success)
            // The callback receives the old path, the new absolute path and the item already
            // updated with both.
            rename.onRenameSucceed(oldPath, newPath, musicInfo)
            clearState()
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            downgradeToMediaStoreRename(context, rename)
        } else {
            ToastUtils.show(R.string.lib_name_edit_fail)
            rename.onRenameFailed?.invoke()
            clearState()
        }
    }

    private fun downgradeToMediaStoreRename(context: Context, rename: PendingRename) {
        // createWriteRequest exists only from Android 11, so older versions fail right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            ToastUtils.show(R.string.lib_name_edit_fail)
            rename.onRenameFailed?.invoke()
            clearState()
            return
        }
        val musicInfo = rename.item
        val audioUri = getAudioUri(context, musicInfo)
        if (audioUri == null) {
            ToastUtils.show(R.string.lib_name_edit_fail)
            rename.onRenameFailed?.invoke()
            clearState()
            return
        }
        try {
            // Shows the system prompt asking the user to allow writing this one URI; the answer
            // arrives in onWriteRequestResult.
            val pendingIntent = MediaStore.createWriteRequest(
                context.contentResolver,
                listOf(audioUri),
            )
            val request = IntentSenderRequest.Builder(pendingIntent.intentSender).build()
            writeRequestLauncher?.launch(request)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(R.string.lib_name_edit_fail)
            rename.onRenameFailed?.invoke()
            clearState()
        }
    }

    private fun onWriteRequestResult(isGranted: Boolean) {
        // If the host or the pending request is gone by the time the result arrives, it returns
        // without calling either callback.
        val context = activity ?: fragment?.context ?: return
        val rename = pendingRename.value ?: return
        if (isGranted) {
            executeMediaStoreUpdate(context, rename)
        } else {
            ToastUtils.show(R.string.lib_name_edit_fail)
            rename.onRenameFailed?.invoke()
            clearState()
        }
    }

    /**
     * Renames through the content resolver after write access was granted, setting DISPLAY_NAME to
     * the full file name and TITLE to the typed name without extension.
     */
    private fun executeMediaStoreUpdate(context: Context, rename: PendingRename) {
        val musicInfo = rename.item
        val audioUri = getAudioUri(context, musicInfo)
        if (audioUri == null) {
            ToastUtils.show(R.string.lib_name_edit_fail)
            rename.onRenameFailed?.invoke()
            clearState()
            return
        }
        try {
            val contentValues = ContentValues().apply {
                put(MediaStore.Audio.Media.DISPLAY_NAME, rename.newFilename)
                put(MediaStore.Audio.Media.TITLE, rename.inputName)
            }
            val rows = context.contentResolver.update(audioUri, contentValues, null, null)
            if (rows > 0) {
                val oldPath = musicInfo.path ?: ""
                val parentPath = File(oldPath).parent ?: ""
                // The new path is built from the old parent, e.g. /sdcard/Music/song.mp3 with
                // newFilename track.mp3 gives /sdcard/Music/track.mp3.
                val newPath = if (parentPath.isEmpty()) rename.newFilename else "$parentPath${File.separator}${rename.newFilename}"
                musicInfo.filename = rename.newFilename
                musicInfo.path = newPath
                ToastUtils.show(R.string.lib_name_edit_success)
                rename.onRenameSucceed(oldPath, newPath, musicInfo)
            } else {
                ToastUtils.show(R.string.lib_name_edit_fail)
                rename.onRenameFailed?.invoke()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(R.string.lib_name_edit_fail)
            rename.onRenameFailed?.invoke()
        } finally {
            // Runs after the callbacks on every outcome, including an exception, so the request
            // never lingers.
            clearState()
        }
    }

    /**
     * Called whenever the settings screen returns, whatever its result. It re-checks access and
     * retries the direct rename if access was granted; otherwise it goes to MediaStore.
     */
    private fun onSettingResult() {
        isNavigatingToSetting = false
        showPermissionSettingDialog.value = false
        val context = activity ?: fragment?.context ?: return
        val rename = pendingRename.value ?: return
        if (Qa11_2.hasAllFilesAccess()) {
            executeDirectRename(context, rename)
        } else {
            downgradeToMediaStoreRename(context, rename)
        }
    }

    private fun handleSettingDialogDismiss(context: Context) {
        // After the settings button was tapped, onSettingResult decides what happens next, so this
        // dismiss does nothing.
        if (isNavigatingToSetting) return
        showPermissionSettingDialog.value = false
        val rename = pendingRename.value ?: return
        downgradeToMediaStoreRename(context, rename)
    }

    /**
     * Looks up the audio row whose DATA column equals the item's path and builds its content URI
     * from the first match's _ID. It returns null for a missing path, no matching row or a query
     * exception.
     */
    private fun getAudioUri(context: Context, musicInfo: MusicInfo): Uri? {
        val filePath = musicInfo.path ?: return null
        val projection = arrayOf(MediaStore.Audio.Media._ID)
        val selection = "${MediaStore.Audio.Media.DATA} = ?"
        val selectionArgs = arrayOf(filePath)
        try {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, projection, selection, selectionArgs, null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Starts with empty inputName and newFilename from requestRename; the confirm handler fills
     * them via copy before any rename step reads them.
     */
    data class PendingRename(
        val item: MusicInfo,
        val inputName: String = "",
        val newFilename: String = "",
        val onRenameSucceed: (String, String, MusicInfo) -> Any?,
        val onRenameFailed: (() -> Unit)? = null,
    )
}
