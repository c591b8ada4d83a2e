package localeutil;

import android.content.Context;
import android.os.LocaleList;

public abstract class LocaleUtils {
    /** Sets the default locale list from the context's configuration. */
    public static void setDefaultLocale(Context context) {
        // Replaces the process-wide default locale list used by later locale-sensitive calls.
        LocaleList.setDefault(context.getResources().getConfiguration().getLocales());
    }
}
