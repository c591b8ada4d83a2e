/*
 * Tracks playback for one decoder and fans its events out to four stall detectors. start arms the
 * tracker with a base time five seconds ahead. After that, the record methods stamp each event
 * with the elapsed-realtime clock, update session counters and forward the event to every
 * detector. checkStuck asks the detectors in list order and takes the first result. It then pushes
 * every detector's base time two minutes ahead, fills in average rates and posts the result
 * through the notifier's handler. After ten reported stalls the tracker stops, and start will not
 * rearm it.
 */
package LandeVik;

import android.os.SystemClock;
import android.util.Log;

import com.huawei.hms.audioeditor.ui.visualizer.QaCore_2;

import java.util.ArrayList;

public final class VideoStuckDetector {

    private static final String TAG = "VideoStuckDetector";
    /**
     * Cap on reported stalls; reaching it stops recording, and start refuses to run again.
     */
    private static final int MAX_STUCK_COUNT = 10;

    public final int decoderType;
    public StuckNotifier clutch;
    public long baseTimeMs;
    /**
     * Read by detectors when they build a result; starts at Long.MAX_VALUE and is not assigned
     * anywhere else in this class.
     */
    public long stuckStartMs;
    public int renderCount;
    public int decodedCount;
    public int beatCount;
    public int stuckCount;
    /**
     * Time before which checkStuck asks no detector; set to the base time on start and two minutes
     * ahead after each stall.
     */
    public long nextStuckBaseTimeMs;
    public boolean enabled;
    public boolean started;
    public final ArrayList<StuckDetector> detectors;

    public VideoStuckDetector(int decoderType) {
        this.decoderType = decoderType;
        baseTimeMs = Long.MAX_VALUE;
        stuckStartMs = Long.MAX_VALUE;
        nextStuckBaseTimeMs = Long.MAX_VALUE;
        stuckCount = 0;
        detectors = new ArrayList<>();

        // Order matters: checkStuck stops at the first detector that reports, so earlier entries
        // take precedence.
        detectors.add(new FrameRateStuckDetector(this));
        detectors.add(new FlowStuckDetector(this));
        detectors.add(new DecoderStuckDetector(this));
        detectors.add(new FrameIntervalStuckDetector(this));

        renderCount = 0;
        decodedCount = 0;
        beatCount = 0;
        enabled = false;
        started = false;
        clutch = null;
    }

    public synchronized void setFrameRate(float frameRate) {
        Log.d(TAG, "onSetFrameRate frameRate:" + frameRate);
        if (frameRate > 0) {
            for (int i = 0; i < detectors.size(); i++) {
                StuckDetector detector = detectors.get(i);
                if (detector != null) {
                    detector.setFrameRate(frameRate);
                }
            }
        }
    }

    public synchronized void recordRender() {
        if (!started) {
            return;
        }

        final long timeMs = SystemClock.elapsedRealtime();
        // Events during the warm-up before baseTimeMs are dropped, which matches the detectors'
        // own base-time check.
        if (timeMs <= baseTimeMs) {
            return;
        }

        renderCount++;
        for (int i = 0; i < detectors.size(); i++) {
            StuckDetector detector = detectors.get(i);
            if (detector != null) {
                detector.onFrameRendered(timeMs);
            }
        }
    }

    public synchronized void recordInput(int outputCount, boolean eos) {
        if (!started) {
            return;
        }

        final long timeMs = SystemClock.elapsedRealtime();
        if (timeMs <= baseTimeMs) {
            return;
        }

        // decodedCount sums the counts from input and output callbacks plus one per beat, and it
        // feeds outputFps in checkStuck.
        decodedCount += outputCount;
        for (int i = 0; i < detectors.size(); i++) {
            StuckDetector detector = detectors.get(i);
            if (detector != null) {
                detector.onInputReceived(timeMs, outputCount, eos);
            }
        }
    }

