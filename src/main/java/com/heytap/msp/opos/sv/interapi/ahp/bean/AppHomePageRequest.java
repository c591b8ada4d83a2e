/*
 * Serializable value object carrying the token and identifiers for one app home page request. The
 * no-argument constructor leaves every field null, and the setters fill them in before the request
 * is sent. Getters return each field exactly as it was set, and toString writes all six fields
 * into one line.
 */
package com.heytap.msp.opos.sv.interapi.ahp.bean;

import format.LogFormat;

import java.io.Serializable;

public class AppHomePageRequest implements Serializable {

    /**
     * Keep this constant fixed: a serialized request can only be read back by a class with the
     * same UID.
     */
    private static final long serialVersionUID = 1234567890123456789L;
    private String traceId;
    private String ahpToken;
    private String sdkReqId;
    private String pkgName;
    private String ahpReqId;
    private String clickTraceId;


    public AppHomePageRequest() {
    }


    /**
     * Reads ahpToken, the same field as getAhpToken, so one setAhpToken call changes the result of
     * both getters.
     */
    public String getTokenInfo() {
        return ahpToken;
    }

    public String getTraceId() {
        return traceId;
    }

    public String getClickTraceId() {
        return clickTraceId;
    }


    public String getAhpToken() {
        return ahpToken;
    }

    public String getSdkReqId() {
        return sdkReqId;
    }

    public String getPkgName() {
        return pkgName;
    }

    public String getAhpReqId() {
        return ahpReqId;
    }


    public void setTraceId(String traceId) {
        this.traceId = traceId;
    }

    public void setClickTraceId(String clickTraceId) {
        this.clickTraceId = clickTraceId;
    }


    public void setAhpToken(String ahpToken) {
        this.ahpToken = ahpToken;
    }

    public void setSdkReqId(String sdkReqId) {
        this.sdkReqId = sdkReqId;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setAhpReqId(String ahpReqId) {
        this.ahpReqId = ahpReqId;
    }

    @Override
    public String toString() {
        // Every field appears in the text, ahpToken included. The builder, clickTraceId and the
        // closing "'}" go to LogFormat.appendAndToString, which returns the final string.
        return LogFormat.appendAndToString(new StringBuilder("AppHomePageRequest{traceId='").append(traceId)
                .append("', ahpToken='").append(ahpToken)
                .append("', sdkReqId='").append(sdkReqId)
                .append("', pkgName='").append(pkgName)
                .append("', ahpReqId='").append(ahpReqId)
                .append("', clickTraceId='"), clickTraceId, "'}");
    }
}
