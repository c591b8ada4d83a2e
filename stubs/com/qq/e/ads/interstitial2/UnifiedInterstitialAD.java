// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), which no registry serves: it never has an ad.
package com.qq.e.ads.interstitial2;

import com.qq.e.comm.compliance.DownloadConfirmListener;

/** Never loaded here, so there is never anything to show. */
public class UnifiedInterstitialAD {
    private UnifiedInterstitialAD() {
    }

    public void show() {
    }

    public void destroy() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
