/*
 * Dialog step setting the check box's initial checked state, unchecked by default.
 */
package com.garvovex.quick.edit.music.base

import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface OnCheckBoxIsCheck {
    /**
     * 设置是否勾选操作
     */
    fun isChecked(isChecked: Boolean = false): DialogCharacterSteps
}
