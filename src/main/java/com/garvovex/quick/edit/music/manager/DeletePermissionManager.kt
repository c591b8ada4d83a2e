/*
 * Deletes audio files through a Compose-driven flow: a confirmation dialog, an optional detour to
 * a system settings screen, and then either direct file deletion or deletion through MediaStore. A
 * caller registers the manager with an activity or fragment, which creates both result launchers.
 * It then queues a request with requestDelete or requestBatchDelete and renders DeleteDialogs,
 * whose confirm button starts the work. pendingRequest, the two dialog flags,
 * isNavigatingToSetting and recoverableRetryUris carry the state between these steps and the
 * launcher callbacks. Each branch that ends a request shows a toast, invokes one of the two
 * callbacks and calls clearState.
 */
package com.garvovex.quick.edit.music.manager

import android.app.Activity
import android.content.ContentUris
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
import androidx.compose.runtime.mutableStateOf
import com.blankj.utilcode.util.FileUtils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.bean.MusicInfo
import com.garvovex.quick.edit.music.widget.AgainPermissionDialog
import com.garvovex.quick.edit.music.widget.DialogPPTip
import kotlin.jvm.internal.Qa11_2
import java.io.File

class DeletePermissionManager {

    // 删除请求
    data class DeleteRequest(
        val items: List<DeleteItem>,
        val confirmTitle: String,
        val onDeleteSucceed: () -> Any?,
        val onDeleteFailed: (() -> Unit)? = null
    )

    /**
     * A null path is skipped by direct deletion and by getAudioUri, but it counts as a failure in
     * the local-file fallback of downgradeToMediaStoreDelete.
     */
    data class DeleteItem(
        val path: String?,
        val fileName: String? = null
    )

    /**
     * Opens the settings screen; its callback ignores the result code and only runs
     * onSettingResult.
     */
    private var startSettingActivity: ActivityResultLauncher<Intent>? = null
    /**
     * Launches either a MediaStore delete request or the user action of a
     * RecoverableSecurityException; only RESULT_OK versus anything else reaches
     * onDeleteLauncherResult.
     */
    private var deleteRequestLauncher: ActivityResultLauncher<IntentSenderRequest>? = null
    /**
     * Set only when a RecoverableSecurityException interrupts performContentResolverDelete, and
     * read once by the next delete launcher result, so an approval retries just the URIs not yet
     * deleted.
     */
    private var recoverableRetryUris: List<Uri>? = null

    /**
     * After either register overload, exactly one of activity and fragment is non-null, and every
     * context lookup tries activity first.
     */
    private var activity: androidx.fragment.app.FragmentActivity? = null
    private var fragment: androidx.fragment.app.Fragment? = null

    // 状态管理
    private val showConfirmDialog = mutableStateOf(false)
    private val showPermissionSettingDialog = mutableStateOf(false)
    /**
     * Holds a single request, so a new requestDelete or requestBatchDelete call replaces any
     * request that has not finished.
     */
    private var pendingRequest = mutableStateOf<DeleteRequest?>(null)
    /**
     * True from tapping the settings button until the settings result arrives, so that
     * handleSettingDialogDismiss ignores dismissals in that window.
     */
    private var isNavigatingToSetting = false

    /**
     * registerForActivityResult must run before the host reaches STARTED, so register belongs in
     * creation code.
     */
    fun register(activity: androidx.fragment.app.FragmentActivity) {
        this.activity = activity
        this.fragment = null
        registerLauncher(activity)
    }

    fun register(fragment: androidx.fragment.app.Fragment) {
        this.fragment = fragment
        this.activity = null
        registerLauncher(fragment)
    }

    private fun registerLauncher(caller: ActivityResultCaller) {
        startSettingActivity = caller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            onSettingResult()
        }

