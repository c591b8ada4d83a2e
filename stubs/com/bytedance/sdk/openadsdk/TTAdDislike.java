// Stand-in for the ByteDance Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: it never has an ad.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
    interface DislikeInteractionCallback {
        void onShow();

        void onSelected(int position, String value, boolean enforce);

        void onCancel();
    }
}
