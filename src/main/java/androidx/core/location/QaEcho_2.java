/*
 * Wraps a pre-R GNSS status transport and an executor in a Runnable so a fixed static call can be
 * posted for later: selector 0 runs PreRGnssStatusTransport.q_fx_13, every other selector runs
 * q_fx_10, both receiving the transport and executor. The fields are final, so one instance always
 * makes the same call.
 */
package androidx.core.location;

import java.util.concurrent.Executor;

/**
 * Runs one of two actions, chosen by {@link #q_fx_27}, on a pre-R GNSS status transport.
 */
public final class QaEcho_2 implements Runnable {
    public final int q_fx_27;
    public final LocationManagerCompat.PreRGnssStatusTransport q_fx_28;
    public final Executor q_fx_29;

    public QaEcho_2(LocationManagerCompat.PreRGnssStatusTransport transport, Executor executor, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_28 = transport;
        this.q_fx_29 = executor;
    }

    @Override
    public final void run() {
        int kind = this.q_fx_27;
        Executor executor = this.q_fx_29;
        LocationManagerCompat.PreRGnssStatusTransport transport = this.q_fx_28;

        switch (kind) {
            case 0:
                LocationManagerCompat.PreRGnssStatusTransport.q_fx_13(transport, executor);
                return;
            default:
                LocationManagerCompat.PreRGnssStatusTransport.q_fx_10(transport, executor);
        }
    }
}
