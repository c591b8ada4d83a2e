/*
 * Dialog step setting the check box label; null is allowed and is the default.
 */
package com.garvovex.quick.edit.music.base

import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface OnSetCheckBoxText {
    /**
     * 设置勾选框文字，可以为null。
     */
    fun setCheckBoxText(checkBoxText: String? = null): DialogCharacterSteps

}
