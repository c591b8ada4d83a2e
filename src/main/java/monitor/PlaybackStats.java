/*
 * Mutable holder for per-playback statistics: codecs, video format, source and protocol, error
 * details, timing and stall counters, and network bytes. It has no methods or locking; callers set
 * and read the public fields directly. Strings start as "NULL" and numbers as zero, except
 * retryCount, which starts at 2.
 */
package monitor;

public final class PlaybackStats {
    public String videoCodec = "NULL";
    public String audioCodec = "NULL";
    public long bitrate = 0;
    public int width = 0;
    public int height = 0;
    public float frameRate = 0;
    public int rotation = 0;
    public String sourceHost = "NULL";
    public int profile = 0;
    public int level = 0;

    public String protocol = "NULL";
    public int bufferSize = 0;
    public boolean seekable = false;

    public int errorCode = 0;
    public long startTimeMs = 0;
    public long loadTimeMs = 0;
    public long firstFrameMs = 0;
    public long bufferedMs = 0;
    public long playedMs = 0;

    public float speed = 0;
    public int retryCount = 2;
    public String lastError = "NULL";
    public long lastErrorTimeMs = 0;

    public boolean live = false;
    public long durationMs = 0;
    public long positionMs = 0;
    public long seekLatencyMs = 0;
    public long stallTimeMs = 0;
    public long stallCount = 0;

    public long networkBytes = 0;
}
