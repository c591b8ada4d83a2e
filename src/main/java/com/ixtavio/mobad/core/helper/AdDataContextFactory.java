/*
 * Builds an AdDataContext for an ad request, taking the position type and name from the request's
 * posInfo via PosData, converting the extra params with ParamUtils, and attaching the app extra
 * info from AppInfoDelegate.
 */
package com.ixtavio.mobad.core.helper;

import com.ixtavio.mobad.core.entity.AdDataContext;
import com.ixtavio.mobad.core.entity.request.AdRequestInfo;
import com.ixtavio.mobad.data.PosData;
import com.ixtavio.mobad.model.utils.ParamUtils;

public class AdDataContextFactory {

    /**
     * The app extra info is null when no delegate is registered with AppInfoDelegate; requestInfo
     * itself must not be null, since its fields are read directly.
     */
    public static AdDataContext createAdDataContext(AdRequestInfo requestInfo) {
        int posType = PosData.getPosType(requestInfo.posInfo);
        String posName = PosData.getPosName(requestInfo.posInfo);
        AdDataContext context = new AdDataContext(posName, ParamUtils.convert(requestInfo.extraParams), AppInfoDelegate.getInstance().buildAppExtraInfo());
        context.setPosType(posType);
        return context;
    }
}
