package kotlin.reflect;

import android.content.Context;

/** State of the OAID app lookup of Qa11_2.initDeviceInfo. */
public abstract class Qa19_2 {
    /** The lookup has run. */
    public static boolean q_fx_11;
    /** The OAID app is installed and trusted. */
    public static boolean q_fx_12;
    /** The MCS app is installed and recent enough. */
    public static boolean q_fx_13;
    public static Context q_fx_14;
}
