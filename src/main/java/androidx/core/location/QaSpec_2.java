/*
 * Wraps a location listener transport and a provider name in a Runnable that forwards the name to
 * LocationListenerTransport.q_fx_10 for selector 0 and to q_fx_14 for every other selector. The
 * provider string is passed as stored, null included.
 */
package androidx.core.location;

/**
 * Passes a provider name to a listener transport through one of two paths, chosen by
 * {@link #q_fx_27}.
 */
public final class QaSpec_2 implements Runnable {
    public final int q_fx_27;
    public final LocationManagerCompat.LocationListenerTransport q_fx_28;
    public final String q_fx_29;

    public QaSpec_2(LocationManagerCompat.LocationListenerTransport transport, String provider, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_28 = transport;
        this.q_fx_29 = provider;
    }

    @Override
    public final void run() {
        int kind = this.q_fx_27;
        String provider = this.q_fx_29;
        LocationManagerCompat.LocationListenerTransport transport = this.q_fx_28;

        switch (kind) {
            case 0:
                LocationManagerCompat.LocationListenerTransport.q_fx_10(transport, provider);
                return;
            default:
                LocationManagerCompat.LocationListenerTransport.q_fx_14(transport, provider);
        }
    }
}
