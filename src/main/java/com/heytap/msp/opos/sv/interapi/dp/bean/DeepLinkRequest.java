/*
 * Serializable holder for a deep link URL, a token and three identifiers, passed as the single
 * argument of executeDeepLink. Fields are set one at a time after the empty constructor, and any
 * field left unset stays null. toString prints every field for logging.
 */
package com.heytap.msp.opos.sv.interapi.dp.bean;

import format.LogFormat;

import java.io.Serializable;

public class DeepLinkRequest implements Serializable {

    /**
     * Changing this UID breaks reading of requests serialized with the current value.
     */
    private static final long serialVersionUID = -1274465942221502356L;
    private String deepLinkUrl;

    private String tokenInfo;
    private String reqId;
    private String dpRequestId;
    private String clickTraceId;

    public String getDeepLinkUrl() {
        return deepLinkUrl;
    }

    public String getTokenInfo() {
        return tokenInfo;
    }

    public String getReqId() {
        return reqId;
    }

    public String getDpRequestId() {
        return dpRequestId;
    }

    public String getClickTraceId() {
        return clickTraceId;
    }

    public DeepLinkRequest() {
    }

    public void setDeepLinkUrl(String deepLinkUrl) {
        this.deepLinkUrl = deepLinkUrl;
    }

    public void setTokenInfo(String tokenInfo) {
        this.tokenInfo = tokenInfo;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setDpRequestId(String dpRequestId) {
        this.dpRequestId = dpRequestId;
    }

    public void setClickTraceId(String clickTraceId) {
        this.clickTraceId = clickTraceId;
    }

    @Override
    public String toString() {
        // Prints all five fields, including tokenInfo. The last field and the closing "'}" are
        // handed to LogFormat.appendAndToString, which returns the final string.
        return LogFormat.appendAndToString(new StringBuilder("DeepLinkRequest{deepLinkUrl='").append(deepLinkUrl)
                .append("', tokenInfo='").append(tokenInfo)
                .append("', reqId='").append(reqId)
                .append("', dpRequestId='").append(dpRequestId)
                .append("', clickTraceId='"), clickTraceId, "'}");
    }
}
