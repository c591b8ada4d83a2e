/*
 * Dialog step choosing whether only one button shows; it is false by default and returns the next
 * step.
 */
package com.garvovex.quick.edit.music.base

import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface OnIsOnlyOneButton {
    /**
     * 是否只显示一个按钮，默认false
     */
    fun isOnlyShowOneButton(isOnlyOne: Boolean = false): DialogCharacterSteps
}
