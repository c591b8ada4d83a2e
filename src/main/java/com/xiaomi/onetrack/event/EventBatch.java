/*
 * Builds a batch event from an H5 JSON string. The constructor stores the app id, token and topic,
 * stamps the current time, parses the JSON, reads one nested object, keeps the whole body and
 * fetches a config value. It then turns the nested object's events array into EventRecord objects
 * and removes that array. The nested object is the same instance held inside the stored body, so
 * the body loses its events list once the records are built. Any exception stops the remaining
 * steps and is logged, and records may then stay null.
 */
package com.xiaomi.onetrack.event;

import android.text.TextUtils;

import com.heytap.nearx.tangramconfig.bean.QaCore_2;
import com.xiaomi.onetrack.schedule.ConfigManager;
import com.xiaomi.onetrack.model.BaseEvent;
import com.xiaomi.onetrack.util.Logger2;

import format.LogFormat;

import ijiami_1011.runtime.strings.StringDecoder;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

public class EventBatch extends BaseEvent {
    private static final String logTag = StringDecoder.decode(new byte[]{}, "");

    private List<EventRecord> records;

    public EventBatch(String appId, String appToken, String topic, String h5event) {
        // Stays null unless parseRecords finds an events array with at least one element.
        records = null;
        try {
            setAppId(appId);
            setTopic(topic);
            setAppToken(appToken);
            setTimestamp(System.currentTimeMillis());
            // A malformed h5event string throws here, so no body, config value or records get set.
            JSONObject body = new JSONObject(h5event);
            JSONObject bodyEvent = body.getJSONObject(StringDecoder.decode(new byte[]{}, ""));
            setBody(body);
            setConfigValue(ConfigManager.getInstance().getValue(appId, topic, StringDecoder.decode(new byte[]{}, ""), 0));
            // The order matters: the records are read before stripEvents deletes the array they
            // come from.
            parseRecords(bodyEvent);
            stripEvents(bodyEvent);
        } catch (Exception e) {
            StringBuilder builder = new StringBuilder();
            String message = LogFormat.formatError(new byte[]{}, "", builder, e);
            Logger2.error(StringDecoder.decode(new byte[]{}, ""), message);
        }
    }

    /**
     * Returns null, not an empty list, when construction failed or the events array was missing or
     * empty.
     */
    public List<EventRecord> getRecords() {
        return records;
    }

    /**
     * Each non-empty entry of the events array becomes one EventRecord that copies this batch's
     * app id, timestamp, payload and token; for example ["a","","b"] yields two records. Failures
     * are logged at debug level and leave the field unchanged.
     */
    public void parseRecords(JSONObject events) {
        if (events == null) {
            return;
        }
        try {
            JSONArray records = events.optJSONArray(Keys.EVENTS);
            if (records != null && records.length() > 0) {
                List<EventRecord> result = new ArrayList<>();
                for (int i = 0; i < records.length(); i++) {
                    EventRecord item = null;
                    String eventName = records.optString(i);
                    if (TextUtils.isEmpty(eventName)) {
                        continue;
                    }
                    // Matching names are made unique with a random UUID suffix.
                    if (eventName.contains(StringDecoder.decode(new byte[]{}, ""))
                            && !eventName.contains(StringDecoder.decode(new byte[]{}, ""))) {
                        if (eventName.contains(StringDecoder.decode(new byte[]{}, ""))) {
                            eventName += StringDecoder.decode(new byte[]{}, "") + UUID.randomUUID().toString();
                        } else {
                            eventName += StringDecoder.decode(new byte[]{}, "") + UUID.randomUUID().toString();
                        }
                    }
                    item = new EventRecord();
                    item.setAppId(getAppId());
                    item.setTimestamp(getTimestamp());
                    item.setPayload(getPayload());
                    item.setAppToken(getAppToken());
                    item.setEventName(eventName);
                    result.add(item);
                }
                // The field is replaced whenever the array had elements, so an array of only empty
                // strings gives an empty list rather than null.
                this.records = result;
            }
        } catch (Throwable t) {
            StringBuilder builder = new StringBuilder();
            String message = QaCore_2.q_fx_19(new byte[]{}, "", builder, t);
            Logger2.debug(logTag, message);
        }
    }

    /**
     * Null input is ignored; otherwise the events key is removed only if present.
     */
    private void stripEvents(JSONObject body) {
        if (body == null) {
            return;
        }
        if (body.has(Keys.EVENTS)) {
            body.remove(Keys.EVENTS);
        }
    }
}
