/*
 * Advances an interstitial load chain: invoke asks InterstitialADHelper.loadAtIndex to try the
 * entry after index, forwarding loadOrder, succeedInvoke, helper, activity and every id unchanged.
 */
package com.garvovex.ad

import android.app.Activity

class InterstitialADHelperLoadAdLoadNext1(
    private val index: Int,
    private val loadOrder: List<AdType>,
    private val succeedInvoke: (Boolean) -> Unit,
    private val helper: InterstitialADHelper,
    private val activity: Activity,
    private val gdtId: String,
    private val miId: String,
    private val hwId: String,
    private val csjId: String,
    private val oppoId: String
) : () -> Unit {
    override fun invoke() {
        // Example: built with index 2, this requests position 3 of loadOrder.
        InterstitialADHelper.loadAtIndex(index + 1, loadOrder, succeedInvoke, helper, activity, gdtId, miId, hwId, csjId, oppoId)
    }

}
