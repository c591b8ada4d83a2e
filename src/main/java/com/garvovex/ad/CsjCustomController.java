/*
 * Customizes the TTAdSdk controller, answering its alist query with AdUtils' load-list flag.
 */
package com.garvovex.ad;

import com.bytedance.sdk.openadsdk.TTCustomController;

public final class CsjCustomController extends TTCustomController {

    @Override
    // com.bytedance.sdk.openadsdk.TTCustomController
    public final boolean alist() {
        return AdUtils.INSTANCE.getLoadList();
    }
}
