package com.garvovex.quick.edit.music.base

import Qk12.QaBeat_2
import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

/**
 * Listener of type QaBeat_2; null is the default.
 */
interface OnConfirmListener {
    /**
     * 确认监听，可以为null。
     */
    fun setConfirmListener(listener: QaBeat_2? = null): DialogCharacterSteps

}
