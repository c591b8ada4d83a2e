/*
 * Callback accepting a Boolean that ignores the value and performs no action.
 */
package com.garvovex.ad

object CsjAdUtilLoadRewordVideoAd1 : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }

}
