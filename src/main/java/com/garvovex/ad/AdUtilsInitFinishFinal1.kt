/*
 * Final step: calls callInvoke with true if this result or any earlier one was true.
 */
package com.garvovex.ad

import kotlin.jvm.internal.Ref.BooleanRef

internal class AdUtilsInitFinishFinal1(
    private val callInvoke: (Boolean) -> Unit,
    private val anySuccess: BooleanRef
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        callInvoke(anySuccess.element || success)
    }
}
