// Stand-in for a window helper of the HMS framework library, which no registry serves: keeps the
// system from laying a contrast scrim over the bar colours the caller has set.
package com.huawei.hms.framework.common;

import android.view.Window;

public final class QaCore_2 {
    private QaCore_2() {
    }

    public static void q_fx_20(Window window) {
        window.setStatusBarContrastEnforced(false);
        window.setNavigationBarContrastEnforced(false);
    }
}
