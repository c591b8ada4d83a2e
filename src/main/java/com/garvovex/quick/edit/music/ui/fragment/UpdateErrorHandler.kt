/*
 * Shows one fixed "unable to connect to server" toast for update failures. The passed message is
 * not displayed, so every failure looks the same to the user.
 */
package com.garvovex.quick.edit.music.ui.fragment

import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.utils.ToastUtils

class UpdateErrorHandler(
    val fragment: UpdateDialogFragment
) {
    companion object {
        @JvmStatic
        fun showErrorToast(errorMsg: String) {
            ToastUtils.show(R.string.unable_to_connect_server)
        }
    }
}
