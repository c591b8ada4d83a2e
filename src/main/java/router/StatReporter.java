/*
 * Reports a statistics map by writing each entry as [key:value] into one string and logging it as
 * an error under router_stat.
 */
package router;

import android.util.Log;

import com.oplus.instant.router.Instant;

import java.util.Map;
import java.util.Set;

public final class StatReporter implements Instant.IStatisticsProvider {
    @Override
    public final void onStat(Map map) {
        StringBuilder sb = new StringBuilder();
        for (String str : (Set<String>) map.keySet()) {
            sb.append("[");
            sb.append(str);
            sb.append(":");
            // Each value is cast to String, so a non-String value throws ClassCastException.
            sb.append((String) map.get(str));
            sb.append("]");
        }
        Log.e("router_stat", "fail to stat:" + sb.toString());
    }
}
