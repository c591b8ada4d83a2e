/*
 * Compares two event tallies gathered after a base time and flags a low-throughput decoder once
 * ten seconds have passed. Rendered frames raise inputCount, while input callbacks, output
 * callbacks and beats all raise outputCount. setBaseTime zeroes both counts and moves the start
 * point, so detect measures only events since the last reset.
 */
package LandeVik;

import android.util.Log;

public final class DecoderStuckDetector implements StuckDetector {

    private static final String TAG = "DecoderStuckDetector";

    public final VideoStuckDetector pipe;
    public final int intervalMs = 10 * 1000;
    public final float minRatio = 0.9F;
    /**
     * Long.MAX_VALUE until setBaseTime runs, so every event is ignored and detect returns null
     * before the first reset.
     */
    public long baseTimeMs = Long.MAX_VALUE;
    public int inputCount = 0;
    public int outputCount = 0;

    public DecoderStuckDetector(VideoStuckDetector pipe) {
        this.pipe = pipe;
    }

    @Override
    public void setBaseTime(long baseTimeMs) {

        this.baseTimeMs = baseTimeMs;
        inputCount = 0;
        outputCount = 0;
    }

    @Override
    public void onInputReceived(long timeMs, int count, boolean eos) {

        if (timeMs <= baseTimeMs) {
            return;
        }

        outputCount += count;
    }

    @Override
    public void onOutputReceived(long timeMs, int count, boolean eos) {
        if (timeMs <= baseTimeMs) {
            return;
        }

        outputCount += count;
    }

    @Override
    public void onFrameRendered(long timeMs) {
        if (timeMs <= baseTimeMs) {
            return;
        }
        inputCount++;
    }

    @Override
    public void onBeat(long startMs, long endMs) {
        if (startMs <= baseTimeMs) {
            return;
        }
        outputCount++;
    }


    @Override
    public VideoStuckResult detect(long nowMs) {
        if (nowMs - baseTimeMs >= intervalMs) {
            // Example: 100 rendered frames against 85 counted outputs gives 0.85, which is below
            // 0.9, so type 21 is reported; with no rendered frames the ratio is skipped, which
            // avoids dividing by zero.
            if (inputCount > 0 && (float) outputCount / inputCount < minRatio) {
                Log.d(TAG, "detectStuck decoder capability low input:" + inputCount + ", output:" + outputCount);
                return VideoStuckResult.create(21, pipe.decoderType, pipe.stuckStartMs, 0);
            }
        }

        return null;
    }


}
