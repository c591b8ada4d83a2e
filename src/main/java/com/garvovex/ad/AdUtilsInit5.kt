/*
 * Folds the ROM result into anySuccess, then calls PangleSdkHelper.initSdk with csjAppId. It
 * passes an AdUtilsInit5_1 that shares the same flag, callInvoke and oppAppId for the next step.
 */
package com.garvovex.ad

import android.app.Application
import kotlin.jvm.internal.Ref.BooleanRef

internal class AdUtilsInit5(
    private val anySuccess: BooleanRef,
    private val context: Application,
    private val csjAppId: String,
    val callInvoke: (Boolean) -> Unit,
    private val oppAppId: String,
) :
    (Boolean) -> Unit {
    override fun invoke(successRom: Boolean) {
        anySuccess.element = anySuccess.element || successRom
        PangleSdkHelper.initSdk(
            context, csjAppId,
            AdUtilsInit5_1(anySuccess, callInvoke, context, oppAppId)
        )
    }
}
