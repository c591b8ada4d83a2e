// Stand-in for the ByteDance Pangle/CSJ ad SDK (com.bytedance.sdk.openadsdk), which no registry serves: it never has an ad.
package com.bytedance.sdk.openadsdk;

public class CSJAdError {
    private final int code;
    private final String msg;

    public CSJAdError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
