// Stand-in for the Tencent GDT/YLH ad SDK (com.qq.e), which no registry serves: it never has an ad.
package com.qq.e.comm.managers.setting;

import java.util.Map;

/** Settings are accepted and have no effect: there is no ad to apply them to. */
public final class GlobalSetting {
    private GlobalSetting() {
    }

    public static void setExtraUserData(Map<String, String> data) {
    }

    public static void setConvOptimizeInfo(Map<String, Boolean> info) {
    }

    public static void setChannel(int channel) {
    }

    public static void setPersonalizedState(int state) {
    }
}
