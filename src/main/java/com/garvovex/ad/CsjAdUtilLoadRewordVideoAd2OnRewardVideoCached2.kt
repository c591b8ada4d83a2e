/*
 * Runs closeInvoke at most once, passing whatever isComplete holds at that moment; the shared
 * hasFinished flag blocks repeats.
 */
package com.garvovex.ad

import kotlin.jvm.internal.Ref

class CsjAdUtilLoadRewordVideoAd2OnRewardVideoCached2(
    private val isComplete: Ref.BooleanRef,
    private val hasFinished: Ref.BooleanRef,
    private val closeInvoke: (Boolean) -> Unit
) : () -> Unit {
    override fun invoke() {
        //关闭回调只执行一次
        if (!hasFinished.element) {
            // Set before calling out, so a re-entrant invoke from closeInvoke is ignored.
            hasFinished.element = true
            closeInvoke.invoke(isComplete.element)
        }
    }

}
