// Stand-in for the Xiaomi MiMo ad SDK (com.miui.zeus.mimo.sdk), which no registry serves: it never has an ad.
package com.miui.zeus.mimo.sdk;

public class ADParams {
    private ADParams() {
    }

    public static class Builder {
        public Builder setUpId(String upId) {
            return this;
        }

        public Builder setAdSize(int width, int height) {
            return this;
        }

        public ADParams build() {
            return new ADParams();
        }
    }
}
