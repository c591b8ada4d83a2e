// Stand-in for the OPPO/HeyTap MobAd SDK (com.heytap.msp.mobad), which no registry serves: it never has an ad.
package com.heytap.msp.mobad.api;

public class InitParams {
    private InitParams() {
    }

    public static class Builder {
        public Builder setDebug(boolean debug) {
            return this;
        }

        public InitParams build() {
            return new InitParams();
        }
    }
}
