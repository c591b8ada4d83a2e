/*
 * Defers a notification that carries an int window index and two long timing values. By mode it
 * goes to an audio EventDispatcher, to an AudioEventRelay's callback as onUnderrun, or to a
 * RenderCache reached through a CollectorHolder. The target is stored as Object and cast in run,
 * so its runtime type must match the mode chosen at construction.
 */
package androidx.media3.exoplayer.audio;

import source.PeriodId;

import core.EventContext;
import core.GdtBannerListener;
import core.RenderCache;
import core.TimedEvent;

import listener.AudioEventCallback;
import listener.AudioEventRelay;

import node.CollectorHolder;

import util.DeviceInfo;

import com.google.common.collect.QeEcho_2;

public final class QaGain implements Runnable {
    public final long offsetUs;
    public final long positionUs;
    public final int mode;
    public final int windowIndex;
    public final Object target;

    public QaGain(Object target, int windowIndex, long positionUs, long offsetUs, int mode) {
        this.mode = mode;
        this.target = target;
        this.windowIndex = windowIndex;
        this.positionUs = positionUs;
        this.offsetUs = offsetUs;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        Object target = this.target;
        // Mode 0 treats target as an EventDispatcher and mode 1 as an AudioEventRelay; any other
        // value treats it as a CollectorHolder.
        switch (mode) {
            case 0:
                AudioRendererEventListener.EventDispatcher.q_fx_20((AudioRendererEventListener.EventDispatcher) target, this.windowIndex, this.positionUs, this.offsetUs);
                return;
            case 1: {
                long offsetUs = this.offsetUs;
                int windowIndex = this.windowIndex;
                long positionUs = this.positionUs;
                AudioEventCallback callback = ((AudioEventRelay) target).callback;
                int sdkInt = DeviceInfo.sdkInt;
                callback.onUnderrun(windowIndex, positionUs, offsetUs);
                return;
            }
            default: {
                CollectorHolder holder = (CollectorHolder) target;
                int windowIndex = this.windowIndex;
                long positionUs = this.positionUs;
                long offsetUs = this.offsetUs;
                // The holder's collector must be a RenderCache. The event is attributed to a
                // period taken from the queue of that cache's queue tracker.
                RenderCache renderCache = (RenderCache) holder.collector;
                GdtBannerListener queueTracker = renderCache.queueTracker;
                // QeEcho_2.q_fx_40 is called only on a non-empty queue. An empty queue gives a
                // null PeriodId, which is then passed on to createEventContext.
                PeriodId periodId = (PeriodId) (queueTracker.queue.isEmpty() ? null : QeEcho_2.q_fx_40(queueTracker.queue));
                EventContext eventContext = renderCache.createEventContext(periodId);
                // The same context object is the send target and is also embedded in the
                // TimedEvent, together with the three stored values and a trailing 0.
                renderCache.sendEvent(eventContext, 1006, new TimedEvent(eventContext, windowIndex, positionUs, offsetUs, 0));
                return;
            }
        }
    }
}
