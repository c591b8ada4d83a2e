/*
 * Wraps a GPS status transport and an executor in a Runnable that, when run, calls
 * GpsStatusTransport.q_fx_12 for selector 0 and q_fx_13 for every other selector, handing both the
 * transport and the executor. All fields are final, so each instance repeats one fixed call.
 */
package androidx.core.location;

import java.util.concurrent.Executor;

/**
 * Runs one of two actions, chosen by {@link #q_fx_27}, on a GPS status transport.
 */
public final class QaGain implements Runnable {
    public final int q_fx_27;
    public final LocationManagerCompat.GpsStatusTransport q_fx_28;
    public final Executor q_fx_29;

    public QaGain(LocationManagerCompat.GpsStatusTransport transport, Executor executor, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_28 = transport;
        this.q_fx_29 = executor;
    }

    @Override
    public final void run() {
        int kind = this.q_fx_27;
        Executor executor = this.q_fx_29;
        LocationManagerCompat.GpsStatusTransport transport = this.q_fx_28;

        switch (kind) {
            case 0:
                LocationManagerCompat.GpsStatusTransport.q_fx_12(transport, executor);
                return;
            default:
                LocationManagerCompat.GpsStatusTransport.q_fx_13(transport, executor);
        }
    }
}
