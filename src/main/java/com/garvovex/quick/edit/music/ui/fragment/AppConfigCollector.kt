/*
 * Receives app-config results from a flow and turns them into UI for MineFragment. The kind field
 * picks the reaction: 0 checks for an update, and any other value shares a link. emit casts each
 * value and passes it to handleAppConfig. Both branches clear the fragment's loading flag first.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.content.Intent
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.bean.AppConfigResponseBean
import com.garvovex.quick.edit.music.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

class AppConfigCollector(
    val fragment: MineFragment,
    val kind: Int
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        // A value that is not an AppConfigResponseBean, including null, makes this cast throw
        // before any UI runs.
        handleAppConfig(value as AppConfigResponseBean)
    }

    fun handleAppConfig(data: AppConfigResponseBean) {
        when (kind) {
            0 -> {
                fragment.showLoading.value = false
                if (data.isUpdate) {
                    val dialog = UpdateDialogFragment()
                    dialog.appConfig = data
                    dialog.show(fragment.childFragmentManager, "UpdateDialogFragment")
                } else {
                    ToastUtils.show(R.string.non_version)
                }
            }
            else -> {
                fragment.showLoading.value = false
                // Falls back to a fixed address when the config has no share URL, so the chooser
                // and the clipboard always get text.
                val url = data.shareUrl ?: "https://app.example/s/download"
                val shareIntent = Intent("android.intent.action.SEND")
                shareIntent.type = "text/plain"
                shareIntent.putExtra("android.intent.extra.TEXT", url)
                fragment.startActivity(
                    Intent.createChooser(shareIntent, fragment.getString(R.string.share))
                )
                // The URL is copied after the chooser starts, so the user still has it if they
                // cancel the share sheet.
                fragment.copyToClipboard(url)
                ToastUtils.show(R.string.copy_ok)
            }
        }
    }
}
