/*
 * Same flow as AdUtilsInit2, but for a GDT result. It folds the result into anySuccess, then calls
 * initByManufacturer with an AdUtilsInitFinishFinal1 that passes the combined flag to callInvoke.
 */
package com.garvovex.ad

import android.app.Application
import kotlin.jvm.internal.Ref.BooleanRef

internal class AdUtilsInit3(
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
