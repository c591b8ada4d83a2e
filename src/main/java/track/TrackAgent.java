/*
 * Sets up tracking for an app and rate-limits events before they reach a background worker. init
 * registers the activity monitor once, stores the app key, caches one TrackContext per key and
 * sets the debug flag from AppInfo.mode. logEvent builds a player SDK event and records its time
 * in a sliding window in the shared Firewall, kept per appId_logTag_eventId key. Within the limit
 * it sends the event through an EventTask; over the limit it hands the event to
 * ChattyEventTracker. Both paths post to the track work thread, or leave the task in that thread's
 * pending list while it has no handler.
 */
package track;

import firewall.ChattyEventTracker;
import firewall.Firewall;
import firewall.FirewallBuilder;

import app.Assertions2;

import log.MathUtils;

import message.LogMessage;

import util.AppUtils;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.media3.exoplayer.analytics.Qa10_2;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Queue;
import java.util.regex.Pattern;

public abstract class TrackAgent {
    /**
     * Shared rate-limit state: its payload is an LruCache from event key to a queue of timestamps,
     * and logEvent locks on this object while reading and changing it.
     */
    public static final Firewall config;

    static {
        Pattern.compile("^[a-zA-Z0-9\\_\\-]{1,64}$");
        FirewallBuilder builder = new FirewallBuilder(0);
        config = new Firewall(builder, 0);
    }

    /**
     * Calling this again for the same key keeps the first TrackContext, but it still overwrites
     * the stored app key and the debug flag.
     */
    public static void init(Context context, AppInfo appInfo) {
        String packageName = AppUtils.getAppKey(context);
        Context applicationContext = context.getApplicationContext();
        if (applicationContext != null) {
            lifecycle.ActivityMonitor monitor = Assertions2.monitor;
            Application application = (Application) applicationContext;
            synchronized (monitor) {
                // The registered flag is checked under the monitor's lock, so repeated init calls
                // never register the callbacks twice.
                if (!monitor.registered) {
                    application.registerActivityLifecycleCallbacks(monitor);
                    monitor.registered = true;
                }
            }
        }
        if (TextUtils.isEmpty(packageName)) {
            // An empty key only causes a warning; init goes on and caches a context under that
            // key.
            MathUtils.warn("OplusTrack", new LogMessage(12));
        }
        AppUtils.appKeys.put((Application) context.getApplicationContext(), packageName);
        synchronized (TrackContext.class) {
            TrackContext trackContext;
            synchronized (TrackContext.class) {
                trackContext = (TrackContext) TrackContext.cache.get(packageName);
            }
            if (trackContext == null) {
                TrackContext.cache.put(packageName, new TrackContext(context, appInfo));
            }
        }
        // Any mode other than 1 turns debug logging off, even if an earlier init turned it on.
        MathUtils.debug = appInfo.mode == 1;
    }

    /**
     * str becomes the event ID and hashMap adds extra fields; the log tag is always tblplayer_sdk.
     */
    public static void logEvent(Context context, HashMap hashMap, String str) {
        bean.TrackEvent event = new bean.TrackEvent(context);
        event.setAppId("106000");
        event.logTag = "tblplayer_sdk";
        event.put("logTag", "tblplayer_sdk");
        event.eventId = str;
        event.put("eventID", str);
        event.putAll(hashMap);
        // Builds the rate-limit key, so limits apply per event ID: event ID play gives the event's
        // app ID followed by _tblplayer_sdk_play.
        StringBuilder sb2 = new StringBuilder();
        sb2.append(event.appId);
        sb2.append("_");
        sb2.append(event.logTag);
        String str2 = event.eventId;
        sb2.append("_");
        sb2.append(str2);
        String sb3 = sb2.toString();
        Firewall spec = config;
        long size;
        synchronized (spec) {
            Queue queue = (Queue) ((LruCache) spec.payload).get(sb3);
            // The first event under a key creates its queue; if the LRU cache evicts a key, its
            // history is lost and its count starts over.
            if (queue == null) {
                queue = new LinkedList();
                ((LruCache) spec.payload).put(sb3, queue);
            }
            long elapsedRealtime = SystemClock.elapsedRealtime();
            queue.add(Long.valueOf(elapsedRealtime));
            // Trims timestamps older than durationMs before now; with durationMs 1000 at now 5000,
            // entries before 4000 are removed, so size counts only recent events.
            while (true) {
                Long l = (Long) queue.peek();
                if (l == null || l.longValue() >= elapsedRealtime - spec.durationMs) {
                    break;
                }
                queue.poll();
            }
            size = queue.size();
        }
        // spec.version serves as the limit; a count equal to it still passes.
        boolean z = size <= spec.version;
        // Over the limit, a warning is logged only when the count ends in 1, such as 11 or 21, so
        // a burst of rejected events logs roughly once per ten.
        if (!z && size % 10 == 1) {
            MathUtils.warn("FireWall", new Qa10_2(spec, sb3, size));
        }
        if (!z) {
            ChattyEventTracker tracker = firewall.ChattyTrackerHolder.tone;
            Context applicationContext = event.context.getApplicationContext();
            bean.TrackEvent trackedEvent = event;
            // Without an application context the rejected event is logged as an error and dropped.
            if (applicationContext == null) {
                MathUtils.error("ChattyEventTracker", new LogMessage(19));
            } else {
                ChattyEventTracker eventTracker = tracker;
                androidx.media3.common.util.QaWave_2 task = new androidx.media3.common.util.QaWave_2(14, eventTracker, applicationContext, trackedEvent);
                int i = firewall.WorkThread.MSG_CACHE;
                firewall.WorkThread worker = firewall.WorkThreadHolder.track;
                synchronized (worker) {
                    Handler handler = worker.handler;
                    // Checking the handler and adding to pending both happen under the worker's
                    // lock, so a task is either posted now or kept for later.
                    if (handler != null) {
                        handler.post(task);
                    } else {
                        worker.pending.add(task);
                    }
                }
            }
        } else {
            bean.TrackEvent sentEvent = event;
            // Any exception while queuing is logged through ErrorMessage type 0, which is the
            // exception's toString.
            try {
                if (MathUtils.debug) {
                    StringBuilder sb4 = new StringBuilder("OplusTrack-");
                    sb4.append("OplusTrack");
                    Log.v(sb4.toString(), "onCommon logTag is " + sentEvent.logTag + ",eventID:" + sentEvent.eventId + ",flagSendTo:" + 1);
                }
                EventTask eventTask = new EventTask(sentEvent, 0);
                int i2 = firewall.WorkThread.MSG_CACHE;
                firewall.WorkThread sendWorker = firewall.WorkThreadHolder.track;
                synchronized (sendWorker) {
                    Handler handler2 = sendWorker.handler;
                    if (handler2 != null) {
                        handler2.post(eventTask);
                    } else {
                        sendWorker.pending.add(eventTask);
                    }
                }
            } catch (Exception e) {
                MathUtils.error("OplusTrack", new ErrorMessage(e, 0));
            }
        }
    }
}
