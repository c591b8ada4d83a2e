// Stand-in for the Huawei HMS Ads Kit (com.huawei.hms.ads), which no registry serves: it never has an ad.
package com.huawei.hms.ads;

/** Holds nothing: no request is ever made. */
public class AdParam {
    private AdParam() {
    }

    public static class Builder {
        public AdParam build() {
            return new AdParam();
        }
    }
}
