/*
 * Runs a runtime-permission flow for a FragmentActivity or Fragment host. register attaches two
 * activity-result launchers to the host. request stores the permission list, texts and callbacks,
 * then either calls onGranted at once or raises the hint dialog. PermissionDialogs draws the
 * dialogs from the Compose state flags: confirming the hint launches the system permission
 * request, and its result grants, falls back to onDenied or a toast, or fills and raises the
 * settings dialog. All request data sits in mutable fields, so each call to request replaces the
 * previous permissions and callbacks.
 */
package com.garvovex.quick.edit.music.manager

import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.widget.AgainPermissionDialog
import kotlin.jvm.internal.Qa11_2

/**
 * 通用权限管理器，支持 Fragment 和 Activity 两种宿主。
 *
 * 用法：
 * 1. 在使用前调用 [register] 注册组件
 * 2. 在 Compose 中调用 [CommonPermissionManager.PermissionDialogs] 挂载弹窗
 * 3. 调用 [request] 开始权限请求流程
 */
class CommonPermissionManager {

    /**
     * Set by request and read later by the launcher callbacks and by PermissionDialogs; before any
     * request these hold the empty defaults.
     */
    private var permissions: List<String> = emptyList()
    private var hintText: String = ""
    private var deniedToastText: String = ""
    private var customSettingTitle: String? = null
    private var customSettingContent: String? = null
    private var onGranted: () -> Any? = {}
    /**
     * When null, the two launcher callbacks show a toast instead, while dismissing the settings
     * dialog then calls nothing.
     */
    private var onDenied: (() -> Any?)? = null

    /**
     * Compose state read by PermissionDialogs, so the writes in request and in the callbacks show
     * or hide each dialog on recomposition.
     */
    val showHintDialog = mutableStateOf(false)
    val showSettingDialog = mutableStateOf(false)
    /**
     * Filled only in the never-ask-again branch; if left empty, PermissionDialogs builds the texts
     * from the full permission list instead.
     */
    val settingDialogTitle = mutableStateOf("")
    val settingDialogContent = mutableStateOf("")

    /**
     * 生成拒绝后的提示文案：未自定义（或为内置默认文案）时，按权限分组名称去重后合并生成。
     */
    private fun getAppropriateDeniedToast(activePerms: List<String>): String {
        // A custom text is returned as is unless it is empty or equals one of these fixed strings,
        // which are treated like defaults and replaced by a generated message.
        if (deniedToastText.isNotEmpty() && deniedToastText != "暂无权限查看你的音频" && deniedToastText != "暂无权限查看您的音频与音频相关文件" && deniedToastText != "No permission to view your audio files temporarily." && deniedToastText != "No permission to view your audio file" && deniedToastText != "权限未授予，无法使用该功能") {
            return deniedToastText
        }
        
        val actual = activePerms
        // distinctBy collapses permissions whose info shares a name, so a group is named once; one
        // distinct name gives the bracketed form, two or more are joined with the enumeration
        // comma.
        val infos = actual.map { Qa11_2.getPermissionInfo(it) }.distinctBy { it.name }
        return if (infos.isEmpty()) {
            "未授予相关权限，无法使用该功能"
        } else if (infos.size == 1) {
            "未授予【${infos[0].name}】，无法使用该功能"
        } else {
            "未授予 ${infos.joinToString("、") { it.name }}，无法使用该功能"
        }
    }

    /**
     * Null until register runs; the ?. calls in PermissionDialogs then launch nothing.
     */
    private var settingLauncher: ActivityResultLauncher<Intent>? = null
    private var permissionLauncher: ActivityResultLauncher<Array<String>>? = null
    private var caller: ActivityResultCaller? = null
    private var packageNameProvider: (() -> String?)? = null
    /**
     * Until register replaces it, this default makes no permission count as never-ask-again.
     */
    private var shouldShowRationale: (String) -> Boolean = { true }

    /**
     * 在 Activity 中注册权限和设置启动器。
     * 必须在宿主组件的 onCreate 或更早阶段调用。
     */
    fun register(activity: FragmentActivity) {
        caller = activity
        packageNameProvider = { activity.packageName }
        shouldShowRationale = { permission ->
            activity.shouldShowRequestPermissionRationale(permission)
        }
        // Launchers are registered on the host itself, which is why register must run in onCreate
        // or earlier.
        registerLaunchers(activity)
    }

    /**
     * 在 Fragment 中注册权限和设置启动器。
     * 必须在宿主组件的 onCreate 或更早阶段调用。
     */
    fun register(fragment: androidx.fragment.app.Fragment) {
        caller = fragment
        packageNameProvider = { fragment.requireContext().packageName }
        shouldShowRationale = { permission ->
            fragment.shouldShowRequestPermissionRationale(permission)
        }
        registerLaunchers(fragment)
    }

