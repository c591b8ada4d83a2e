/*
 * Dialog step for the confirm button label. When the argument is omitted, the default is read from
 * app resources via Utils.getApp() at the call.
 */
package com.garvovex.quick.edit.music.base

import com.blankj.utilcode.util.Utils
import com.garvovex.quick.edit.music.R
import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface OnConfirmButtonText {
    /**
     * 确认按钮文字，有默认值
     */
    fun setConfirmText(cancelText: String = Utils.getApp().getString(R.string.j_str_done)): DialogCharacterSteps

}
