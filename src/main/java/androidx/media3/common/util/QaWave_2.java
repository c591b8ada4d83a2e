/*
 * Defers one of many unrelated callbacks by storing a case number and three untyped arguments,
 * then, when run, casting those arguments to the types that case expects and forwarding them to a
 * single static helper or listener method. Most cases only delegate. Case 13 turns a finished
 * FFmpeg session into either a success or a failure callback. Case 14 tallies a statistics event
 * and either flushes at 100 events or schedules a delayed flush when the first event arrives. All
 * four fields are final and set only by the constructors.
 */
package androidx.media3.common.util;

import com.arthenica.ffmpegkit.ReturnCode;
import com.arthenica.ffmpegkit.FFmpegSession;

import stats.DelayedDispatcher;
import stats.EventCounter;
import stats.EventNode;
import stats.PendingTask;
import stats.StatsHandlers;

import events.Event;

import checks.Assertions2;

import source.LoadData;
import source.LoadEventListener;
import source.LoadEventSource;
import source.PeriodId;

import playback.GdtBannerListener;
import playback.RenderCache;

import drm.DrmErrorListener;
import drm.DrmEventSource;

import audio.AudioEvents;

import media.Compat;
import media.SinkUpdate;

import video.SinkController;
import video.SinkInput;
import video.SinkListener;
import video.VideoEvents;

import decoder.ReuseEvaluation;

import function.Callback;

import android.content.Context;
import android.os.Handler;

import androidx.media3.common.Format;
import androidx.media3.exoplayer.DecoderReuseEvaluation;
import androidx.media3.exoplayer.audio.AudioRendererEventListener;
import androidx.media3.exoplayer.drm.DrmSessionEventListener;
import androidx.media3.exoplayer.source.MediaSource;
import androidx.media3.exoplayer.source.preload.BasePreloadManager;
import androidx.media3.exoplayer.source.preload.PreloadException;
import androidx.room.QueryInterceptorDatabase;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.QdTune;
import com.google.common.util.concurrent.Qa16_2;
import com.google.common.util.concurrent.Qb18_2;
import com.google.common.util.concurrent.QbEcho_2;
import com.heytap.common.i;
import com.heytap.httpdns.c_2;
import com.heytap.httpdns.serverHost.e;
import com.heytap.nearx.okhttp.extension.HeyCenterHelper;
import com.heytap.nearx.okhttp.extension.HeyConfig;
import com.heytap.nearx.tangramconfig.bean.a;
import com.heytap.nearx.tangramconfig.adapter.f;
import com.heytap.nearx.tangramconfig.adapter.l;
import com.huawei.hms.audioeditor.sdk.OnTransformCallBack;
import com.huawei.hms.audioeditor.sdk.ffmepg.FFmpegCmd;
import com.huawei.hms.network.file.api.Response;
import com.huawei.hms.network.file.core.FileManagerException;
import com.huawei.hms.network.file.core.f.j;
import com.oplus.tbl.exoplayer2.QbFlow_2;
import com.oplus.tbl.exoplayer2.QbWave_2;
import com.oplus.tbl.exoplayer2.at;
import com.oplus.tbl.exoplayer2.video.VideoSink$b;

import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.text.Qa27_2;

/**
 * One class stands in for many small deferred tasks, so a caller can post a single Runnable type
 * to a Handler or executor whatever callback it needs.
 */
public final class QaWave_2 implements Runnable {

    /**
     * Selects the branch in run. Values 0 to 17 and 19 to 21 have their own branches, and every
     * other value, including 18, falls to the default video-format branch.
     */
    public final int q_fx_27;

    /**
     * Holds the first argument slot. What it holds depends on q_fx_27, and a value of the wrong
     * type only fails with ClassCastException when run casts it.
     */
    public final Object q_fx_28;

    /**
     * Holds the second argument slot. Some cases pass it to their target ahead of q_fx_28, and
     * case 20 ignores it.
     */
    public final Object q_fx_29;

