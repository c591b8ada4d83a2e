/*
 * Builds a CoreAdRequest by combining request parameters with the ready, expiry and type-specific
 * value read from an AdService through AdInfoUtils.
 */
package com.ixtavio.mobad.core.helper;

import com.ixtavio.mobad.AdService;
import com.ixtavio.mobad.core.entity.data.CoreAdRequest;

public class CoreAdRequestFactory {

    public static CoreAdRequest createCoreAdRequest(String appId, String posId, int materialType,
                                                     int adCount, AdService adCore){
        // materialType also selects the value through getValueByType; a null adCore gives not
        // ready, expire time -1, expired true and value 0.
        return new CoreAdRequest(appId, posId, materialType, adCount, AdInfoUtils.isReady(adCore),
                AdInfoUtils.getExpireTime(adCore), AdInfoUtils.isExpired(adCore), AdInfoUtils.getValueByType(adCore, materialType),
                AppInfoDelegate.getInstance().buildAppExtraInfo());
    }
}
