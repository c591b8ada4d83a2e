package oaidstate;

import android.content.Context;

/** What the device id helper found out about one id provider app. */
public class ProviderState {
    public Context context;
    /** The provider app has the OAID status content provider. */
    public boolean statusProviderFound;
    /** The provider app is recent enough for the newer query interface. */
    public boolean supportsNewApi;
}