    public synchronized void recordOutput(int outputCount, boolean eos) {
        if (!started) {
            return;
        }

        final long timeMs = SystemClock.elapsedRealtime();
        if (timeMs <= baseTimeMs) {
            return;
        }

        decodedCount += outputCount;
        for (int i = 0; i < detectors.size(); i++) {
            StuckDetector detector = detectors.get(i);
            if (detector != null) {
                detector.onOutputReceived(timeMs, outputCount, eos);
            }
        }
    }

    public synchronized void recordBeat(long spec) {
        if (!started) {
            return;
        }

        final long timeMs = SystemClock.elapsedRealtime();
        if (timeMs <= baseTimeMs) {
            return;
        }

        beatCount++;
        decodedCount++;
        for (int i = 0; i < detectors.size(); i++) {
            StuckDetector detector = detectors.get(i);
            if (detector != null) {
                // The current time becomes the beat's start and spec becomes its end time.
                detector.onBeat(timeMs, spec);
            }
        }
    }

    public synchronized void start() {
        Log.d(TAG, "isEnabled:" + enabled);
        if (!enabled || started || stuckCount >= MAX_STUCK_COUNT) {
            return;
        }

        renderCount = 0;
        decodedCount = 0;
        beatCount = 0;
        // Gives a five-second warm-up before any event is counted; the counters zeroed above make
        // the rates cover only this run.
        baseTimeMs = SystemClock.elapsedRealtime() + 5 * 1000;
        nextStuckBaseTimeMs = baseTimeMs;
        Log.d(TAG, "start baseTimeMs:" + baseTimeMs + ", nextStuckBaseTimeMs:" + nextStuckBaseTimeMs);
        setBaseTime(nextStuckBaseTimeMs);

        started = true;
    }

    public void setBaseTime(long baseTimeMs) {
        for (int i = 0; i < detectors.size(); i++) {
            StuckDetector detector = detectors.get(i);
            if (detector != null) {
                detector.setBaseTime(baseTimeMs);
            }
        }
    }

    public void checkStuck(long nowMs) {
        VideoStuckResult result = null;
        for (int i = 0; i < detectors.size(); i++) {
            // The check sits inside the loop, so reaching the cap or being before
            // nextStuckBaseTimeMs ends the scan before any detector runs.
            if (nowMs <= nextStuckBaseTimeMs || stuckCount >= MAX_STUCK_COUNT) {
                break;
            }

            StuckDetector detector = detectors.get(i);
            if (detector != null) {
                result = detector.detect(nowMs);
                if (result != null) {
                    break;
                }
            }
        }

        if (result != null) {
            stuckCount++;
            // Every detector is reset to a base two minutes ahead, so detectors ignore events
            // until then and checkStuck skips them.
            nextStuckBaseTimeMs = SystemClock.elapsedRealtime() + 120000L;
            setBaseTime(nextStuckBaseTimeMs);

            if (clutch != null) {
                // Rates are averaged from start's base time, not from the latest reset; for
                // example 300 renders over 10000 ms give inputFps 30. Within two seconds of that
                // base the fps fields stay 0.
                if (nowMs > baseTimeMs + 2000L) {
                    result.inputFps = (int) (renderCount * 1000 / (nowMs - baseTimeMs));
                    result.outputFps = (int) (decodedCount * 1000 / (nowMs - baseTimeMs));
                    result.renderFps = (int) (beatCount * 1000 / (nowMs - baseTimeMs));
                }
                Log.d(TAG, "notifyStuck result:" + result);
                StuckNotifier clutch = this.clutch;
                VideoStuckResult finalResult = result;
                if (clutch.handler != null) {
                    // The result is posted through the notifier's handler wrapped in a QaCore_2
                    // task rather than handled on this thread; with no handler it is dropped.
                    clutch.handler.post(new QaCore_2(clutch, finalResult, 23));
                }
            }

            // Once ten stalls are reported, recording stops and start cannot rearm it.
            if (stuckCount >= MAX_STUCK_COUNT) {
                if (started) {
                    started = false;
                }
            }
        }

    }
}