    private fun registerLaunchers(caller: ActivityResultCaller) {
        // The result map is not read; the stored permissions are checked again through
        // Qa11_2.hasAllPermissions.
        permissionLauncher = caller.registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            if (Qa11_2.hasAllPermissions(*permissions.toTypedArray())) {
                showHintDialog.value = false
                showSettingDialog.value = false
                onGranted()
            } else {
                // A permission that is still missing and for which no rationale would be shown is
                // treated as permanently denied, which routes to the settings dialog.
                val anyNeverAskAgain = permissions.any { !Qa11_2.hasAllPermissions(it) && !shouldShowRationale(it) }
                // ifEmpty falls back to the whole list when no single permission shows as missing
                // although the combined check failed, so the texts are never built from an empty
                // list.
                val deniedPerms = permissions.filterNot { Qa11_2.hasAllPermissions(it) }.ifEmpty { permissions }
                if (anyNeverAskAgain) {
                    // Custom texts override the generated ones; the hint flag is left unchanged in
                    // this branch.
                    settingDialogTitle.value = customSettingTitle ?: Qa11_2.buildPermissionSummary(deniedPerms)
                    settingDialogContent.value = customSettingContent ?: Qa11_2.buildPermissionRationale(deniedPerms)
                    showSettingDialog.value = true
                } else {
                    showHintDialog.value = false
                    // onDenied takes precedence, and the toast appears only when no callback was
                    // given.
                    if (onDenied != null) {
                        onDenied!!.invoke()
                    } else {
                        val toastMsg = getAppropriateDeniedToast(deniedPerms)
                        ToastUtils.showLong(Qa11_2.formatSafely(toastMsg))
                    }
                }
            }
        }

        // Handles the return from the app details screen; the result code is ignored and the
        // stored permissions are checked again.
        settingLauncher = caller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) {
            if (Qa11_2.hasAllPermissions(*permissions.toTypedArray())) {
                showSettingDialog.value = false
                showHintDialog.value = false
                onGranted()
            } else {
                // No never-ask-again check happens here, and showSettingDialog is not cleared when
                // permissions are still missing.
                val deniedPerms = permissions.filterNot { Qa11_2.hasAllPermissions(it) }.ifEmpty { permissions }
                if (onDenied != null) {
                    onDenied!!.invoke()
                } else {
                    val toastMsg = getAppropriateDeniedToast(deniedPerms)
                    ToastUtils.showLong(Qa11_2.formatSafely(toastMsg))
                }
            }
        }
    }

    /**
     * 开始权限请求流程。
     *
     * @param permissions 需要请求的权限列表
     * @param hintText 提示弹窗正文文案，为空则使用默认值
     * @param deniedToastText 拒绝后的 Toast 文案，为空则使用默认值
     * @param customSettingTitle 设置弹窗的自定义标题。为 null 时默认显示当前权限集合的介绍用途。
     * @param customSettingContent 设置弹窗的自定义说明。为 null 时默认显示当前权限集合的合并后真实申请原因。
     * @param onGranted 权限授予后的回调
     * @param onDenied 权限被拒绝后的回调（可选）
     */
    fun request(
        permissions: List<String>,
        hintText: String = "",
        deniedToastText: String = "",
        customSettingTitle: String? = null,
        customSettingContent: String? = null,
        onGranted: () -> Any?,
        onDenied: (() -> Any?)? = null
    ) {
        this.permissions = permissions
        // An empty hint becomes a header line plus one bullet per distinct info name with its
        // purpose, and trimEnd drops the final newline; two distinct infos give three lines.
        this.hintText = hintText.ifEmpty {
            val infos = permissions.map { Qa11_2.getPermissionInfo(it) }.distinctBy { it.name }
            if (infos.isEmpty()) {
                "为了向您提供完整的音频编辑功能，需要向您申请相关权限。"
            } else {
                buildString {
                    append("您好！为了向您提供完整功能，需要向您申请以下权限：\n")
                    infos.forEach { info ->
                        append("• 【${info.name}】：${info.purpose}\n")
                    }
                }.trimEnd()
            }
        }
        this.deniedToastText = deniedToastText
        this.customSettingTitle = customSettingTitle
        this.customSettingContent = customSettingContent
        this.onGranted = onGranted
        this.onDenied = onDenied

        // When everything is already held, onGranted runs synchronously inside request and no
        // dialog appears; otherwise the system prompt waits until the user confirms the hint
        // dialog.
        if (Qa11_2.hasAllPermissions(*this.permissions.toTypedArray())) {
            showHintDialog.value = false
            showSettingDialog.value = false
            this.onGranted.invoke()
        } else {
            showHintDialog.value = true
        }
    }

    /**
     * 在 Compose 中挂载权限弹窗。
     */
    @Composable
    fun PermissionDialogs() {
        if (showHintDialog.value) {
            val displayHint = hintText
            // The first lambda runs on confirm and starts the system request for the stored
            // permissions; the second only hides the hint.
            Qa11_2.showPermissionRequestDialog(
                displayHint,
                {
                    permissionLauncher?.launch(permissions.toTypedArray())
                },
                {
                    showHintDialog.value = false
                },
                currentComposer,
                0
            )
        }

        if (showSettingDialog.value) {
            // takeIf turns an empty stored title or content into the version built from the full
            // permission list.
            val displayTitle = settingDialogTitle.value.takeIf { it.isNotEmpty() } ?: Qa11_2.buildPermissionSummary(permissions)
            val displayContent = settingDialogContent.value.takeIf { it.isNotEmpty() } ?: Qa11_2.buildPermissionRationale(permissions)
            // Going to settings opens the app details screen for this package, and settingLauncher
            // handles the return; dismissing clears both flags and calls onDenied if it is set,
            // without a toast.
            AgainPermissionDialog(
                title = displayTitle,
                content = displayContent,
                onGoSetting = {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                        data = Uri.fromParts("package", packageNameProvider?.invoke() ?: "", null)
                    }
                    settingLauncher?.launch(intent)
                },
                onDismissRequest = {
                    showSettingDialog.value = false
                    showHintDialog.value = false
                    onDenied?.invoke()
                }
            )
        }
    }
}
