/*
 * Click listener for MediaFragment. Branches 0 and 1 both open the all-files-access settings, and
 * any other branch asks for confirmation before closing the storage permission banner.
 */
package com.garvovex.quick.edit.music.ui.fragment

import android.view.View
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.PPTipDialog
import com.garvovex.quick.edit.music.ui.activity.MusicActionHandler

class MediaFragmentClickListener(
    val fragment: MediaFragment,
    val branch: Int
) : View.OnClickListener {
    @Override
    override fun onClick(v: View) {
        when (branch) {
            0 -> {
                fragment.openAllFilesAccessSettings()
                return
            }
            1 -> {
                fragment.openAllFilesAccessSettings()
                return
            }
        }

        PPTipDialog.DialogStepBuilder.newBuilder().setContent(
            fragment.getString(
                R.string.dialog_storage_permission_full_access_close_text
            )
        )
            .setTitle(fragment.getString(2132084307))
            .setCancelText(fragment.getString(2132084304))
            .setConfirmText(fragment.getString(2132084308))
            .setCancelListener(MusicActionHandler(12))
            .setConfirmListener(MediaFragmentActions(fragment, 7)).build().show(
                fragment.childFragmentManager,
                "StorageBannerCloseTip"
            )
    }
}
