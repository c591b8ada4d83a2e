/*
 * Holds one immutable snapshot of playback health: input, output and render frame rates, app and
 * total CPU ratios, memory usage, decoder mode, and the type, code, start time and duration of a
 * stall. Every field is set once by the constructor and only read afterwards, and toString renders
 * the whole snapshot as one text line.
 */
package monitor;

public final class BaseInfo {
    public final int videoInputFps;
    public final int videoOutputFps;
    public final int videoRenderFps;
    public final int appCpuRatio;
    public final int totalCpuRatio;
    public final float memoryUsage;
    public final int decoderMode;
    public final int stuckType;
    public final int stuckCode;
    public final long stuckTimeMs;
    public final long stuckDurationMs;

    /**
     * Stores each argument unchanged, with no range checks; several neighbouring parameters share
     * a type, so swapped arguments still compile.
     */
    public BaseInfo(int videoInputFps, int videoOutputFps, int videoRenderFps, int appCpuRatio, int totalCpuRatio, float memoryUsage, int decoderMode, int stuckType, int stuckCode, long stuckTimeMs, long stuckDurationMs) {
        this.videoInputFps = videoInputFps;
        this.videoOutputFps = videoOutputFps;
        this.videoRenderFps = videoRenderFps;
        this.appCpuRatio = appCpuRatio;
        this.totalCpuRatio = totalCpuRatio;
        this.memoryUsage = memoryUsage;
        this.decoderMode = decoderMode;
        this.stuckType = stuckType;
        this.stuckCode = stuckCode;
        this.stuckTimeMs = stuckTimeMs;
        this.stuckDurationMs = stuckDurationMs;
    }

    @Override
    public String toString() {
        // The temperature entry is written as the constant 0.0 and has no backing field, so it
        // reads the same for every instance.
        return "BaseInfo{" +
                "videoInputFps=" + videoInputFps +
                ", videoOutputFps=" + videoOutputFps +
                ", videoRenderFps=" + videoRenderFps +
                ", appCpuRatio=" + appCpuRatio +
                ", totalCpuRatio=" + totalCpuRatio +
                ", temperature=" + 0.0 +
                ", memoryUsage=" + memoryUsage +
                ", decoderMode=" + decoderMode +
                ", stuckType=" + stuckType +
                ", stuckCode=" + stuckCode +
                ", stuckTimeMs=" + stuckTimeMs +
                ", stuckDurationMs=" + stuckDurationMs +
                '}';
    }
}