        deleteRequestLauncher = caller.registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { result ->
            onDeleteLauncherResult(result.resultCode == Activity.RESULT_OK)
        }
    }

    private fun onSettingResult() {
        // The settings dialog is hidden before the route is chosen, so it does not reappear on the
        // next composition.
        isNavigatingToSetting = false
        showPermissionSettingDialog.value = false

        // 获取 context 用于 check permission / direct delete
        val context = (activity ?: fragment?.context) ?: return
        val request = pendingRequest.value ?: return

        // The launcher's result code is not read. After returning from settings, the path depends
        // only on Qa11_2.hasAllFilesAccess() evaluated at that moment, and a false result falls back to the
        // MediaStore route.
        if (Qa11_2.hasAllFilesAccess()) {
            executeDirectDelete(context, request)
        } else {
            downgradeToMediaStoreDelete(context, request)
        }
    }

    /**
     * Two kinds of result arrive here: a createDeleteRequest confirmation, where RESULT_OK means
     * the system deleted the files, and a recoverable-permission grant, where the remaining URIs
     * still have to be deleted.
     */
    private fun onDeleteLauncherResult(isDeleted: Boolean) {
        val request = pendingRequest.value ?: return

        val retryUris = recoverableRetryUris
        // Cleared before branching so that a denial or a later result never retries an old list.
        recoverableRetryUris = null
        val context = activity ?: fragment?.context
        if (isDeleted && retryUris != null && context != null) {
            // performContentResolverDelete reports the final outcome itself. For example, with
            // five URIs of which two were deleted before the exception, only the last three are
            // retried.
            performContentResolverDelete(context, request, retryUris)
            return
        }

        if (isDeleted) {
            ToastUtils.show(R.string.toast_batch_delete_success)
            request.onDeleteSucceed.invoke()
        } else {
            ToastUtils.show(R.string.delete_failed)
            request.onDeleteFailed?.invoke()
        }
        clearState()
    }

    /**
     * Only queues the request and shows the confirmation; an empty list does nothing, and the
     * Chinese fallback title is used when no host is registered.
     */
    fun requestBatchDelete(
        items: List<MusicInfo>,
        onDeleteFailed: (() -> Unit)? = null,
        callback: () -> Any?
    ) {
        if (items.isEmpty()) return

        // 获取 context 用于字符串资源
        val context = activity ?: fragment?.context
        val count = items.size
        val title = context?.getString(R.string.toast_confirm_batch_delete, count) ?: "确定删除选中的 $count 个音频吗？"

        val deleteItems = items.map { DeleteItem(it.path, it.filename) }

        pendingRequest.value = DeleteRequest(
            items = deleteItems,
            confirmTitle = title,
            onDeleteSucceed = callback,
            onDeleteFailed = onDeleteFailed
        )
        showConfirmDialog.value = true
    }

    fun requestDelete(
        path: String?,
        fileName: String?,
        onDeleteFailed: (() -> Unit)? = null,
        callback: () -> Any?
    ) {
        val item = DeleteItem(path, fileName)
        // fileName comes first, otherwise the last path segment; for example, a null fileName and
        // "/sdcard/Music/a.mp3" give "a.mp3".
        val displayName = fileName ?: (if (path != null) File(path).name else "") ?: ""
        val context = activity ?: fragment?.context
        val title = "${context?.getString(R.string.btn_delete) ?: "确定删除"} $displayName?"

        pendingRequest.value = DeleteRequest(
            items = listOf(item),
            confirmTitle = title,
            onDeleteSucceed = callback,
            onDeleteFailed = onDeleteFailed
        )
        showConfirmDialog.value = true
    }

    private fun startDeleteProcess(context: Context, request: DeleteRequest) {
        // Below Android 11, or when Qa11_2.hasAllFilesAccess() is true, files are deleted
        // directly; otherwise the guidance dialog appears and the flow waits for the user.
        if (Qa11_2.hasAllFilesAccess() || Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            executeDirectDelete(context, request)
        } else {
            showPermissionSettingDialog.value = true
        }
    }

    /**
     * Only a false from FileUtils.delete marks failure; items with a null path are skipped
     * silently, so three items where one has no path and two are deleted count as success.
     */
    private fun executeDirectDelete(context: Context, request: DeleteRequest) {
        var allSuccess = true
        request.items.forEach { item ->
            val path = item.path ?: return@forEach
            val file = File(path)
            if (FileUtils.delete(file)) {
                // 删除媒体库中的记录并重新扫描该路径
                try {
                    // Cleanup of the media library happens only after the file is gone, and errors
                    // there are logged without affecting allSuccess.
                    context.contentResolver.query(
                        MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                        arrayOf(MediaStore.Audio.Media._ID),
                        "${MediaStore.Audio.Media.DATA} = ?",
                        arrayOf(file.absolutePath),
                        null
                    )?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                            val uri = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                            try {
                                // The inner try lets scanFile still run when removing the row
                                // fails.
                                context.contentResolver.delete(uri, null, null)
                            } catch (e: Exception) {
                                // 媒体库记录删除失败时忽略
                            }
                        }
                    }
                    MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), null, null)
                } catch (e: Exception) {
                    Log.w("MediaUtils", "删除媒体文件记录失败: ${file.path}", e)
                }
            } else {
                allSuccess = false
            }
        }
        if (allSuccess) {
            ToastUtils.show(R.string.toast_batch_delete_success)
            request.onDeleteSucceed()
        } else {
            ToastUtils.show(R.string.delete_failed)
            request.onDeleteFailed?.invoke()
        }
        clearState()
    }

    private fun downgradeToMediaStoreDelete(context: Context, request: DeleteRequest) {
        // The MediaStore route needs Android 10 or later; older versions end the request as a
        // failure.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            ToastUtils.show(R.string.delete_failed)
            request.onDeleteFailed?.invoke()
            clearState()
            return
        }

        val uris = ArrayList<Uri>()
        // Only items with a matching MediaStore row go into uris.
        request.items.forEach { item ->
            getAudioUri(context, item)?.let { uris.add(it) }
        }

        if (uris.isEmpty()) {
            // all stops at the first item with a null path or a failed delete, so files after it
            // are left untouched.
            val allLocalSuccess = request.items.all { it.path != null && FileUtils.delete(File(it.path)) }
            if (allLocalSuccess) {
                ToastUtils.show(R.string.toast_batch_delete_success)
                request.onDeleteSucceed()
            } else {
                ToastUtils.show(R.string.delete_failed)
                request.onDeleteFailed?.invoke()
            }
            clearState()
            return
        }

        // On Android 11 and later the system asks the user, and the answer arrives in
        // onDeleteLauncherResult with no retry list. If building or launching the request throws,
        // resolver deletion is tried instead. On Android 10 the resolver deletes directly and may
        // raise RecoverableSecurityException.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            try {
                val pi = MediaStore.createDeleteRequest(context.contentResolver, uris)
                deleteRequestLauncher?.launch(IntentSenderRequest.Builder(pi.intentSender).build())
            } catch (e: Exception) {
                e.printStackTrace()
                performContentResolverDelete(context, request, uris)
            }
        } else {
            performContentResolverDelete(context, request, uris)
        }
    }

    /**
     * Returns the first row whose DATA column equals the path exactly, or null when there is no
     * path, no row, no cursor or an exception.
     */
    private fun getAudioUri(context: Context, item: DeleteItem): Uri? {
        val path = item.path ?: return null
        return try {
            context.contentResolver.query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                arrayOf(MediaStore.Audio.Media._ID),
                "${MediaStore.Audio.Media.DATA} = ?",
                arrayOf(path),
                null
            )?.use { cursor ->
                if (cursor.moveToFirst()) {
                    val id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID))
                    ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id)
                } else null
            }
        } catch (e: Exception) { e.printStackTrace(); null }
    }

    /**
     * Success requires every URI to report at least one deleted row. URIs are processed in order,
     * so successCount can be used to cut the list when an exception stops the loop.
     */
    private fun performContentResolverDelete(context: Context, request: DeleteRequest, uris: List<Uri>) {
        var successCount = 0
        try {
            uris.forEach { uri -> if (context.contentResolver.delete(uri, null, null) > 0) successCount++ }
            if (successCount == uris.size) {
                ToastUtils.show(R.string.toast_batch_delete_success)
                request.onDeleteSucceed()
            } else {
                ToastUtils.show(R.string.delete_failed)
                request.onDeleteFailed?.invoke()
            }
            clearState()
        } catch (e: SecurityException) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && e is android.app.RecoverableSecurityException) {
                // For example, with four URIs where the first two delete and the third throws, the
                // retry list holds the third and fourth. clearState is skipped here so
                // pendingRequest survives until the launcher result.
                recoverableRetryUris = uris.drop(successCount)
                deleteRequestLauncher?.launch(IntentSenderRequest.Builder(e.userAction.actionIntent.intentSender).build())
            } else {
                ToastUtils.show(R.string.delete_failed)
                request.onDeleteFailed?.invoke()
                clearState()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(R.string.delete_failed)
            request.onDeleteFailed?.invoke()
            clearState()
        }
    }

    /**
     * recoverableRetryUris, the launchers and the host are left unchanged.
     */
    private fun clearState() {
        showConfirmDialog.value = false
        showPermissionSettingDialog.value = false
        pendingRequest.value = null
        isNavigatingToSetting = false
    }

    /**
     * Reading the mutable state values makes this recompose when the flags or the request change,
     * and it renders nothing until a host is registered.
     */
    @Composable
    fun DeleteDialogs() {
        // 这里的 Context 获取方式
        val context = activity ?: fragment?.context ?: return

        val request = pendingRequest.value

        // ① 删除确认
        if (showConfirmDialog.value && request != null) {
            // Dismissing drops the request without either callback; the onGoSetting action is the
            // delete confirmation, and it hides this dialog before startDeleteProcess may raise
            // the settings dialog.
            DialogPPTip(
                title = context.getString(R.string.edit_confirm_delete_title),
                content = request.confirmTitle,
                confirmText = context.getString(R.string.delete),
                cancelText = context.getString(R.string.cancel),
                onDismissRequest = { clearState() },
                onGoSetting = {
                    showConfirmDialog.value = false
                    startDeleteProcess(context, request)
                }
            )
        }

        // ② 权限指引
        if (showPermissionSettingDialog.value) {
            // The flag is set before the launch so that a dismissal fired while settings opens
            // does not trigger the MediaStore fallback; a manual cancel does.
            AgainPermissionDialog(
                title = "需要开启【所有文件访问权限】",
                content = "为正常删除音频文件，需要您在系统设置中开启【所有文件访问权限】。\n\n【授权指引】\n点击下方“去设置”，在跳转的页面中找到本应用，开启【允许管理所有文件】开关即可。",
                onDismissRequest = {
                    handleSettingDialogDismiss(context)
                },
                onGoSetting = {
                    isNavigatingToSetting = true
                    startSettingActivity?.launch(UIManager.getDeleteIntent(context))
                }
            )
        }
    }

    /**
     * 处理权限设置弹窗的关闭
     */
    private fun handleSettingDialogDismiss(context: Context) {
        // 如果是因为跳转设置页而导致的弹窗关闭（返回时），不要隐藏弹窗，也不要重置状态
        // 保持 showPermissionSettingDialog 为 true，直到 onSettingResult 被调用
        if (isNavigatingToSetting) return

        // 如果弹窗是被用户手动取消的，才执行降级删除逻辑
        showPermissionSettingDialog.value = false
        // Falls back to MediaStore deletion only while a request is still pending.
        pendingRequest.value?.let { downgradeToMediaStoreDelete(context, it) }
    }

    /**
     * 不做权限请求，直接回调 onGranted
     */
    fun requestDeletePermission(onGranted: () -> Unit) {
        onGranted()
    }
}
