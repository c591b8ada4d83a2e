/*
 * Fetches a cloud configuration for this app by sending a map of device attributes to a
 * configurable URL, stores the reply in preferences and serves per-id integer thresholds parsed
 * from it. refreshIfNeeded calls isConfigExpired and, only when that returns true,
 * uploadDeviceInfo; forceUpdate skips the check. uploadDeviceInfo sends the request and hands the
 * reply to applyConfig, which persists the data object and a new expiry time. getThresholds reads
 * that persisted data into the shared static thresholdCache. Once the cache holds any entry it is
 * returned as is, so later stored configs are not re-read by that method.
 */
package com.xiaomi.onetrack.schedule;

import logfmt.LogFormat;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.onetrack.util.DeviceUtil;
import com.xiaomi.onetrack.util.ConfigStore;
import com.xiaomi.onetrack.util.DeviceInfo2;
import com.xiaomi.onetrack.util.Logger2;
import com.xiaomi.onetrack.util.PrefsStore;
import com.xiaomi.onetrack.util.StringUtils;
import com.xiaomi.onetrack.util.ThreadPool;
import com.xiaomi.onetrack.util.oaid.OaidProvider;
import com.xiaomi.onetrack.crypto.Crypto;
import com.xiaomi.onetrack.app.AppInfo;
import com.xiaomi.onetrack.net.EventNameFilter;
import com.xiaomi.onetrack.net.NetworkChecker;

