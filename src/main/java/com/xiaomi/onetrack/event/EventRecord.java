/*
 * Holds one tracked event: its name, its type code, a timestamp, a payload, a retry count, an app
 * id and a token, with plain accessors and a validity check. App id, token and payload start as
 * empty strings and the retry count starts at zero, so a new record is invalid until its name, app
 * id and token are set.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.runtime.strings.StringDecoder;

public class EventRecord {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    /**
     * The type field holds one of these codes and defaults to 0 (TYPE_DEFAULT) when never set.
     * UploadJob collects these type values for its delete and update calls.
     */
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_IMMEDIATE = 1;
    public static final int TYPE_DELAYED = 2;

    private int type;
    private String eventName;
    private long timestamp;
    private String payload;
    private int retryCount;
    private String appId;
    private String appToken;

    public EventRecord() {
        this.appId = "";
        this.appToken = "";
        this.payload = "";
        this.retryCount = 0;
    }

    public String getPayload() {
        return payload;
    }

    public int getType() {
        return type;
    }

    public String getEventName() {
        return eventName;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppToken(String appToken) {
        this.appToken = appToken;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getAppId() {
        return appId;
    }

    public String getAppToken() {
        return appToken;
    }

    public int getRetryCount() {
        return retryCount;
    }

    /**
     * Returns true only when eventName, appId and appToken are all non-empty; payload, type and
     * timestamp are not checked. For example, a record named "x" with the default appId "" returns
     * false. An exception is logged and also yields false.
     */
    public boolean isValid() {
        boolean isValid = false;
        try {
            isValid = !TextUtils.isEmpty(eventName)
                    && !TextUtils.isEmpty(appId)
                    && !TextUtils.isEmpty(appToken);
        } catch (Exception e) {
            Logger2.debug(logTag, StringDecoder.decode(new byte[]{}, "") + e.getMessage());
        }
        return isValid;
    }
}
