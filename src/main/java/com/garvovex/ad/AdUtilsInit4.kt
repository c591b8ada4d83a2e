/*
 * Forwards the result unchanged to callInvoke and leaves any shared flag alone.
 */
package com.garvovex.ad

internal class AdUtilsInit4(
    private val callInvoke: (Boolean) -> Unit,
) :
    (Boolean) -> Unit {
    override fun invoke(successRom: Boolean) {
        callInvoke.invoke(successRom)
    }
}
