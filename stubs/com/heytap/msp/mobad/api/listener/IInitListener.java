// Stand-in for the OPPO/HeyTap MobAd SDK (com.heytap.msp.mobad), which no registry serves: it never has an ad.
package com.heytap.msp.mobad.api.listener;

public interface IInitListener {
    void onSuccess();

    void onFailed(String reason);
}
