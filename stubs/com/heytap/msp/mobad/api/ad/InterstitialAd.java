// Stand-in for the OPPO/HeyTap MobAd SDK (com.heytap.msp.mobad), which no registry serves: it never has an ad.
package com.heytap.msp.mobad.api.ad;

/** Never loaded here, so there is never anything to show. */
public class InterstitialAd {
    private InterstitialAd() {
    }

    public void showAd() {
    }

    public void destroyAd() {
    }
}