import ijiami_1011.s.s.s;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfigLoader {

  /**
   * Two days in milliseconds; a stored expiry time more than this far ahead of now also counts as
   * expired.
   */
  private static final long CONFIG_EXPIRE_MS = 172800000L;
  public static final String KEY_ID = s.d(new byte[]{}, "");
  private static final String KEY_LIST = s.d(new byte[]{}, "");
  private static final String KEY_VALUE = s.d(new byte[]{}, "");
  private static final String TAG = s.d(new byte[]{}, "");
  private static final String VERSION = s.d(new byte[]{}, "");
  /**
   * Maps threshold id to value, filled lazily by getThresholds and returned directly, so callers
   * get the live shared map.
   */
  private static ConcurrentHashMap<Integer, Integer> thresholdCache = new ConcurrentHashMap<>();

  public static void registerTask() {
    ThreadPool.execute(new ConfigTask());
  }

  public static Map<Integer, Integer> getThresholds() {
    try {
      if (!thresholdCache.isEmpty()) {
        return thresholdCache;
      }
      String content = PrefsStore.getCloudConfig();
      if (!TextUtils.isEmpty(content)) {
        JSONArray dataArray = (new JSONObject(content)).optJSONArray(KEY_LIST);

        // If the list key is absent, optJSONArray returns null and this loop throws; the catch
        // below logs it and the defaults are returned.
        for (int i = 0; i < dataArray.length(); ++i) {
          JSONObject jsonObject = dataArray.getJSONObject(i);
          int id = jsonObject.optInt(KEY_ID);
          int value = jsonObject.optInt(KEY_VALUE);
          // optInt yields 0 for missing fields, so entries without a positive id and value are
          // skipped.
          if (id > 0 && value > 0) {
            thresholdCache.put(id, value);
          }
        }
      }
    } catch (Exception ex) {
      StringBuilder errorBuilder = new StringBuilder();
      String errorLogStr = LogFormat.formatError(new byte[]{}, "", errorBuilder, ex);
      Logger2.debug(TAG, errorLogStr);
    }

    // When nothing valid was parsed, a fresh default map is built on each call and is never
    // cached.
    return thresholdCache.isEmpty() ? defaultThresholds() : thresholdCache;
  }

  private static void applyConfig(String response) {
    if (!TextUtils.isEmpty(response)) {
      try {
        JSONObject jsonObject = new JSONObject(response);
        // A status field of 0, or none at all since optInt defaults to 0, means success; any other
        // value leaves the stored config and expiry untouched.
        if (jsonObject.optInt(s.d(new byte[]{}, "")) == 0) {
          String lastModified = jsonObject.optString(s.d(new byte[]{}, ""));
          JSONObject dataObject = jsonObject.optJSONObject(s.d(new byte[]{}, ""));
          if (dataObject != null) {
            JSONObject cloudConfig = dataObject.optJSONObject(
                s.d(new byte[]{}, ""));
            if (cloudConfig != null) {
              ConfigStore.getInstance().applyCloudConfig(cloudConfig);
            }

            // The whole data object is saved, and both getThresholds and isConfigExpired read it
            // back from preferences.
            PrefsStore.setCloudConfig(dataObject.toString());
            PrefsStore.setLastModified(lastModified);
          }

          // Next refresh between one and two days from now
          PrefsStore.setConfigExpireTime(System.currentTimeMillis() + 86400000L + (new Random())
              .nextInt(86400000));
        }
      } catch (JSONException ex) {
        String errorLogStr = s.d(new byte[]{},
            "") + ex.toString();
        Logger2.debug(TAG, errorLogStr);
      }

    }
  }

  public static void refreshIfNeeded() {
    if (isConfigExpired()) {
      uploadDeviceInfo();
    } else {
      Logger2.debug(TAG, s.d(new byte[]{}, ""));
    }
  }

  public static void forceUpdate() {
    uploadDeviceInfo();
  }

  /**
   * Returns false while offline so no request is attempted; with no stored config it returns true
   * regardless of expiry.
   */
  private static boolean isConfigExpired() {
    if (!NetworkChecker.isAvailable()) {
      Logger2.warn(TAG, s.d(new byte[]{},
          ""));
      return false;
    } else {
      String content = PrefsStore.getCloudConfig();
      if (TextUtils.isEmpty(content)) {
        return true;
      }
      long configExpireTime = PrefsStore.getConfigExpireTime();
      // With now = T, an expiry of T+1h gives false, T-1s gives true, and T+3 days exceeds the
      // two-day bound and also gives true.
      return configExpireTime < System.currentTimeMillis() ||
          (configExpireTime - System.currentTimeMillis()) > CONFIG_EXPIRE_MS;
    }
  }

  private static void uploadDeviceInfo() {
    // When DeviceInfo2 reports this tag as disabled, no device data is collected or sent.
    if (DeviceInfo2.isDisabled(TAG)) {
      return;
    }

    Map<String, String> deviceInfo = new HashMap<>();
    try {
      Context context = AppInfo.getContext();
      String oaid = OaidProvider.getInstance().getOaid(context);
      if (StringUtils.isNotEmpty(oaid)) {
        // Only a non-empty OAID is encoded; an empty or null one is put into the map unchanged.
        oaid = Crypto.encode(oaid);
      }
      deviceInfo.put(s.d(new byte[]{}, ""), oaid);
      deviceInfo.put(s.d(new byte[]{}, ""),
          DeviceInfo2.getModel());
      deviceInfo.put(s.d(new byte[]{}, ""),
          DeviceInfo2.getDeviceName());
      boolean isGlobalBuild = DeviceInfo2.isGlobalBuild();
      deviceInfo.put(s.d(new byte[]{},
              ""), isGlobalBuild ? s.d(new byte[]{}, "") : s.d(new byte[]{}, ""));
      deviceInfo.put(s.d(new byte[]{},
          ""), s.d(new byte[]{}, ""));
      deviceInfo.put(s.d(new byte[]{},
          ""), AppInfo.getPackageName());
      deviceInfo.put(s.d(new byte[]{}, ""), DeviceInfo2.getRegion());
      deviceInfo.put(s.d(new byte[]{}, ""), DeviceUtil.getDeviceId());
      deviceInfo.put(s.d(new byte[]{},
          ""), DeviceInfo2.getOsVersion());

      deviceInfo.put(s.d(new byte[]{},
          ""), VERSION);
      String configUrl = ConfigStore.getInstance().getConfigUrl();
      // An IOException here skips applyConfig, so the stored expiry stays as it was and the next
      // refreshIfNeeded tries again.
      String response = EventNameFilter.request(configUrl, deviceInfo, true);
      String logStr = s.d(new byte[]{},
          "") + configUrl + s
          .d(new byte[]{}, "") + response;
      Logger2.debug(TAG, logStr);
      applyConfig(response);
    } catch (IOException ex) {
      String errorLogStr = s.d(new byte[]{},
          "") + ex.toString();
      Logger2.debug(TAG, errorLogStr);
    }
  }

  /**
   * Fallback thresholds returned by getThresholds when no stored config yields a valid entry.
   */
  private static HashMap<Integer, Integer> defaultThresholds() {
    HashMap<Integer, Integer> map = new HashMap<>();
    map.put(1, 1000);
    map.put(2, 15000);
    map.put(3, 900000);
    return map;
  }
}
