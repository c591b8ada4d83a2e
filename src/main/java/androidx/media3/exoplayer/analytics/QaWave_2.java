/*
 * Holds an event time and a MediaLoadData so that a ListenerSet can forward one load-related event
 * to each AnalyticsListener. Each invoke call reads both fields and passes them, with the
 * listener, to one of two static DefaultAnalyticsCollector methods.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;
import androidx.media3.exoplayer.source.MediaLoadData;

public final class QaWave_2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final MediaLoadData mediaLoadData;
    public final int mode;

    public QaWave_2(AnalyticsListener.EventTime eventTime, MediaLoadData mediaLoadData, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.mediaLoadData = mediaLoadData;
    }

    @Override
    public final void invoke(Object listener) {
        int mode = this.mode;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        MediaLoadData mediaLoadData = this.mediaLoadData;
        // Mode 0 calls q_fx_35; every other mode value calls q_fx_g with the same arguments.
        switch (mode) {
            case 0:
                DefaultAnalyticsCollector.q_fx_35(eventTime, mediaLoadData, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.q_fx_g(eventTime, mediaLoadData, (AnalyticsListener) listener);
                return;
        }
    }
}
