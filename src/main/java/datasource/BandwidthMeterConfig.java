/*
 * Builds a fixed bandwidth-meter configuration: the application context, a map from network type
 * to an initial bitrate, a 2000 ms timeout, the default clock and an enabled flag. The bitrates
 * come from the five BandwidthEstimator tables. Each table is indexed by one of five group indices
 * looked up under the device's region code.
 */
package datasource;

import utils.DeviceInfo;
import utils.SystemTimeSource;

import android.content.Context;

import com.google.common.collect.ImmutableList;

import java.util.HashMap;

public final class BandwidthMeterConfig {
    public final Context appContext;
    public final HashMap levelLimits;
    public final int timeoutMs;
    public final Timing.TimeSource clock;
    public final boolean enabled;

    public BandwidthMeterConfig(Context context) {
        appContext = context == null ? null : context.getApplicationContext();

        String brand = DeviceInfo.getRegionCode(context);
        // Each of the five indices picks one entry from one table, in order: index 0 for
        // firstBitrateTable through index 4 for fifthBitrateTable.
        ImmutableList<Integer> versionIds =
                BandwidthEstimator.countryGroups.get(brand);
        if (versionIds.isEmpty()) {
            // No group for this key: use index 2 in every table.
            versionIds = ImmutableList.of(
                    2, 2, 2,
                    2, 2
            );
        }

        // Each entry maps a network type to a value taken from one table.
        HashMap<Integer, Long> configs
                = new HashMap<>(6);
        configs.put(
                0, // 1M
                1000 * 1000L
        );
        configs.put(
                2,
                (Long) BandwidthEstimator.firstBitrateTable.get(
                        versionIds.get(0)
                ));
        configs.put(
                3,
                (Long) BandwidthEstimator.secondBitrateTable.get(
                        versionIds.get(1)
                ));
        configs.put(
                4,
                (Long) BandwidthEstimator.thirdBitrateTable.get(
                        versionIds.get(2)
                ));
        configs.put(
                5,
                (Long) BandwidthEstimator.fourthBitrateTable.get(
                        versionIds.get(3)
                ));
        configs.put(
                9,
                (Long) BandwidthEstimator.fifthBitrateTable.get(
                        versionIds.get(4)
                ));
        // Key 7 reads the first table with index 0, so it always holds the same value as key 2.
        configs.put(
                7,
                (Long) BandwidthEstimator.firstBitrateTable.get(
                        versionIds.get(0)
                ));

        // The keys are 0, 2, 3, 4, 5, 9 and 7; any other network type has no entry in this map.
        levelLimits = configs;
        timeoutMs = 2000;
        clock = SystemTimeSource.DEFAULT_CLOCK;
        enabled = true;
    }
}
