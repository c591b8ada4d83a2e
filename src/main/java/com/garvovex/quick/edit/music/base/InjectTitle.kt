/*
 * Dialog step setting the title, returning the next step type so calls chain.
 */
package com.garvovex.quick.edit.music.base

import com.garvovex.quick.edit.music.base.PPTipDialog.DialogCharacterSteps

interface InjectTitle {
    /**
     * 设置标题。
     */
    fun setTitle(title : String?) : DialogCharacterSteps

}
