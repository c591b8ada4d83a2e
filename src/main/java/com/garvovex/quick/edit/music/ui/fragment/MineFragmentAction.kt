/*
 * Actions for MineFragment chosen by kind: providing its model, opening the ICP page in a web
 * screen, requesting data in the background, or copying a fixed number to the clipboard.
 */
package com.garvovex.quick.edit.music.ui.fragment

import androidx.lifecycle.lifecycleScope
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.manager.UIManager
import com.garvovex.quick.edit.music.utils.ToastUtils
import com.garvovex.quick.edit.music.utils.AppConstants as UrlConfig
import kotlin.jvm.functions.Function0
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class MineFragmentAction(
    val fragment: MineFragment,
    val kind: Int
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                return modelProvider(fragment)
            }
            1 -> {
                UIManager.starWebActivity(
                    requireContext = fragment.requireContext(),
                    url = UrlConfig.BEIAN_URL,
                    title = fragment.getString(R.string.icp)
                )
                return Unit
            }
            2 -> {
                // The job runs on Dispatchers.IO inside lifecycleScope, so it is cancelled with
                // the fragment. The toast below shows before the job finishes.
                fragment.lifecycleScope.launch(Dispatchers.IO) {
                    initItemJob(fragment)
                }
                ToastUtils.show(R.string.requesting)
                return Unit
            }
            else -> {
                val copied = fragment.copyToClipboard("1000000000")
                // The confirmation toast shows only when copyToClipboard reports that the copy
                // succeeded.
                if (copied) {
                    ToastUtils.show(R.string.copy_finish)
                }
                return Unit
            }
        }
    }
}