    public final Object q_fx_30;

    /**
     * The caller must put the arguments in the slots the chosen case reads. Case 1 reads them in a
     * different order, so its dedicated constructor is easier to use correctly.
     */
    public QaWave_2(int id, Object first, Object second, Object third) {
        this.q_fx_27 = id;
        this.q_fx_28 = first;
        this.q_fx_29 = second;
        this.q_fx_30 = third;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Serves as a flag in two cases. In case 13 it is true when the return code is zero, and
        // in case 14 it is true when a delayed flush is already pending.
        boolean result = false;
        switch (this.q_fx_27) {
            case 0:
                Util.q_fx_10((Qb18_2) this.q_fx_28, (Runnable) this.q_fx_29, this.q_fx_30);
                return;
            case 1:
                // Passes the second slot first, matching the parameter order of Util.q_fx_13.
                Util.q_fx_13((QbEcho_2) this.q_fx_29, (Qb18_2) this.q_fx_28, (Qa16_2) this.q_fx_30);
                return;
            case 2:
                AudioRendererEventListener.EventDispatcher.q_fx_19((AudioRendererEventListener.EventDispatcher) this.q_fx_28, (Format) this.q_fx_29, (DecoderReuseEvaluation) this.q_fx_30);
                return;
            case 3:
                DrmSessionEventListener.EventDispatcher.q_fx_12((DrmSessionEventListener.EventDispatcher) this.q_fx_28, (DrmSessionEventListener) this.q_fx_29, (Exception) this.q_fx_30);
                return;
            case 4:
                BasePreloadManager.q_fx_10((BasePreloadManager) this.q_fx_28, (PreloadException) this.q_fx_29, (MediaSource) this.q_fx_30);
                return;
            case 5:
                // Case 5 passes the bind arguments as an array, while case 6 passes them as a
                // List.
                QueryInterceptorDatabase.q_fx_22((QueryInterceptorDatabase) this.q_fx_28, (String) this.q_fx_29, (Object[]) this.q_fx_30);
                return;
            case 6:
                QueryInterceptorDatabase.q_fx_24((QueryInterceptorDatabase) this.q_fx_28, (String) this.q_fx_29, (List) this.q_fx_30);
                return;
            case 7:
                e.q_fx_10((e) this.q_fx_28, (String) this.q_fx_29, (String) this.q_fx_30);
                return;
            case 8:
                HeyCenterHelper.q_fx_10((c_2) this.q_fx_28, (HeyConfig) this.q_fx_29, (i) this.q_fx_30);
                return;
            case 9:
                f.q_fx_10((f) this.q_fx_28, (String) this.q_fx_29, (String) this.q_fx_30);
                return;
            case 10:
                l.q_fx_10((l) this.q_fx_28, (a) this.q_fx_29, (com.heytap.nearx.tangramconfig.bean.e) this.q_fx_30);
                return;
            case 11:
                // Hands the command array, the shared AtomicBoolean and the callback straight to
                // FFmpegCmd.q_fx_10.
                FFmpegCmd.q_fx_10((String[]) this.q_fx_28, (AtomicBoolean) this.q_fx_29, (OnTransformCallBack) this.q_fx_30);
                return;
            case 12:
                j.q_fx_11((j) this.q_fx_28, (FileManagerException) this.q_fx_29, (Response) this.q_fx_30);
                return;
            case 13:
                FFmpegSession session = (FFmpegSession) this.q_fx_28;
                Callback onSuccess = (Callback) this.q_fx_29;
                Callback onFailure = (Callback) this.q_fx_30;
                // Only a non-null return code whose value is 0 counts as success, so a null return
                // code takes the failure path.
                ReturnCode returnCode = session.getReturnCode();
                if (returnCode != null) {
                    if (returnCode.getValue() == 0) {
                        result = true;
                    }
                }
                if (result) {
                    // A successful session with no onSuccess callback does nothing. A failed
                    // session with no onFailure callback also does nothing.
                    if (onSuccess != null) {
                        onSuccess.invoke(session.getOutput());
                        return;
                    }
                    return;
                } else if (onFailure != null) {
                    // The failure message comes from the fail stack trace when it is non-null and
                    // Qa27_2.q_fx_y returns false for it. Otherwise it comes from the output, and
                    // if that also fails the check, from a fixed message.
                    String failStackTrace = session.getFailStackTrace();
                    if (failStackTrace != null) {
                        String message;
                        if (!Qa27_2.q_fx_y(failStackTrace)) {
                            message = failStackTrace;
                        } else {
                            message = null;
                        }
                        if (message != null) {
                            onFailure.invoke(message);
                            return;
                        }
                    }
                    // Fall back to the session output, then to a fixed message
                    String output = session.getOutput();
                    String fallback = null;
                    if (!Qa27_2.q_fx_y(output)) {
                        fallback = output;
                    }
                    if (fallback == null) {
                        fallback = "FFmpeg 执行失败";
                    }
                    onFailure.invoke(fallback);
                    return;
                } else {
                    return;
                }
            case 14:
                EventCounter counter = (EventCounter) this.q_fx_28;
                Context context = (Context) this.q_fx_29;
                Event event = (Event) this.q_fx_30;
                String category = event.category;
                String name = event.name;
                String label = event.label;
                // Events with the same category, name and label map to the same key, so they share
                // one EventNode.
                String key = androidx.compose.foundation.layout.QaCore_2.q_fx_22(category, name, label);
                EventNode node = (EventNode) ((Map) counter.values).get(key);
                if (node == null) {
                    EventNode newNode = new EventNode(category, name, label);
                    // A new node is counted straight away, so the first occurrence is tallied just
                    // like later ones.
                    newNode.times++;
                    ((Map) counter.values).put(key, newNode);
                } else {
                    node.times++;
                }
                // The size counts every event, not distinct keys. For example, three identical
                // events give one node with times raised three times and a size of 3.
                int size = counter.size + 1;
                counter.size = size;
                // Reaching 100 events flushes at once. A size of 1 schedules a timed flush, and
                // sizes 2 to 99 only rely on a flush already scheduled.
                if (size >= 100L) {
                    counter.flushEvents(context);
                    return;
                } else if (size == 1) {
                    int type = DelayedDispatcher.messageType;
                    DelayedDispatcher dispatcher = StatsHandlers.track;
                    // Schedule a delayed flush unless one is already pending
                    synchronized (dispatcher) {
                        // When the dispatcher has a Handler, the check looks for messages with
                        // what equal to 1. Without one, it looks for an entry under key 1 in the
                        // pending map. Both checks happen under the dispatcher's lock.
                        Handler handler = dispatcher.handler;
                        if (handler != null) {
                            result = handler.hasMessages(1);
                        } else if (dispatcher.pending.get(1) != null) {
                            result = true;
                        }
                    }
                    if (!result) {
                        com.huawei.hms.audioeditor.ui.visualizer.QaCore_2 task = new com.huawei.hms.audioeditor.ui.visualizer.QaCore_2(counter, context, 8);
                        synchronized (dispatcher) {
                            Handler handler = dispatcher.handler;
                            if (handler != null) {
                                // Waits 300000 ms, which is five minutes, before running the flush
                                // task.
                                handler.postDelayed(task, 300000L);
                            } else {
                                // With no Handler yet, the task is stored in the pending map under
                                // key 1, which the check above also reads.
                                dispatcher.pending.put(1, new PendingTask(task));
                            }
                        }
                        return;
                    }
                    return;
                } else {
                    return;
                }
            case 15:
                QbFlow_2 owner = (QbFlow_2) this.q_fx_28;
                QdTune periods = (QdTune) this.q_fx_29;
                PeriodId selectedPeriod = (PeriodId) this.q_fx_30;
                // The period list is copied into an ImmutableList, so later changes to the source
                // collection do not reach the tracker's queue.
                List list = periods.q_fx_11();
                RenderCache cache = owner.q_fx_12;
                QbWave_2 player = cache.player;
                Objects.requireNonNull(player);
                GdtBannerListener tracker = cache.tracker;
                Objects.requireNonNull(tracker);
                tracker.queue = ImmutableList.copyOf(list);
                // The first and selected periods are only replaced when the list is non-empty.
                // Only in that case is the selected period required to be non-null.
                if (!list.isEmpty()) {
                    tracker.firstPeriod = (PeriodId) list.get(0);
                    Objects.requireNonNull(selectedPeriod);
                    tracker.selectedPeriod = selectedPeriod;
                }
                // The current period is looked up only while none is set, so an existing value
                // survives a queue update.
                if (tracker.currentPeriod == null) {
                    tracker.currentPeriod = GdtBannerListener.findCurrent(player, tracker.queue, tracker.firstPeriod, tracker.period);
                }
                // Refreshes the tracker from the player's current timeline after the queue
                // changes.
                tracker.updateTimeline(player.getCurrentTimeline());
                return;
            case 16:
                AudioEvents audioEvents = (AudioEvents) this.q_fx_28;
                com.oplus.tbl.exoplayer2.Format audioFormat = (com.oplus.tbl.exoplayer2.Format) this.q_fx_29;
                ReuseEvaluation audioEvaluation = (ReuseEvaluation) this.q_fx_30;
                int audioVersion = Compat.version;
                audioEvents.audioListener.onAudioInputFormatChanged(audioFormat, audioEvaluation);
                return;
            case 17:
                ((DrmErrorListener) this.q_fx_29).onDrmError(((DrmEventSource) this.q_fx_28).windowIndex, ((DrmEventSource) this.q_fx_28).periodId, (Exception) this.q_fx_30);
                return;
            case 19:
                LoadEventSource loadSource = (LoadEventSource) this.q_fx_28;
                LoadEventListener loadListener = (LoadEventListener) this.q_fx_29;
                LoadData loadData = (LoadData) this.q_fx_30;
                // Forwards the load data with the source index and period id of the event source.
                loadListener.onLoadEvent(loadSource.sourceIndex, loadSource.sourcePeriodId, loadData);
                return;
            case 20:
                ((SinkListener) this.q_fx_28).onSinkUpdate((SinkUpdate) this.q_fx_30);
                return;
            case 21:
                SinkController controller = (SinkController) this.q_fx_28;
                SinkListener sinkListener = (SinkListener) this.q_fx_29;
                at cause = (at) this.q_fx_30;
                SinkInput input = controller.input;
                // Both the controller's input and that input's format must be non-null, because
                // the error reported to the listener wraps the cause together with that format.
                Assertions2.checkNotNull(input);
                com.oplus.tbl.exoplayer2.Format inputFormat = input.format;
                Assertions2.checkNotNull(inputFormat);
                sinkListener.onSinkError(new VideoSink$b(cause, inputFormat));
                return;
            // Handles 18 and any value without its own case, forwarding a video input format
            // change to the listener.
            default:
                VideoEvents videoEvents = (VideoEvents) this.q_fx_28;
                com.oplus.tbl.exoplayer2.Format videoFormat = (com.oplus.tbl.exoplayer2.Format) this.q_fx_29;
                ReuseEvaluation videoEvaluation = (ReuseEvaluation) this.q_fx_30;
                int videoVersion = Compat.version;
                videoEvents.videoListener.onVideoInputFormatChanged(videoFormat, videoEvaluation);
                return;
        }
    }

    /**
     * Fixes the case to 1 and takes its arguments in the order Util.q_fx_13 receives them, so
     * callers cannot mix up the slots.
     */
    public QaWave_2(QbEcho_2 second, Qb18_2 first, Qa16_2 third) {
        this.q_fx_27 = 1;
        this.q_fx_29 = second;
        this.q_fx_28 = first;
        this.q_fx_30 = third;
    }
}
