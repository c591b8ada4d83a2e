/*
 * Handed to PangleSdkHelper.initSdk by AdUtilsInit5. It ORs the Boolean it receives into
 * anySuccess, then calls initByManufacturer with an AdUtilsInitFinishFinal1, like AdUtilsInit2 and
 * AdUtilsInit3.
 */
package com.garvovex.ad

import android.app.Application
import kotlin.jvm.internal.Ref.BooleanRef

internal class AdUtilsInit5_1(
    private val anySuccess: BooleanRef,
    private val callInvoke: (Boolean) -> Unit,
    private val context: Application,
    private val oppAppId: String,
) :
    (Boolean) -> Unit {
    override fun invoke(successGdt: Boolean) {
        anySuccess.element = anySuccess.element || successGdt
        AdManager.initByManufacturer(
            anySuccess,
            AdUtilsInitFinishFinal1(callInvoke, anySuccess),
            context,
            oppAppId
        )
    }
}
