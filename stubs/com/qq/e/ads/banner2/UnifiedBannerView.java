// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), which no registry serves: it never has an ad.
package com.qq.e.ads.banner2;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.compliance.DownloadConfirmListener;
import com.qq.e.comm.util.AdError;

/** Stays an empty view. */
public class UnifiedBannerView extends FrameLayout {
    private final UnifiedBannerADListener listener;

    public UnifiedBannerView(Activity activity, String posId, UnifiedBannerADListener listener) {
        super(activity);
        this.listener = listener;
    }

    /** Every load ends in onNoAD on the main thread. */
    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onNoAD(new AdError(5004, "no ad")));
    }

    public void setRefresh(int seconds) {
    }

    public void destroy() {
    }

    public void setDownloadConfirmListener(DownloadConfirmListener listener) {
    }
}
