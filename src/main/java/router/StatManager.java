/*
 * Holds one shared instance with a statistics provider that starts as null and a fixed
 * StatReporter.
 */
package router;

import com.oplus.instant.router.Instant;

public final class StatManager {
    public static final StatManager INSTANCE = new StatManager();
    public Instant.IStatisticsProvider statProvider = null;
    public final StatReporter reporter = new StatReporter();
}
