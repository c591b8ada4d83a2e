/*
 * Immutable request that carries a deep link URL, token info, a request id and a click trace id.
 * Values are collected through the nested Builder's chained setters and copied once into public
 * final fields when build() runs. Any field whose setter was never called stays null.
 */
package com.ixtavio.mobae.dp.api.params;

/**
 * 唤起DP的请求(启动DP)
 */
public class OpenDpRequest {

    public final String deepLinkUrl;
    public final String tokenInfo;
    public final String reqId;
    public final String clickTraceId;

    /**
     * Private, so Builder.build() is the only way to create an instance. Later setter calls on the
     * same Builder do not change a request that was already built.
     */
    private OpenDpRequest(Builder builder) {
        deepLinkUrl = builder.deepLinkUrl;
        tokenInfo = builder.tokenInfo;
        reqId = builder.reqId;
        clickTraceId = builder.clickTraceId;
    }

    @Override
    public String toString() {
        // The label reads "DeepLinkRequest" rather than the class name, and null fields print as
        // 'null' inside the quotes.
        return "DeepLinkRequest{" +
                "deepLinkUrl='" + deepLinkUrl + '\'' +
                ", tokenInfo='" + tokenInfo + '\'' +
                ", reqId='" + reqId + '\'' +
                ", clickTraceId='" + clickTraceId + '\'' +
                '}';
    }

    public static class Builder {

        private String deepLinkUrl;
        private String tokenInfo;
        private String reqId;
        private String clickTraceId;

        public Builder() {
        }

        /**
         * DeepLink链接，可传null
         */
        public Builder setDeepLinkUrl(String deepLinkUrl) {
            this.deepLinkUrl = deepLinkUrl;
            return this;
        }

        /**
         * token信息，可传null
         */
        public Builder setTokenInfo(String tokenInfo) {
            this.tokenInfo = tokenInfo;
            return this;
        }

        /**
         * 请求Id
         */
        public Builder setReqId(String reqId) {
            this.reqId = reqId;
            return this;
        }

        /**
         * 点击链路id
         */
        public Builder setClickTraceId(String clickTraceId) {
            this.clickTraceId = clickTraceId;
            return this;
        }

        /**
         * Each call creates a new instance from the builder's current values, so one builder can
         * produce several requests.
         */
        public OpenDpRequest build() {
            return new OpenDpRequest(this);
        }

    }

}
