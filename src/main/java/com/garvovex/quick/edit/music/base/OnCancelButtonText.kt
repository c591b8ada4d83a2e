/*
 * Dialog step for the cancel button label. When the argument is omitted, the default string is
 * read from app resources through Utils.getApp() at the call.
 */
package com.garvovex.quick.edit.music.base

import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface OnCancelButtonText {
    /**
     * 默认【取消】
     */
    fun setCancelText(cancelText: String = Utils.getApp().getString(R.string.j_str_cancel)): DialogCharacterSteps

}
