/*
 * Last dialog build step, where build returns the assembled PPTipDialog.
 */
package com.garvovex.quick.edit.music.base

interface DialogBuildStep {
    /**
     * 生成弹窗，在构建步骤的最后调用。
     */
    fun build(): PPTipDialog
}
