/*
 * Defers one of two load calls on an interstitial ad until run, chosen by the type code.
 */
package runnables;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class InterstitialLoadRunnable implements Runnable {
    public final int type;
    public final BaseInterstitialAd ad;

    public InterstitialLoadRunnable(BaseInterstitialAd ad, int i) {
        this.type = i;
        this.ad = ad;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        BaseInterstitialAd obj = this.ad;
        // Type 0 calls loadAd. Any other value, not just 1, calls loadFullScreenAD.
        switch (i) {
            case 0:
                obj.loadAd();
                return;
            default:
                obj.loadFullScreenAD();
                return;
        }
    }
}
