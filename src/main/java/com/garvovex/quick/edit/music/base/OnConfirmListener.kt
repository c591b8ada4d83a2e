package com.garvovex.quick.edit.music.base

import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

/**
 * Listener gets the check box state; null is the default.
 */
interface OnConfirmListener {
    /**
     * 确认监听，可以为null。
     */
    fun setConfirmListener(listener: ((Boolean) -> Any?)? = null): DialogCharacterSteps

}
