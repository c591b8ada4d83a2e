/*
 * Forwards the string to callback, then hides the activity's dialog; variant is never read.
 */
package com.garvovex.quick.edit.music.ui.activity

// 两种 variant 的行为相同：转发结果并关闭弹窗
class StringCallbackWrapper(
    val callback: (String) -> Unit,
    val activity: VoiceModulationActivity,
    val variant: Int
) : (String) -> Unit {
    override fun invoke(p: String) {
        callback.invoke(p)
        activity.dialogVisible.value = false
    }
}
