/*
 * Dialog step taking a cancel callback that receives a Boolean; passing nothing sets null.
 */
package com.garvovex.quick.edit.music.base

import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface OnCancelListener {
    /**
     * 取消监听，可以为null。
     */
    fun setCancelListener(listener: ((Boolean) -> Any?)? = null): DialogCharacterSteps
}
