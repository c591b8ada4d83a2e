/*
 * Watches the timing of beats in a sliding window and counts end-of-stream callbacks, and reports
 * one of five stall types once ten seconds have passed since the base time. onBeat appends each
 * beat to a deque capped at 201 entries and keeps running sums of the gaps between neighbouring
 * entries. detect then checks the end-of-stream counts, the overall beat rate and how many gaps
 * are more than twice the average. setBaseTime clears all of this state, so each check covers only
 * events after the latest reset.
 */
package LandeVik;

import java.util.ArrayDeque;
import java.util.Iterator;

public final class FrameIntervalStuckDetector implements StuckDetector {

    public final VideoStuckDetector pipe;
    public final int minInputFrameRate = 10;
    public final int windowSize = 1 + 2 * 100;
    public final int windowMs = 10 * 1000;
    public long baseTimeMs = Long.MAX_VALUE;
    public final ArrayDeque<FrameTiming> beats = new ArrayDeque<>();
    public long beatCount = 0;
    /**
     * Sum of start-time gaps between neighbouring entries in beats; the gaps telescope, so it
     * equals the last entry's start minus the first entry's start, and beatDurationSumMs does the
     * same for end times.
     */
    public long beatSpanSumMs;
    public long beatDurationSumMs;
    public float frameRate = 0;

    public int maxOutputCount = 0;

    public int inputCount = 0;

    public FrameIntervalStuckDetector(VideoStuckDetector pipe) {
        this.pipe = pipe;
        beats.clear();
        beatSpanSumMs = 0L;
        beatDurationSumMs = 0L;
    }

    @Override
    public void setFrameRate(float frameRate) {
        if (frameRate > 0) {
            this.frameRate = frameRate;
        }
    }

    @Override
    public VideoStuckResult detect(long nowMs) {
        // Nothing is judged until windowMs has passed since the base time; with the initial
        // Long.MAX_VALUE base this condition always returns null.
        if (nowMs - windowMs <= baseTimeMs) {
            return null;
        }
        if (frameRate < 0) {
            return null;
        }

        // Here inputCount counts end-of-stream callbacks from either input or output, so more than
        // 10 of them since the reset gives type 32.
        if (inputCount > minInputFrameRate) {
            return VideoStuckResult.create(32, pipe.decoderType, pipe.stuckStartMs, 0);
        }

        // If no positive frame rate was ever set, frameRate stays 0, so any end-of-stream callback
        // with a positive count gives type 33.
        if (maxOutputCount > frameRate) {
            return VideoStuckResult.create(33, pipe.decoderType, pipe.stuckStartMs, 0);
        }

        long interval = nowMs - baseTimeMs;
        // Average beats per second since the base time; for example 100 beats over 12000 ms gives
        // 100000 / 12000 = 8, below 10, so type 31. interval is at least windowMs here, so the
        // division cannot be by zero.
        if (beatCount * 1000 / interval < minInputFrameRate) {
            return VideoStuckResult.create(31, pipe.decoderType, pipe.stuckStartMs, 0);
        }

        // Too many gaps longer than twice the average end-time interval
        boolean inputOk = true;
        // Only a full window of 201 entries (200 gaps) is tested; minDuration is the average
        // end-time gap, and because long division truncates it must reach 34 ms to exceed 1000/30.
        if (beats.size() >= windowSize) {
            long minDuration = beatDurationSumMs / (windowSize - 1);
            if (minDuration > 1.0 * 1000 / 30) {
                int gettingOne = 0;
                Iterator<FrameTiming> iterator = beats.iterator();
                FrameTiming last = iterator.next();
                while (iterator.hasNext()) {
                    FrameTiming now = iterator.next();

                    if (now.endMs - last.endMs > 2 * minDuration) {
                        gettingOne++;
                    }
                    last = now;
                }
                // More than 66 long gaps (0.33 × 201 = 66.33) marks the window as uneven.
                inputOk = gettingOne <= 0.33F * windowSize;
            }
        }

        if (!inputOk) {
            // The oldest entry supplies the stall start it captured when it was added, and the
            // duration runs from that entry's start time to nowMs.
            return VideoStuckResult.create(35, pipe.decoderType, beats.getFirst().stuckStartMs, nowMs - beats.getFirst().startMs);
        }

        // Too many gaps longer than twice the average start-time interval
        boolean outputValid = true;
        if (beats.size() >= windowSize) {
            // Same test on start-time gaps, reached only when the end-time test passed, and
            // reported as type 34.
            long minDuration = beatSpanSumMs / (windowSize - 1);
            if (minDuration > 1000 / 30.0) {
                int gettingOne = 0;
                Iterator<FrameTiming> iterator = beats.iterator();
                FrameTiming last = iterator.next();
                while (iterator.hasNext()) {
                    FrameTiming now = iterator.next();

                    if (now.startMs - last.startMs > 2 * minDuration) {
                        gettingOne++;
                    }
                    last = now;
                }
                outputValid = gettingOne <= 0.33F * windowSize;
            }
        }

        if (!outputValid) {
            return VideoStuckResult.create(34, pipe.decoderType, beats.getFirst().stuckStartMs, nowMs - beats.getFirst().startMs);
        }

        return null;
    }

    @Override
    public void onInputReceived(long timeMs, int count, boolean eos) {
        if (timeMs <= baseTimeMs) {
            return;
        }

        if (!eos) {
            return;
        }

        inputCount++;
        maxOutputCount = Math.max(count, maxOutputCount);
    }

    @Override
    public void onOutputReceived(long timeMs, int count, boolean eos) {
        if (timeMs <= baseTimeMs) {
            return;
        }

        if (!eos) {
            return;
        }
        inputCount++;
        maxOutputCount = Math.max(count, maxOutputCount);
    }


    @Override
    public void setBaseTime(long baseTimeMs) {

        this.baseTimeMs = baseTimeMs;
        beatCount = 0;
        inputCount = 0;
        maxOutputCount = 0;
        beats.clear();
        beatSpanSumMs = 0L;
        beatDurationSumMs = 0L;
    }

    @Override
    public void onBeat(long startMs, long endMs) {
        if (startMs <= baseTimeMs) {
            return;
        }
        beatCount++;

        // The first entry has no predecessor, so it adds nothing to the sums.
        if (!beats.isEmpty()) {
            beatDurationSumMs += endMs - beats.getLast().endMs;
            beatSpanSumMs += startMs - beats.getLast().startMs;
        }

        beats.add(new FrameTiming(startMs, endMs, pipe.stuckStartMs));

        // Dropping the oldest entry adds the negative of its gap to the new first entry, so both
        // sums keep covering exactly the entries left in the deque.
        if (beats.size() > windowSize) {
            FrameTiming first = beats.poll();
            beatDurationSumMs += first.endMs - beats.getFirst().endMs;
            beatSpanSumMs += first.startMs - beats.getFirst().startMs;
        }
    }

}
