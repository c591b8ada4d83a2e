package idhelper;

import android.content.Context;
import android.util.Base64;

/** State of the device id helper, set once by Qa11_2.initDeviceInfo. */
public final class IdHelperState {
    /** Set when initDeviceInfo has run. */
    public static boolean initialized;
    /** Set when the system stdid service is used instead of the OAID apps. */
    public static boolean useStdId;
    public static boolean stdIdSupported;
    public static Context context;

    private IdHelperState() {
    }

    /** Base64 text of the bytes, without line breaks. */
    public static String encodeBytes(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
