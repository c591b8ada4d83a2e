/*
 * Dialog step toggling check box visibility, hidden by default, returning the next step for
 * chaining.
 */
package com.garvovex.quick.edit.music.base

import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface OnShowCheckBox {
    /**
     * 是否显示勾选框，默认不显示
     */
    fun isShowCheckBox(show: Boolean = false): DialogCharacterSteps

}
