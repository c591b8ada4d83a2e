/*
 * Caches one AgcServiceConfigImpl per package name in a static map, creating it on first request
 * under a shared lock. Later calls with the same package name return that object and keep the
 * Context from the first call. Subclasses must supply the route policy and path-value setters.
 */
package beltalor;

import agc.AgcOptions;
import agc.RoutePolicy;

import prividex.AgcServiceConfigImpl;

import android.content.Context;

import java.util.HashMap;

/**
 * Service configuration, kept as one instance per package name, with settable path values and
 * route policy.
 */
public abstract class AgcServiceConfig implements AgcOptions {

    public static final Object lock = new Object();

    public static final HashMap instances = new HashMap();

    public static AgcServiceConfig getInstance(Context context, String packageName) {
        synchronized (lock) {
            AgcServiceConfig instance = (AgcServiceConfig) instances.get(packageName);
            if (instance == null) {
                instance = new AgcServiceConfigImpl(context, packageName);
                instances.put(packageName, instance);
            }
            return instance;
        }
    }

    public abstract void setRoutePolicy(RoutePolicy routePolicy);

    public abstract void setPathValue(String key, String value);

}
