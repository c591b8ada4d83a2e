package agc;

import java.util.Arrays;

/** The code of route destination area. */
public final class RoutePolicy {
    /**
     * Equality and hashing use only this code, so new RoutePolicy(1) equals CN.
     */
    public final int code;

    /** the route of Germany. */
    public static final RoutePolicy DE = new RoutePolicy(2);

    /** the route of Russia. */
    public static final RoutePolicy RU = new RoutePolicy(3);

    /** the route of China. */
    public static final RoutePolicy CN = new RoutePolicy(1);

    /** the route of Singapore. */
    public static final RoutePolicy SG = new RoutePolicy(4);

    /**
     * The route is resolved from the configured region or gateway URL.
     */
    public static final RoutePolicy AUTO = new RoutePolicy(0);

    /**
     * Creates a route policy.
     *
     * @param code route code
     */
    public RoutePolicy(int code) {
        this.code = code;
    }

    
    /**
     * Codes 1 to 4 give a region name; AUTO (0) and any other code give UNKNOWN.
     */
    public String getRouteName() {
        switch (this.code) {
            case 1:
                return "CN";
            case 2:
                return "DE";
            case 3:
                return "RU";
            case 4:
                return "SG";
            default:
                return "UNKNOWN";
        }
    }

    

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        RoutePolicy routePolicy = (RoutePolicy) obj;
        return this.code == routePolicy.code;
    }

    public int hashCode() {
        // Kept consistent with equals; for CN the array hash is 31 * 1 + 1 = 32.
        return Arrays.hashCode(new Object[] {Integer.valueOf(this.code)});
    }
}
