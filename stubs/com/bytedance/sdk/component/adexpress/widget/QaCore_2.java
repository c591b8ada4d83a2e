// Stand-in for a window helper of the ByteDance ad SDK, which no registry serves: sets the cutout mode.
package com.bytedance.sdk.component.adexpress.widget;

import android.view.WindowManager;

public final class QaCore_2 {
    private QaCore_2() {
    }

    public static void q_fx_17(WindowManager.LayoutParams params, int cutoutMode) {
        params.layoutInDisplayCutoutMode = cutoutMode;
    }
}
