/*
 * Pairs an untyped transport, an executor and an int in a Runnable whose selector decides the cast
 * and the handler: 0 calls GnssMeasurementsTransport.q_fx_10, 1 GpsStatusTransport.q_fx_10, and
 * any other value PreRGnssStatusTransport.q_fx_12, each receiving the transport, executor and int
 * unchanged.
 */
package androidx.core.location;

import java.util.concurrent.Executor;

public final class QaTone implements Runnable {
    public final int q_fx_27;
    public final Object q_fx_30;
    public final Executor q_fx_28;
    public final int q_fx_29;

    public QaTone(Object transport, Executor executor, int value, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_30 = transport;
        this.q_fx_28 = executor;
        this.q_fx_29 = value;
    }

    @Override
    public final void run() {
        int kind = this.q_fx_27;
        int value = this.q_fx_29;
        Executor executor = this.q_fx_28;
        Object transport = this.q_fx_30;

        // The cast happens only at run time, so a transport whose class does not match the
        // selector throws ClassCastException then rather than in the constructor.
        switch (kind) {
            case 0:
                LocationManagerCompat.GnssMeasurementsTransport.q_fx_10 
                        ((LocationManagerCompat.GnssMeasurementsTransport) transport,
                                executor, value);
                return;
            case 1:
                LocationManagerCompat.GpsStatusTransport.q_fx_10
                        ((LocationManagerCompat.GpsStatusTransport) transport,
                                executor, value);
                return;
            default:
                LocationManagerCompat.PreRGnssStatusTransport.q_fx_12
                        ((LocationManagerCompat.PreRGnssStatusTransport) transport,
                                executor, value);
        }
    }
}
