/*
 * Holds weak references to BandwidthEstimator instances and, on each broadcast that is not the
 * initial sticky one, re-reads the network type for every live estimator. When the type changes to
 * a value other than 0, 1 or 8, the estimator's bitrate estimate is reset to the initial value for
 * that type. The sample in progress is then reported through the estimator's event dispatcher, and
 * its byte counters and percentile window are cleared.
 */
package datasource;

import utils.DeviceInfo;
import utils.PercentileWindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 监听广播，更新已注册估算器的网络类型。
 *
 */
public final class NetworkTypeReceiver extends BroadcastReceiver {
    public static NetworkTypeReceiver instance;
    /**
     * Holds WeakReference objects to BandwidthEstimator, so registered estimators can still be
     * garbage collected; purgeDeadRefs removes the cleared entries.
     */
    public final ArrayList receivers;
    public final Handler handler;

    public NetworkTypeReceiver() {
        handler = new Handler(Looper.getMainLooper());
        receivers = new ArrayList<>();
    }

    /**
     * 收到广播后更新所有仍存活的估算器。
     */
    @Override
    public synchronized void onReceive(Context context, Intent intent) {
        // The sticky broadcast delivered at registration is skipped, so registering alone changes
        // no estimator.
        if (isInitialStickyBroadcast()) {
            return;
        }

        purgeDeadRefs();
        for (int i = 0; i < receivers.size(); i++) {
            BandwidthEstimator tuner =
                    (BandwidthEstimator) ((WeakReference) receivers.get(i)).get();
            if (tuner == null) {
                continue;
            }
            applyState(tuner);
        }
    }

    // 清理无效引用。
    public void purgeDeadRefs() {
        // Walks backwards so that removing index i does not shift entries not yet visited.
        for (int i = receivers.size() - 1; i >= 0; i--) {
            BandwidthEstimator ref =
                    (BandwidthEstimator) ((WeakReference) receivers.get(i)).get();
            if (ref == null) {
                receivers.remove(i);
            }
        }
    }

    // 更新估算器的网络类型，必要时重置统计。
    public static void applyState(BandwidthEstimator target) {
        // Locking the estimator makes the type change and the reset one step for any code
        // synchronized on the same object.
        synchronized (target) {
            // An estimator without a context is treated as network type 0.
            int newState = target.context == null
                    ? 0
                    : DeviceInfo.getNetworkType(target.context);
            if (target.networkType != newState) {
                target.networkType = newState;
                if (newState != 1
                        && newState != 0
                        && newState != 8) {
                    // Types 0, 1 and 8 keep the current estimate.
                    target.bitrateEstimate = target.initialBitrateFor(newState);
                    ((Timing.TimeSource) target.clock).getClass();
                    long nowMs = SystemClock.elapsedRealtime();

                    // Report the pending sample before resetting.
                    int totalElapsedMs =
                            target.streamCount > 0
                                    ? (int) (nowMs - target.sampleStartMs)
                                    : 0;
                    long totalBytes = target.sampleBytes;
                    long bitrateEstimate = target.bitrateEstimate;
                    // An event is sent only when time or bytes are pending or the estimate differs
                    // from the last one reported; lastReportedBitrate is updated first.
                    if (totalElapsedMs != 0 || totalBytes != 0
                            || bitrateEstimate != target.lastReportedBitrate) {
                        target.lastReportedBitrate = bitrateEstimate;
                        target.eventDispatcher.reportPosition(
                                totalElapsedMs, totalBytes, bitrateEstimate);
                    }
                    target.sampleStartMs = nowMs;
                    target.sampleBytes = 0;
                    target.bytesTotal = 0;
                    target.elapsedTotalMs = 0;
                    // Emptying the window drops percentile samples gathered under the previous
                    // network type.
                    PercentileWindow window = target.percentileWindow;
                    window.samples.clear();
                    window.sortOrder = -1;
                    window.nextIndex = 0;
                    window.totalWeight = 0;
                }
            }
        }
    }
}
