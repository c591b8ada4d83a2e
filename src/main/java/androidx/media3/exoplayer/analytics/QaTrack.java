/*
 * Packages an analytics event time, an int window index and a boolean flag so that a ListenerSet
 * can later deliver the same event to each registered AnalyticsListener. The constructors only
 * store the values. invoke runs once per listener and uses mode to pick one of three static
 * DefaultAnalyticsCollector callbacks, passing it the stored values and the listener cast to
 * AnalyticsListener.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.util.ListenerSet;

public final class QaTrack implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final boolean enabled;
    public final int windowIndex;
    public final int mode;

    public QaTrack(AnalyticsListener.EventTime eventTime, int windowIndex, int mode, boolean enabled) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.enabled = enabled;
        this.windowIndex = windowIndex;
    }

    /**
     * This shorter form fixes mode at 1, so invoke always routes to q_fx_16.
     */
    public QaTrack(AnalyticsListener.EventTime eventTime, int windowIndex, boolean enabled) {
        this.mode = 1;
        this.eventTime = eventTime;
        this.windowIndex = windowIndex;
        this.enabled = enabled;
    }

    @Override
    public final void invoke(Object listener) {
        int mode = this.mode;
        boolean enabled = this.enabled;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        int windowIndex = this.windowIndex;
        // Only 0 and 1 select specific callbacks; every other value, such as 2 or -1, falls to the
        // default branch and calls q_fx_34.
        switch (mode) {
            case 0:
                // The cast throws ClassCastException if the ListenerSet holds an object that is
                // not an AnalyticsListener.
                DefaultAnalyticsCollector.q_fx_43(eventTime, windowIndex, enabled, (AnalyticsListener) listener);
                return;
            case 1:
                DefaultAnalyticsCollector.q_fx_16(eventTime, windowIndex, enabled, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.q_fx_34(eventTime, windowIndex, enabled, (AnalyticsListener) listener);
                return;
        }
    }
}
