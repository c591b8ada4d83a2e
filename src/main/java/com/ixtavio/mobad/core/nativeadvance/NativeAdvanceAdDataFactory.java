/*
 * Turns a validated ad response into one NativeAdvanceData per ad item, all bound to the same
 * position, callback and config. Invalid data, a null AdContext or a context it cannot supply
 * yield null; once past those checks the result is always a list, possibly empty.
 */
package com.ixtavio.mobad.core.nativeadvance;

import android.content.Context;
import android.os.Bundle;

import com.ixtavio.cmn.an.log.LogTool;
import com.ixtavio.mobad.AdContext;
import com.ixtavio.mobad.ad.nativeadvance.INativeAdvanceData;
import com.ixtavio.mobad.ads.AdDataValidator;
import com.ixtavio.mobad.cmn.event.AdEventDispatcher;
import com.ixtavio.mobad.cmn.func.adhandler.AdHandler;
import com.ixtavio.mobad.cmn.func.adhandler.UnlockHandler;
import com.ixtavio.mobad.core.template.AdDataBridge;
import com.ixtavio.mobad.core.event.CoreAdActionListener;
import com.ixtavio.mobad.core.event.CoreAdEventListener;
import com.ixtavio.mobad.core.event.CoreAdInterceptor;
import com.ixtavio.mobad.data.PosData;
import com.ixtavio.mobad.model.data.AdItemData;
import com.ixtavio.mobad.model.utils.AdHelper;

import java.util.ArrayList;
import java.util.List;

public class NativeAdvanceAdDataFactory {

    /**
     * Returns null only for the three early checks; a missing adData or item list, an empty list,
     * or an exception part-way all return the list built so far.
     */
    public static List<INativeAdvanceData> createNativeAdvanceData(AdContext adContext, PosData posData, AdHelper.AdHelperData adHelperData, AdDataBridge adCallback, Bundle adConfig) {
        if (!AdDataValidator.isValid(adHelperData)) {
            LogTool.info("mcc_NativeAdvanceAdDataFactory", "createNativeAdvanceData() failed: adHelperData is invalid");
            return null;
        } else if (adContext == null) {
            LogTool.warn("mcc_NativeAdvanceAdDataFactory", "createNativeAdvanceData() fail: adContext is null");
            return null;
        } else {
            Context context = adContext.getContext();
            if (context == null) {
                LogTool.warn("mcc_NativeAdvanceAdDataFactory", "createNativeAdvanceData() fail: context is null");
                return null;
            }
            // A single handler with its interceptor is shared by every item created from this
            // response.
            AdHandler adHandler = new AdHandler(adContext, posData, new CoreAdActionListener(), new UnlockHandler(context));
            adHandler.setInterceptor(new CoreAdInterceptor());
            ArrayList<INativeAdvanceData> result = new ArrayList<>();
            try {
                if (!(adHelperData == null || adHelperData.adData == null)) {
                    List<AdItemData> adItemDataList = adHelperData.adData.getAdItemList();
                    if (adItemDataList != null) {
                        if (!adItemDataList.isEmpty()) {
                            // Null entries are skipped, so the result can be shorter than the item
                            // list, e.g. three items with one null give two data objects.
                            for (AdItemData adItemData : adItemDataList) {
                                if (adItemData != null) {
                                    // Each item gets its own event dispatcher, unlike the shared
                                    // handler.
                                    result.add(new NativeAdvanceData(adContext, posData, adItemData, adCallback, adConfig, adHandler, new AdEventDispatcher(new CoreAdEventListener())));
                                }
                            }
                            return result;
                        }
                    }
                    LogTool.warn("mcc_NativeAdvanceAdDataFactory", "createNativeAdvanceData() fail: adItemDataList is null or empty");
                    return result;
                }
                LogTool.warn("mcc_NativeAdvanceAdDataFactory", "createNativeAdvanceData() fail: adHelperData or adData is null");
                return result;
            } catch (Exception exception) {
                // An exception while building stops the loop, and the items already added are
                // still returned.
                LogTool.warn("mcc_NativeAdvanceAdDataFactory", "createNativeAdvanceData() failed", exception);
            }
            return result;
        }
    }
}
