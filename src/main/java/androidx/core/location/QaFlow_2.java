/*
 * Wraps a location listener transport and a payload in a Runnable whose selector decides how the
 * payload is cast and delivered: 0 passes it as a List to q_fx_12, any other value as a single
 * Location to q_fx_15.
 */
package androidx.core.location;

import android.location.Location;

import java.util.List;

/**
 * Passes a location or a list of locations, chosen by {@link #q_fx_27}, to a listener transport.
 */
public final class QaFlow_2 implements Runnable {
    public final int q_fx_27;
    public final LocationManagerCompat.LocationListenerTransport q_fx_28;
    public final Object q_fx_29;

    public QaFlow_2(LocationManagerCompat.LocationListenerTransport transport, Object payload, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_28 = transport;
        this.q_fx_29 = payload;
    }

    @Override
    public final void run() {
        int kind = this.q_fx_27;
        LocationManagerCompat.LocationListenerTransport transport = this.q_fx_28;
        Object payload = this.q_fx_29;

        // A payload that does not match the selector fails with ClassCastException when run, not
        // when built.
        switch (kind) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.q_fx_12(transport, (List) payload);
                return;
            default:
                LocationManagerCompat.LocationListenerTransport.q_fx_15(transport, (Location) payload);
        }
    }
}
