/*
 * Callback accepting a Boolean that ignores it; invoke has no effect.
 */
package com.garvovex.ad

object GdtAdUtilLoadRewordVideoAd1 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

}
