/*
 * Carries an event time and a MediaMetadata through a ListenerSet so that the same metadata
 * reaches every registered AnalyticsListener. invoke runs once for each listener and uses mode to
 * choose between two static DefaultAnalyticsCollector callbacks.
 */
package androidx.media3.exoplayer.analytics;

import androidx.media3.common.MediaMetadata;
import androidx.media3.common.util.ListenerSet;

public final class QaTune_2 implements ListenerSet.Event {
    public final AnalyticsListener.EventTime eventTime;
    public final MediaMetadata metadata;
    public final int mode;

    public QaTune_2(AnalyticsListener.EventTime eventTime, MediaMetadata mediaMetadata, int mode) {
        this.mode = mode;
        this.eventTime = eventTime;
        this.metadata = mediaMetadata;
    }

    @Override
    public final void invoke(Object listener) {
        int mode = this.mode;
        AnalyticsListener.EventTime eventTime = this.eventTime;
        MediaMetadata mediaMetadata = this.metadata;
        // Only mode 0 selects q_fx_28; any other value, such as 1, goes to q_fx_c.
        switch (mode) {
            case 0:
                DefaultAnalyticsCollector.q_fx_28(eventTime, mediaMetadata, (AnalyticsListener) listener);
                return;
            default:
                DefaultAnalyticsCollector.q_fx_c(eventTime, mediaMetadata, (AnalyticsListener) listener);
                return;
        }
    }
}
