// Stand-in for the ByteDance Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: it never has an ad.
package com.bytedance.sdk.openadsdk;

/** Holds nothing: no request is ever made. */
public class AdSlot {
    private AdSlot() {
    }

    public static class Builder {
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setAdLoadType(TTAdLoadType type) {
            return this;
        }

        public AdSlot build() {
            return new AdSlot();
        }
    }
}
