/*
 * Reports stall type 1 when a positive frame rate below 10 has been supplied and the current time
 * is past the base time.
 */
package LandeVik;

import android.util.Log;

public final class FrameRateStuckDetector implements StuckDetector {
    private static final String TAG = "FrameRateStuckDetector";

    public final VideoStuckDetector pipe;
    public final float minFrameRate = 10;
    public float frameRate;

    public long baseTimeMs = Long.MAX_VALUE;
    /**
     * Stays true once set, because setBaseTime does not clear it, so a low rate remains in effect
     * across resets.
     */
    public boolean frameRateSet = false;

    public FrameRateStuckDetector(VideoStuckDetector pipe) {
        this.pipe = pipe;
        frameRateSet = false;
    }

    @Override
    public void setFrameRate(float frameRate) {
        Log.d(TAG, "onSetFrameRate frameRate:" + frameRate);
        if (frameRate > 0) {
            frameRateSet = true;
            this.frameRate = frameRate;
        }
    }

    @Override
    public void setBaseTime(long baseTimeMs) {
        this.baseTimeMs = baseTimeMs;
    }

    @Override
    public VideoStuckResult detect(long nowMs) {
        if (nowMs <= baseTimeMs) {
            return null;
        }

        // Example: a rate of 8 sets the flag and gives type 1; a rate of 0 or less is ignored by
        // setFrameRate, so detect keeps returning null.
        if (frameRateSet && frameRate < minFrameRate) {
            return VideoStuckResult.create(1, pipe.decoderType, pipe.stuckStartMs, 0);
        } else {
            return null;
        }
    }
}
