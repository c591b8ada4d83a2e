/*
 * Holds a consumer and a location in a Runnable that passes both to a static helper: selector 0
 * uses CancellableLocationListener.q_fx_10, any other selector LocationManagerCompat.q_fx_10.
 * Either way the consumer and location reach the helper unchanged.
 */
package androidx.core.location;

import android.location.Location;

import androidx.core.util.Consumer;

/**
 * Delivers a location to a consumer through one of two paths, chosen by {@link #q_fx_27}.
 */
public final class QaNode implements Runnable {
    public final int q_fx_27;
    public final Consumer q_fx_28;
    public final Location q_fx_29;

    public QaNode(Consumer consumer, Location location, int kind) {
        this.q_fx_27 = kind;
        this.q_fx_28 = consumer;
        this.q_fx_29 = location;
    }

    @Override
    public final void run() {
        int kind = this.q_fx_27;
        Location location = this.q_fx_29;
        Consumer consumer = this.q_fx_28;

        switch (kind) {
            case 0:
                LocationManagerCompat.CancellableLocationListener.q_fx_10(consumer, location);
                return;
            default:
                LocationManagerCompat.q_fx_10(consumer, location);
        }
    }
}
