package agc;

import android.content.Context;

/** Options of an instance: context, identifier, package name and route policy. */
public interface AgcOptions {

    Context getContext();

    String getIdentifier();

    String getPackageName();

    /**
     * The config implementation resolves AUTO from its loaded configuration before returning.
     */
    RoutePolicy getRoutePolicy();
}
