/*
 * Dialog step setting the body text, returning the next step type so calls chain.
 */
package com.garvovex.quick.edit.music.base

import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface InjectContent {
    /**
     * 设置文本内容。
     */
    fun setContent(content : String?) : DialogCharacterSteps

}
