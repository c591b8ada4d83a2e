/*
 * Walks an array of event entries in the given config and schedules at most one delayed report per
 * event through ReportController's handler. An entry is scheduled only when its configured
 * threshold is positive and above the threshold ConfigManager holds for that event,
 * ReportController's count filter passes, and the event is not yet marked in the scheduled-events
 * map. Scheduling posts a message with what 0 and the event name after a random delay, then marks
 * the event, so later runs skip it while the mark stays true.
 */
package com.xiaomi.onetrack.schedule;

import msgbuild.MessageBuilder;

import android.os.Message;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.Logger2;

import ijiami_1011.s.s.s;

import org.json.JSONArray;
import org.json.JSONObject;

public class DelayTask implements Runnable {

  public final JSONObject config;

  public final ReportController owner;

  public DelayTask(ReportController owner, JSONObject config) {
    this.owner = owner;
    this.config = config;
  }

  @Override
  public void run() {
    Logger2.debug(s.d(new byte[]{}, ""),
        s.d(new byte[]{},
            ""));
    JSONArray jsonArray = config.optJSONArray(s.d(new byte[]{}, ""));
    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.length(); i++) {
        JSONObject jsonObject = jsonArray.optJSONObject(i);
        // A null entry gives an empty event name, which is logged and then skipped.
        String event = jsonObject == null ? "" : jsonObject.optString(s.d(new byte[]{}, ""));
        StringBuilder logIdBuilder = new StringBuilder();
        String logIdLogStr = MessageBuilder.appendText(new byte[]{}, "", logIdBuilder, event);
        Logger2.debug(s.d(new byte[]{},
            ""), logIdLogStr);
        if (!TextUtils.isEmpty(event)) {
          int thresholdFromConfig = jsonObject == null ? 0
              : jsonObject.optInt(s.d(new byte[]{}, ""));
          int thresholdFromSp = ConfigManager.getInstance().getThreshold(event);
          boolean countFilterResult = ReportController.passesCountFilter(event);
          // The containsKey guard avoids unboxing a missing map value; the result is true only for
          // events already marked as scheduled.
          boolean sampleFilterResult =
              ReportController.getScheduledEvents().containsKey(event)
                  && ReportController.getScheduledEvents().get(event);

          StringBuilder logDetails = new StringBuilder();
          MessageBuilder.appendNumber(new byte[]{}, "", logDetails, thresholdFromSp);
          MessageBuilder.appendNumber(new byte[]{}, "", logDetails, thresholdFromConfig);
          String detailsLogStr = logDetails.append(s.d(new byte[]{},
                  "")).append(countFilterResult).append(s.d(new byte[]{},
              "")).append(sampleFilterResult).toString();
          Logger2.debug(s.d(new byte[]{},
              ""), detailsLogStr);

          // With a configured threshold of 100 and a stored one of 40 the event is scheduled; a
          // stored value of 100 or more, or a configured 0, skips it.
          if (thresholdFromConfig > 0 && thresholdFromSp < thresholdFromConfig
              && countFilterResult && !sampleFilterResult) {
            Message msg = Message.obtain();
            msg.what = 0;
            msg.obj = event;
            // Random delay of up to 30 minutes
            long random = (long) (Math.random() * 1800000);
            StringBuilder delayBuilder = new StringBuilder()
                .append(s.d(new byte[]{}, "")).append(random);
            String delayLogStr = MessageBuilder.buildText(new byte[]{}, "", delayBuilder);
            Logger2.debug(s.d(new byte[]{}, ""),
                delayLogStr);
            // The delay is drawn from [0, 1800000) ms, and the event is marked right after posting
            // so a repeat run cannot queue it twice.
            ReportController.getHandler().sendMessageDelayed(msg, random);
            ReportController.getScheduledEvents().put(event, true);
          }
        }
      }
    }
  }
}
