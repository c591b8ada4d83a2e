/*
 * Carries a transport, an executor and an event, with the transport and event held as Object, in a
 * Runnable whose selector fixes both the casts and the static handler called on run. Selector 0
 * treats them as a GNSS measurements transport with a GnssMeasurementsEvent, 1 as a GPS status
 * transport with a GnssStatusCompat, and any other value as a pre-R GNSS status transport with a
 * platform GnssStatus.
 */
package androidx.core.location;

import android.location.GnssMeasurementsEvent;
import android.location.GnssStatus;

import java.util.concurrent.Executor;

public final class QaSync implements Runnable {
    public final int q_fx_27;
    public final Object q_fx_29;
    public final Executor q_fx_28;
    public final Object q_fx_30;

    public QaSync(Object transport, Executor executor, Object event, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_29 = transport;
        this.q_fx_28 = executor;
        this.q_fx_30 = event;
    }

    @Override
    public final void run() {
        int kind = this.q_fx_27;
        Executor executor = this.q_fx_28;
        Object event = this.q_fx_30;
        Object transport = this.q_fx_29;

        // Types are checked only here; a transport or event not matching the selector throws
        // ClassCastException.
        switch (kind) {
            case 0:
                LocationManagerCompat.GnssMeasurementsTransport.q_fx_11
                        ((LocationManagerCompat.GnssMeasurementsTransport) transport,
                                executor, (GnssMeasurementsEvent) event);
                return;
            case 1:
                LocationManagerCompat.GpsStatusTransport.q_fx_11
                        ((LocationManagerCompat.GpsStatusTransport) transport,
                                executor, (GnssStatusCompat) event);
                return;
            default:
                LocationManagerCompat.PreRGnssStatusTransport.q_fx_11
                        ((LocationManagerCompat.PreRGnssStatusTransport) transport,
                                executor, (GnssStatus) event);
        }
    }
}
