/*
 * Carries one stall report: the type code chosen by the detector that fired, the decoder type, the
 * stall start and its duration. It also holds three average rates, which stay zero until
 * checkStuck fills them in.
 */
package LandeVik;

public final class VideoStuckResult {

    public final int stuckType;
    public final int decoderType;
    public final long stuckTimeMs;
    public final long stuckDurationMs;
    /**
     * These fields are mutable, unlike the others, so checkStuck can add rates after the detector
     * has created the result.
     */
    public int inputFps;
    public int outputFps;
    public int renderFps;

    public VideoStuckResult(int stuckType, int decoderType, long stuckTimeMs, long stuckDurationMs) {
        this.stuckType = stuckType;
        this.decoderType = decoderType;
        this.stuckTimeMs = stuckTimeMs;
        this.stuckDurationMs = stuckDurationMs;
        this.inputFps = 0;
        this.outputFps = 0;
        this.renderFps = 0;
    }

    /**
     * Static factory that gives the same result as the constructor; the detectors create results
     * through it.
     */
    public static VideoStuckResult create(int stuckType, int decoderType, long stuckTimeMs, long stuckDurationMs) {
        return new VideoStuckResult(stuckType, decoderType, stuckTimeMs, stuckDurationMs);
    }

    @Override
    public String toString() {
        return "VideoStuckResult{" +
                "stuckType=" + stuckType +
                ", decoderType=" + decoderType +
                ", stuckTimeMs=" + stuckTimeMs +
                ", stuckDurationMs=" + stuckDurationMs +
                ", inputFps=" + inputFps +
                ", outputFps=" + outputFps +
                ", renderFps=" + renderFps +
                '}';
    }
}
