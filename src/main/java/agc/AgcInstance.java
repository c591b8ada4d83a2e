/*
 * Declares the context, options and identifier of a named instance, and looks one up by name.
 * getInstance takes the name from QaSync.q_fx_15, falling back to DEFAULT_INSTANCE when that is
 * null, then reads the QaSync.q_fx_14 map while holding QaSync.q_fx_13.
 */
package agc;

import android.content.Context;
import android.util.Log;

/** A named instance holding its context, identifier and options. */
public abstract class AgcInstance {

    public static final String DEFAULT_INSTANCE = "DEFAULT_INSTANCE";

    public abstract Context getContext();

    public abstract AgcOptions getOptions();

    public abstract String getIdentifier();

    public static AgcInstance getInstance() {
        String name = com.huawei.agconnect.core.a.QaSync.q_fx_15;
        if (null == name) {
            name = DEFAULT_INSTANCE;
        }

        AgcInstance agConnectInstance;
        synchronized (com.huawei.agconnect.core.a.QaSync.q_fx_13) {
            agConnectInstance = (AgcInstance) com.huawei.agconnect.core.a.QaSync.q_fx_14.get(name);
            // A missing instance is not created; null is returned after a warning that differs for
            // the default name and any other name.
            if (null == agConnectInstance) {
                if (DEFAULT_INSTANCE.equals(name)) {
                    Log.w("AGC_Instance", "please call `initialize()` first");
                } else {
                    Log.w("AGC_Instance", "not find instance for : " + name);
                }
            }
            return agConnectInstance;
        }
    }
}
