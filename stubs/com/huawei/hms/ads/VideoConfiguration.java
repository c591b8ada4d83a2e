// Stand-in for the Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry serves: it never has an ad.
package com.huawei.hms.ads;

public class VideoConfiguration {
    private VideoConfiguration() {
    }

    public static class Builder {
        public Builder setAutoPlayNetwork(int network) {
            return this;
        }

        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
