/*
 * Defers showing an interstitial ad. The constructor's parameter order picks the regular show
 * (type 0) or the full-screen show (type 1).
 */
package runnables;

import android.app.Activity;

import com.qq.e.mediation.interfaces.BaseInterstitialAd;

public final class InterstitialShowRunnable implements Runnable {
    public final int type;
    public final Activity activity;
    public final BaseInterstitialAd ad;

    /**
     * Activity-first order selects type 0, the regular show.
     */
    public InterstitialShowRunnable(Activity activity, BaseInterstitialAd ad) {
        this.type = 0;
        this.activity = activity;
        this.ad = ad;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.type;
        Activity obj = this.activity;
        BaseInterstitialAd obj2 = this.ad;
        switch (i) {
            case 0:
                // A null activity in type 0 falls back to the no-argument show() instead of
                // passing null.
                if (obj != null) {
                    obj2.show(obj);
                    return;
                } else {
                    obj2.show();
                    return;
                }
            default:
                // Type 1 passes the activity through even when it is null.
                obj2.showFullScreenAD(obj);
                return;
        }
    }

    /**
     * Ad-first order selects type 1, the full-screen show.
     */
    public InterstitialShowRunnable(BaseInterstitialAd ad, Activity activity) {
        this.type = 1;
        this.ad = ad;
        this.activity = activity;
    }
}
