/*
 * Provides one lazily created instance, reached through Rd(), that stores the settings from the
 * five-argument a(...) and forwards events to the sink. a(c) ignores null events, runs b on the
 * event, then passes the event's Rg() value and its string form to the sink's L method when a sink
 * is set. Re, Rf and isDebug return the stored JSON, enabled flag and debug flag.
 */
package com.kwai.adclient.kscommerciallogger;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwai.adclient.kscommerciallogger.model.c;

import org.json.JSONObject;

public final class a_2 {
    private com.kwai.adclient.kscommerciallogger.a.a bad;
    private com.kwai.adclient.kscommerciallogger.a.b bae;
    private JSONObject baf;
    private boolean isDebug = false;
    /**
     * Both flags stay false until the five-argument a is called.
     */
    private boolean bag = false;

    public static a_2 Rd() {
        return a_2.a.Rd();
    }

    private a_2() {
    }

    /**
     * The byte argument is ignored; this constructor exists so the nested holder can create the
     * instance while the no-argument one stays private.
     */
    public a_2(byte unused) {
        this();
    }

    public final void a(c event) {
        if (event == null) {
            return;
        }
        // Before any configuration, bad and bae are both null, so b does no work and the event
        // reaches no sink.
        this.b(event);
        com.kwai.adclient.kscommerciallogger.a.b sink = this.bae;
        if (sink != null) {
            sink.L(event.Rg(), event.toString());
        }

    }

    /**
     * Each call overwrites all five settings, and earlier values are not kept.
     */
    public final void a(
            @NonNull
            com.kwai.adclient.kscommerciallogger.a.a config,
            @NonNull
            com.kwai.adclient.kscommerciallogger.a.b sink,
            @Nullable
            JSONObject extraJson,
            boolean isDebug,
            boolean enabled
    ) {
        this.bad = config;
        this.bae = sink;
        this.baf = extraJson;
        this.isDebug = isDebug;
        this.bag = enabled;
    }

    private void b(@NonNull c event) {
        // b only reads the event once a config has been stored; without one it returns at once.
        if (this.bad != null) {
            if (event.Rh() != null) {
                String value = event.Rh().value;
            }

            if (event.Ri() != null) {
                event.Ri().getValue();
            }

            event.Rl();
            b.z(event.Rj());
            b.z(event.Rk());
        }

    }

    public final JSONObject Re() {
        return this.baf;
    }

    public final boolean Rf() {
        return this.bag;
    }

    public final boolean isDebug() {
        return this.isDebug;
    }

    public static final class a {
        private static a_2 bah;

        public static a_2 Rd() {
            // Creates the instance on the first call and returns that same one on every later
            // call.
            if (bah == null) {
                bah = new a_2((byte) 0);
            }

            return bah;
        }
    }
}
